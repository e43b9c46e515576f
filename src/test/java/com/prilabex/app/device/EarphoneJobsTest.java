/*
 * Drives the app's earphone screens end to end with a simulated adapter: setUp bonds the earphone
 * and signs up a user, then each test opens the main screen and binds SportService through
 * startMain, and runs connection passes through scan. Once a pass has made the service's private
 * socket, device() feeds earphone frames into it and command() reads back the bytes the app wrote.
 * BluetoothMsg.isOpen, a static flag set by the app, is what the tests poll to know the data
 * channel is up. Frames on both sides are built with frame(), which the parser test reuses.
 */
package com.prilabex.app.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilabex.app.AppTest;
import com.prilabex.app.R;
import com.prilabex.app.activity.ComponentsActivity;
import com.prilabex.app.activity.DeviceFindActivity;
import com.prilabex.app.activity.HardwareGuideActivity;
import com.prilabex.app.activity.KnowEarphoneActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.Splash_1_Activity;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.service.BluetoothScanThread;
import com.prilabex.app.service.SportService;
import com.prilabex.app.service.SportServiceBinder;
import com.prilabex.app.view.SlipButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The earphone's jobs from the sport tab of a signed-in user. Robolectric's Bluetooth shadows stand in for the adapter
 * and the earphone: the test writes the earphone's frames into the data channel and reads the app's commands from it.
 */
public class EarphoneJobsTest extends AppTest {

