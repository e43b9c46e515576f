package com.prilabex.app;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.moon.sharelibrary.onekeyshare.a;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.Fragment.FmDownloadedFragment;
import com.prilabex.app.Fragment.MusicDownloadedFragment;
import com.prilabex.app.Fragment.MusicDownloadingFragment;
import com.prilabex.app.activity.LoginActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.adapter.DownloadingMusicAdapter;
import com.prilabex.app.bluetooth.AnalyseAndSendData;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.db.*;
import com.prilabex.app.download.DownloadService;
import com.prilabex.app.service.BluetoothScanThread;
import com.prilabex.app.service.SportService;
import com.prilabex.app.utils.BluetoothConnectUtils;
import com.prilabex.app.utils.SportDataUploadUtil;
import com.prilabex.app.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests. Each test is a new start of the app's process (TestMyApplication sets its static state
 * back first); the backend's stand-in runs on this machine; the app's services are created when a screen binds them,
 * as the system does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdk23LocationManager.class, instrumentedPackages = { "com.prilabex.app.activity",
		"com.prilabex.app.service" })
public abstract class AppTest {

	static {
		// Runs when the class loads, before Robolectric creates the application, so bound services
		// are the app's real ones.
		System.setProperty("robolectric.bindRealServices", "true");
	}

	public static final String PASSWORD = "secret1";

