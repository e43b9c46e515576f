/*
 * Checks jobs that run outside any one screen: the push library's message and click handlers, the
 * music notification service, the lock-screen card shown during a run, the crash report written
 * for an uncaught exception, the network state read from the active network, and WeChat's entry
 * screen. Each test sets up platform state through Robolectric shadows, triggers the job, and
 * checks the notification, toast, file or next activity it produces. Work that is posted to the
 * main looper is flushed with idle() before the result is read.
 */
package com.prilabex.app.settings;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.TextView;

import com.prilabex.app.AppTest;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.MyMessage;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.activity.StartActivity;
import com.prilabex.app.activity.WallpaperActivity;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.receiver.NetStateReceiver.NetState;
import com.prilabex.app.service.MusicNotifacationService;
import com.prilabex.app.service.SportDataService;
import com.prilabex.app.wxapi.WXEntryActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, the lock-screen card, crash reports, the network state and WeChat's callback. */
public class AppWideJobsTest extends AppTest {

	@Test
	public void pushedMessageShowsItsNotificationAndATapOpensWhatItNames() throws Exception {
		UMessage msg = new UMessage();
		msg.msg_id = "m1";
		msg.builder_id = 1; // the app's own notification look
		msg.title = "Sunday run";
		msg.text = "Join us at 8";
		msg.after_open = UMessage.NOTIFICATION_GO_ACTIVITY;
		msg.activity = MyMessage.class.getName();
		// The handler posts a notification built from the message's title and text.
		PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Sunday run", shown.extras.getString(Notification.EXTRA_TITLE));
		// Sending the notification's content intent and then flushing the main looper records the
		// activity it starts.
		shown.contentIntent.send();
		shadowOf(getMainLooper()).idle();
		assertEquals(MyMessage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void customMessageAndCustomTapShowTheirContent() throws Exception {
		UMessage msg = new UMessage();
		// With a custom display type, the handler shows a toast of "demo_user" followed by the
		// custom text.
		msg.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
		msg.custom = "run-42";
		PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
		shadowOf(getMainLooper()).idle();
		assertEquals("demo_userrun-42", ShadowToast.getTextOfLatestToast());

		msg.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
		// With NOTIFICATION_GO_CUSTOM, a tap makes the click handler show the custom text alone.
		PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
		assertEquals("run-42", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void musicNotificationBringsTheAppBack() {
		// The app's task has MainActivity on top, while its process has background importance.
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, MainActivity.class);
		shadowOf(am).setTasks(Collections.singletonList(task));
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf(am).setProcesses(Collections.singletonList(process));

		// Starting the service in that state starts StartActivity.
		Robolectric.buildService(MusicNotifacationService.class, new Intent()).create().startCommand(0, 1);
		shadowOf(getMainLooper()).idle();
		assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lockingTheScreenDuringARunShowsTheCard() throws Exception {
		signUp("13800000001", "Runner");
		logIn("13800000001");
		// These static fields are set as the run screen sets them before the run service reads
		// them; ispuse is true.
		NewSportActivity.infoBean = MyApplication.userInfo;
		NewSportActivity.heightpople = 175;
		NewSportActivity.sportMode = "in";
		NewSportActivity.ispuse = true;
		ServiceController<SportDataService> run = Robolectric.buildService(SportDataService.class).create();
		// The service is reached through a Messenger over its binder, the way the run screen
		// reaches it.
		Messenger runService = new Messenger(run.get().onBind(new Intent()));
		Message start = Message.obtain(null, SportDataService.SPORT_SERVICE); // as the run screen does
		// The reply Messenger gives the service somewhere to send its updates.
		start.replyTo = new Messenger(new Handler());
		runService.send(start);
		idleFor(1000);

		// Turning the screen off during the run starts the lock-screen card.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(getMainLooper()).idle();
		Intent card = shadowOf(app).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), card.getComponent().getClassName());
		WallpaperActivity wallpaper = start(WallpaperActivity.class, card);
		idleFor(2000);
		// No GPS fixes or heart data were sent, so the card shows zero distance and heart rate,
		// and a time under one minute.
		assertEquals("0.0", ((TextView) wallpaper.findViewById(R.id.distance)).getText().toString());
		assertTrue(((TextView) wallpaper.findViewById(R.id.time)).getText().toString().matches("00:00:\\d\\d"));
		assertEquals("0", ((TextView) wallpaper.findViewById(R.id.heartRate)).getText().toString());

		// Finishing the run and destroying the service stop its work before the next test.
		runService.send(Message.obtain(null, SportDataService.SPORT_FINISH));
		shadowOf(getMainLooper()).idle();
		run.destroy();
	}

	@Test
	public void crashIsReportedUnderTheCrashFolder() throws Exception {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("crash-report-check");
			}
		});
		// join() waits until the thread has died from its exception, so the report should already
		// exist.
		worker.start();
		worker.join();
		boolean reported = false;
		// The marker text must appear in at least one file under the crash folder.
		for (File report : new File(Constants.crashFilePath).listFiles())
			reported |= new String(Files.readAllBytes(report.toPath()), "UTF-8").contains("crash-report-check");
		assertTrue(reported);
	}

	@Test
	public void networkStateFollowsTheActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The state follows the active network's type: Wi-Fi, then mobile, then NETWORN_NONE when
		// there is no active network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(NetState.NETWORN_WIFI, NetStateReceiver.getNetworkState(app));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(NetState.NETWORN_MOBILE, NetStateReceiver.getNetworkState(app));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(NetState.NETWORN_NONE, NetStateReceiver.getNetworkState(app));
	}

	@Test
	public void weChatRequestsReachTheApp() {
		// The show-message command toasts its extra info and finishes the entry screen.
		WXEntryActivity show = start(WXEntryActivity.class, new Intent()
				.putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.COMMAND_SHOW_MESSAGE)
				.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "run-42"));
		assertEquals("run-42", ShadowToast.getTextOfLatestToast());
		assertTrue(show.isFinishing());

		// The get-message command starts StartActivity.
		WXEntryActivity get = start(WXEntryActivity.class, new Intent()
				.putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.COMMAND_GET_MESSAGE));
		assertEquals(StartActivity.class.getName(), shadowOf(get).getNextStartedActivity().getComponent().getClassName());
	}
}