	/**
	 * Held by setUp and shared by every helper; its shadow sets bonding, profile state and power.
	 */
	private BluetoothAdapter adapter;
	private BluetoothDevice earphone;
	/**
	 * Bound by startMain; scan() posts to its handler and socket() reads its detector's socket, so
	 * both need startMain to have run.
	 */
	private SportService service;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Granted before the adapter is touched so the app's Bluetooth calls pass its permission
		// checks.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
				Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		adapter = BluetoothAdapter.getDefaultAdapter();
		// Only marked bonded here; it joins the adapter's bonded set in turnOnEarphone.
		earphone = bonded("00:11:22:33:AA:BB", "RUNB-01");
		// The account that startMain logs in with.
		signUp("13800000001", "Runner");
	}

	@Test
	public void withBluetoothOffTheAppAsksToTurnItOn() throws Exception {
		// turnOnEarphone is not called, so the adapter is never enabled and scan() only sends its
		// broadcast, posting no connection message.
		startMain();
		assertEquals("请打开蓝牙", text(main, R.id.connect_state));
		main.findViewById(R.id.ll_sport_peijian).performClick();
		DeviceFindActivity find = open(main, DeviceFindActivity.class);
		scan();
		assertEquals("请打开蓝牙", text(find, R.id.tv_device_tishi1));
		// The dialog that scan's broadcast raises on the find screen; its positive button leads to
		// the system Bluetooth settings.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(find).getNextStartedActivity().getAction());
		// the connect screen that ComponentsActivity opens when no earphone is connected
		Activity connect = start(Splash_1_Activity.class);
		// Lets the splash screen run until it asks the system to enable Bluetooth.
		idleFor(10);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(connect).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void findsTheBondedEarphoneAndConnectsIt() throws Exception {
		turnOnEarphone();
		startMain();
		assertEquals("蓝牙连接中", text(main, R.id.connect_state));
		main.findViewById(R.id.ll_sport_peijian).performClick();
		DeviceFindActivity find = open(main, DeviceFindActivity.class);
		scan();
		assertEquals("正在搜索设备…", text(find, R.id.tv_device_tishi1));
		assertTrue(((AnimationDrawable) ((ImageView) find.findViewById(R.id.iv_xinhao)).getDrawable()).isRunning());
		// Polls the static flag the app sets when the data channel opens; the socket used below
		// exists only after this.
		waitFor(() -> BluetoothMsg.isOpen);
		idleFor(10);
		assertEquals("RUNB-01", BluetoothMsg.BlueToothName);
		assertEquals("蓝牙已连接", text(main, R.id.connect_state));
		// With isOpen now true this pass only broadcasts, and the find screen goes on to
		// ComponentsActivity.
		scan();
		ComponentsActivity components = open(find, ComponentsActivity.class);
		assertEquals("RUNB-01", text(components, R.id.tv_turn_on_name));
		// it asks for the function states; the earphone answers: wearing detection on, anti-lost on (0xAF)
		assertArrayEquals(frame(5, 0, 0), command(6));
		SlipButton wearing = (SlipButton) components.findViewById(R.id.mSlipButton_peidai);
		SlipButton antiLost = (SlipButton) components.findViewById(R.id.mSlipButton_fangdiu);
		// The anti-lost switch stays hidden until the earphone has answered with its states.
		assertTrue(!antiLost.isShown());
		// Content 0, 1, 0xAF; checksum 5 + 3 + 0 + 1 + 175 = 184, written as 0xB8.
		device().write(frame(5, 0, 1, 0xAF));
		waitFor(() -> antiLost.isShown() && antiLost.getIsOpen());
		assertTrue(wearing.getIsOpen());
		antiLost.performClick();
		// Switching anti-lost off sends cmd 4 with content 1, 0: four framing bytes plus two
		// content bytes, so six.
		assertArrayEquals(frame(4, 1, 0), command(6));
		components.findViewById(R.id.rl_device_tur_on).performClick();
		Dialog rename = ShadowDialog.getLatestDialog();
		((TextView) rename.findViewById(R.id.text)).setText("RUNB-Z");
		// This click is the one that sends the name; six ASCII bytes plus four framing bytes make
		// the ten read below.
		rename.findViewById(R.id.tv_correction_cancel).performClick();
		assertArrayEquals(frame(3, 'R', 'U', 'N', 'B', '-', 'Z'), command(10));
	}

	@Test
	public void sportTabShowsTheEarphonesBatteryAndHeartRate() throws Exception {
		connect();
		OutputStream device = device();
		// A version other than 0001, so the 12-byte sport layout applies, as the parser test
		// shows.
		device.write(frame(1, '0', '0', '0', '2'));
		// In this layout the first content byte is the heart rate and the sixth the battery, 90
		// here.
		device.write(frame(2, 72, 1, 150, 0, 10, 90, 0, 250, 1, 109, 0, 0));
		device.write(frame(2, 75, 2, 152, 0, 12, 90, 0, 250, 1, 110, 0, 0));
		device.flush();
		// Waits for the second frame's 75 so both frames have been parsed before the battery is
		// read.
		waitFor(() -> "75BPM".equals(text(main, R.id.tv_heart_new)));
		assertEquals("90%", text(main, R.id.battery_tv));
	}

	@Test
	public void whenTheEarphoneDisconnectsTheScreensShowIt() throws Exception {
		connect();
		KnowEarphoneActivity know = start(KnowEarphoneActivity.class);
		idleFor(10);
		TextView deviceButton = (TextView) know.findViewById(R.id.bt_device_earphone);
		assertEquals("查看设备", deviceButton.getText().toString());
		deviceButton.performClick();
		ComponentsActivity components = open(know, ComponentsActivity.class);
		// the earphone is switched off: its audio link drops and its data channel ends
		shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_DISCONNECTED);
		app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
				.putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
				.putExtra(BluetoothDevice.EXTRA_DEVICE, earphone));
		// Closing the feeder ends the app's input stream, which is what makes it treat the data
		// channel as lost.
		device().close();
		// ComponentsActivity closing itself is the sign the app has seen the disconnect.
		waitFor(components::isFinishing);
		assertEquals("蓝牙已断开", text(main, R.id.connect_state));
		assertEquals("--", text(main, R.id.tv_heart_new));
		assertEquals("--", text(main, R.id.battery_tv));
		assertEquals("开始连接", deviceButton.getText().toString());
	}

	@Test
	public void earphoneGuidePagesAndFaq() throws Exception {
		startMain();
		// No started() drain is needed here: open picks up the guide the main screen starts for a
		// new user.
		HardwareGuideActivity guide = open(main, HardwareGuideActivity.class); // a new user's first visit
		ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_hardware_guide);
		assertEquals(3, pages.getAdapter().getCount());
		assertEquals("跳过", text(guide, R.id.tv_guide_jump)); // the first page
		assertTrue(!guide.findViewById(R.id.bt_know_earphone).isShown());
		// Index 2 is the last of the three pages, where the jump label changes and the
		// know-earphone button appears.
		pages.setCurrentItem(2);
		assertEquals("完成", text(guide, R.id.tv_guide_jump));
		assertTrue(guide.findViewById(R.id.bt_know_earphone).isShown());
		guide.findViewById(R.id.bt_know_earphone).performClick();
		KnowEarphoneActivity know = open(guide, KnowEarphoneActivity.class);
		know.findViewById(R.id.tv_answer_question).performClick();
		idleFor(10);
		ListView faq = (ListView) know.findViewById(R.id.lv_answer);
		assertTrue(faq.isShown());
		assertEquals(5, faq.getAdapter().getCount());
		know.findViewById(R.id.tv_guide).performClick();
		idleFor(10);
		assertTrue(!faq.isShown());
		// The third child of the content frame holds the guide pictures; its first row is expected
		// to hold three images.
		ViewGroup pictures = (ViewGroup) ((ViewGroup) know.findViewById(R.id.child_frame_content)).getChildAt(2);
		assertTrue(pictures.isShown());
		assertEquals(3, ((ViewGroup) ((ViewGroup) pictures.getChildAt(0)).getChildAt(0)).getChildCount());
	}

	private BluetoothDevice bonded(String address, String name) {
		// The same address always gives the same device, so shadow settings made here are seen by
		// the app.
		BluetoothDevice device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		return device;
	}

	/** The earphone is on: bonded among the phone's devices and its audio (A2DP) connected; Bluetooth is on. */
	private void turnOnEarphone() {
		// Two bonded devices, so the app has to pick the earphone out of the set; the name check
		// after connecting shows which one it chose.
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(bonded("00:11:22:33:44:55", "Speaker"), earphone)));
		shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
		// Enabled last, after the bonded set and profile state are in place for the app's first
		// scan.
		shadowOf(adapter).setEnabled(true);
	}

	/**
	 * Returns once the data channel is open; device() and command() can be used after it.
	 */
	private void connect() throws Exception {
		turnOnEarphone();
		startMain();
		scan();
		waitFor(() -> BluetoothMsg.isOpen);
	}

	/** The app's start for a signed-in user: the main screen, and the SportService it binds. */
	private void startMain() throws Exception {
		// Logs in with the number that setUp signed up.
		main = main(logIn("13800000001"));
		// The binder is cast to reach the service object whose private fields scan() and socket()
		// use.
		service = ((SportServiceBinder) bind(new Intent(app, SportService.class))).getService();
		idleFor(10);
	}

	/** One pass of SportService's BluetoothScanThread, without its 5 s sleep: its broadcast, then the scan. */
	private void scan() {
		// Sent on every pass, with Bluetooth on or off, as the screens update their state text
		// from it.
		app.sendBroadcast(new Intent("buletoothstate").putExtra("state", adapter.isEnabled()));
		if (adapter.isEnabled() && !BluetoothMsg.isOpen)
			((Handler) ReflectionHelpers.getField(service, "handler")).obtainMessage(1008, 1, 1).sendToTarget();
		idleFor(1200); // 1 s to the discovery, 100 ms on to the data channel
	}

	private BluetoothSocket socket() {
		// Reflection into two private fields; null until a scan pass has made the connection.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(service, "bluetoothDetector"), "socket");
	}

	/** What the earphone sends. */
	private OutputStream device() {
		// Bytes written here arrive on the app's socket input stream.
		return shadowOf(socket()).getInputStreamFeeder();
	}

	/** The command the app has sent to the earphone. */
	private byte[] command(int length) throws Exception {
		InputStream sink = shadowOf(socket()).getOutputStreamSink();
		// The exact count is asserted, so a command with extra or missing bytes fails; reading
		// consumes it, and the next call sees only later writes.
		assertEquals(length, sink.available());
		byte[] bytes = new byte[length];
		sink.read(bytes);
		return bytes;
	}

	/** AA | cmd | n | content | checksum */
	static byte[] frame(int cmd, int... content) {
		// Four bytes around the content: start byte, command, length and checksum.
		byte[] frame = new byte[content.length + 4];
		frame[0] = (byte) 0xAA;
		frame[1] = (byte) cmd;
		// The length is a single byte, so content longer than 255 would wrap.
		frame[2] = (byte) content.length;
		// The start byte is not summed, only command, length and content.
		int sum = cmd + content.length;
		for (int i = 0; i < content.length; i++) {
			frame[3 + i] = (byte) content[i];
			// Summed as int before the cast, so 0xAF adds 175 even though it is stored as a
			// negative byte.
			sum += content[i];
		}
		// Only the low eight bits are kept: frame(5, 0, 0) sums 5 + 2 = 7, giving AA 05 02 00 00
		// 07.
		frame[frame.length - 1] = (byte) sum;
		return frame;
	}
}