	protected final Application app = RuntimeEnvironment.getApplication();
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		// call() talks to this same port.
		server = StandInServer.start(8080);
	}

	/**
	 * The app's process ends: the stand-in stops, the bindings still open end, so that the services are destroyed as
	 * the system destroys them, and the HTTP calls still out come back (to be dropped with the looper's messages).
	 */
	@After
	public void endProcess() throws Exception {
		server.stop();
		// Iterates over a copy, because each unbind changes the list of bound connections.
		for (ServiceConnection connection : new ArrayList<ServiceConnection>(shadowOf(app).getBoundServiceConnections()))
			app.unbindService(connection);
		// Runs the service teardown that the unbinding posted.
		shadowOf(getMainLooper()).idle();
		ThreadPoolExecutor http = ReflectionHelpers.getField(MyApplication.mHttpTools, "executor");
		// Waits at most 200 × 10 ms = 2 s for running and queued HTTP jobs.
		for (int i = 0; i < 200 && http.getActiveCount() + http.getQueue().size() > 0; i++)
			Thread.sleep(10);
		// Interrupted so that scan threads do not run on into the next test.
		for (Thread thread : Thread.getAllStackTraces().keySet()) // started by services the tests made themselves
			if (thread instanceof BluetoothScanThread)
				thread.interrupt();
	}

	/**
	 * The app's static state as a new process has it, before MyApplication starts: the singletons that hold an earlier
	 * test's database, files, screens or Bluetooth adapter are dropped. The phone has one sd card (the app keeps
	 * paths to it in constants): the same folder for every test, emptied.
	 */
	static void newProcess() {
		// The same path every test. It is deleted before it is set as the storage directory.
		File sd = new File("target/sdcard").getAbsoluteFile();
		delete(sd);
		ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
		// Each listed class must have a static field named "instance", or the reflection call
		// throws.
		for (Class<?> type : new Class<?>[] { UserInfoDao.class, SportDataDao.class, FindInfoDao.class, ImageCarouselDao.class,
				RadioTypeDao.class, MusicMenuCacheDao.class, CollectedSongDao.class, DownloadedSongDao.class,
				GreenDaoManager.class, MusicMenuDao.class, MusicMenuListDao.class, MusicMenuSyncDao.class, SongDao.class,
				UserMusicMenuDao.class, FmSongDao.class, SportDataUploadUtil.class })
			ReflectionHelpers.setStaticField(type, "instance", null);
		ReflectionHelpers.setStaticField(DownloadService.class, "downloadManager", null);
		MusicDownloadingFragment.mInstance = null;
		MusicDownloadedFragment.mInstance = null;
		FmDownloadedFragment.mInstance = null;
		DownloadingMusicAdapter.fragmentListener = null;
		ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
		ReflectionHelpers.setStaticField(a.class, "last", null);
		// Reset to the current default adapter rather than to null.
		ReflectionHelpers.setStaticField(BluetoothConnectUtils.class, "bluetoothAdapter", BluetoothAdapter.getDefaultAdapter());
		DataLoadingProgressDialog.unShowProgressDialog();
		AnalyseAndSendData.getInstance().reset();
		SportDataUploadUtil.localDir = null;
		SportService.serviceType = null;
		MyApplication.isDeviceConnected = false;
		MyApplication.isOutRun = "";
		Constants.isInfoNull = false;
		BluetoothMsg.isOpen = false;
		// A chained assignment: all three are set to null.
		BluetoothMsg.BlueToothAddress = BluetoothMsg.lastblueToothAddress = BluetoothMsg.BlueToothName = null;
		BluetoothMsg.mSet_mac.clear();
	}

	// Children go first, since File.delete fails on a non-empty directory. A missing file is no
	// error.
	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			delete(files[i]);
		file.delete();
	}

	// ---------------------------------------------------------------- the user's steps

	/**
	 * A new account made as the sign-up screens make it, with the code sent to the phone: a runner of 30, 175 cm and
	 * 70 kg by the nickname, or with no profile yet (null). Returns the user id.
	 */
	protected static String signUp(String phone, String nickname) throws Exception {
		// The code is taken from the server's reply instead of a real phone.
		String code = call("user/sendphonecode", "codetype=1&phonenum=" + phone).getJSONObject("objson").getString("phonecode");
		// A null nickname sends no profile fields, so the account has no profile.
		String profile = nickname == null ? "" : "&gender=1&age=30&height=175&weight=70&nickname=" + nickname;
		return call("user/register", "password=" + PASSWORD + "&phonenum=" + phone + "&phonecode=" + code + profile)
				.getJSONObject("objson").getString("userid");
	}

	/** Types the phone and the password on a new login screen and taps its login button. */
	protected static LoginActivity typeLogin(String phone, String password) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	/** Logs in on the login screen; returns the screen it goes on to (the main screen once the profile is complete). */
	protected static Intent logIn(String phone) throws Exception {
		// A step of 0: waits without advancing the looper's clock.
		return nextScreen(typeLogin(phone, PASSWORD), 0);
	}

	/** The main screen, opened as the system opens the screen that the login went on to. */
	protected static MainActivity main(Intent login) {
		assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
		return start(MainActivity.class, login);
	}

	/** One form request to the stand-in, as the app sends it; its JSON answer. */
	protected static JSONObject call(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
		// Writing a body makes the request a POST.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		return JSON.parseObject(read(c.getInputStream()));
	}

	/** The page at the address (of the stand-in, or a link the app made). */
	protected static String read(String url) throws Exception {
		return read(new URL(url).openStream());
	}

	private static String read(InputStream in) {
		try (Scanner text = new Scanner(in, "UTF-8")) {
			// The "\\A" delimiter returns the whole stream as one token. An empty stream throws
			// NoSuchElementException.
			return text.useDelimiter("\\A").next();
		}
	}

	/** The app's service, bound as a screen binds it: the one instance the system made for all that bind it. */
	protected IBinder bind(Intent intent) {
		// An array so that the anonymous connection can hand the binder out.
		final IBinder[] binder = new IBinder[1];
		app.bindService(intent, new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				binder[0] = service;
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		// The connection is delivered on the main looper; without this idle, the result would be
		// null.
		shadowOf(getMainLooper()).idle();
		return binder[0];
	}

	/** GPS on and allowed. */
	protected void gpsOn() {
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** A GPS fix the given metres north of the run's start. */
	protected void gps(double metresNorth) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// About 111,195 m per degree of latitude: 100 m north adds about 0.0009°.
		fix.setLatitude(39.9 + metresNorth / 111195.0);
		fix.setLongitude(116.4);
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		// Both clocks are set to now.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	// ---------------------------------------------------------------- waiting

	/** Runs the main looper, where the HTTP answers arrive, until the condition holds (at most 10 s). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(0, condition);
	}

	/** Like waitFor, the looper's clock going on by the step each time: the screens' delayed messages run too. */
	protected static void waitFor(long stepMillis, Callable<Boolean> condition) throws Exception {
		// A wall-clock limit of 10 s, polled every 10 ms.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			idleFor(stepMillis);
			if (condition.call())
				return;
		}
		// The condition is checked once more, so a late success still passes and a failure carries
		// the message.
		assertTrue("condition not met in time", condition.call());
	}

	/** Lets the app's delayed messages run: advances the main looper's clock. */
	protected static void idleFor(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// ---------------------------------------------------------------- screens

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, null);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next screen the activity started (requests to the system, such as for a permission, left out), or null. */
	protected static Intent next(Activity from) {
		// Intents with no component, such as permission requests, are skipped.
		for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; )
			if (intent.getComponent() != null)
				return intent;
		return null;
	}

	/** Waits for the next screen the activity starts, letting the app's delayed messages run. */
	protected static Intent nextScreen(Activity from) throws Exception {
		// Steps of 1000 ms let a screen's delayed start run.
		return nextScreen(from, 1000);
	}

	private static Intent nextScreen(Activity from, long stepMillis) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(stepMillis, () -> (next[0] = next(from)) != null);
		return next[0];
	}

	/** The next screen of the type that the activity started (other screens passed over). */
	protected static Intent next(Activity from, Class<? extends Activity> type) {
		for (Intent intent; (intent = next(from)) != null; )
			if (intent.getComponent().getClassName().equals(type.getName()))
				return intent;
		// Every earlier started screen has been consumed by the time this throws.
		throw new AssertionError(type.getSimpleName() + " not started");
	}

	/** Opens, as the system would, the screen of the type that the activity started. */
	protected static <T extends Activity> T open(Activity from, Class<T> type) {
		T screen = start(type, next(from, type));
		shadowOf(getMainLooper()).idle();
		return screen;
	}

	/** The text of the view, or null where the screen has no such view (yet). */
	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static String text(View root, int id) {
		TextView view = (TextView) root.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	/** The texts shown in the view and its children. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	protected static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The list's items, without its header and footer rows. */
	protected static ListAdapter items(AdapterView<?> list) {
		Object adapter = list.getAdapter();
		// A list with header or footer rows wraps its adapter; the wrapped one holds only the
		// items.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (ListAdapter) adapter;
	}

	protected static View row(AdapterView<?> list, int position) {
		return items(list).getView(position, null, list);
	}

	/** The list's "more" footer: a click loads the next page. */
	protected static View footer(AdapterView<?> list) {
		// The last position of the full adapter, headers included, is the footer.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}
}
