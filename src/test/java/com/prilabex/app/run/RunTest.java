package com.prilabex.app.run;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.AnimActivity;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.activity.StartActivity;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.db.SportDataDao;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.service.BluetoothScanThread;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SportDataUploadUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user on a phone with GPS and step sensors, starting runs from the sport tab. Bound services are the real
 * ones; the run's services tell time by the looper's clock (their package is instrumented), so idleFor is run time.
 */
@Config(shadows = TargetSdk23LocationManager.class, instrumentedPackages = "com.prilabex.app.service")
abstract class RunTest extends AppTest {

	static final double LAT = 39.9, LON = 116.4;

	Application app;
	LocationManager locations;
	SensorManager sensors;
	Sensor stepDetector, stepCounter;
	long sensorTime;
	final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@BeforeClass
	public static void realServices() {
		System.setProperty("robolectric.bindRealServices", "true");
	}

	@AfterClass
	public static void noRealServices() {
		System.clearProperty("robolectric.bindRealServices");
	}

	/** The app's first start (its default settings), then a login as the login screen saves it. */
	@Before
	public void newUser() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the phone's own sensors, no earphone; scan threads of earlier tests' step services stay quiet
		BluetoothMsg.isOpen = false;
		MyApplication.isDeviceConnected = false;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof BluetoothScanThread)
				ReflectionHelpers.setField(ReflectionHelpers.getField(thread, "service"), "stepEnabled", true);
		Robolectric.buildActivity(StartActivity.class).setup();
		InputStream in = new URL("http://127.0.0.1:8080/user/login?othername=r1&otheraccount=qq&nickname=Runner"
				+ "&age=30&height=175&weight=70").openStream();
		UserInfoBean user = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
				.getJSONObject("objson").toJavaObject(UserInfoBean.class);
		UserInfoDao.getInstance(app).saveAll();
		UserInfoDao.getInstance(app).save(user);
		new SharedPreferencesHelper(app).putString("id", user.getUserid());
		MyApplication.userInfo = user;
		ReflectionHelpers.setStaticField(SportDataDao.class, "instance", null); // opens this test's database
		SportDataUploadUtil.getInstance().setContext(app);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
		shadowOf(sensors).addSensor(stepDetector);
		stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
		shadowOf(sensors).addSensor(stepCounter);
	}

	/** Closes the run screens left open, so that their services stop. */
	@After
	public void closeRuns() {
		for (ActivityController<?> screen : screens)
			screen.pause().stop().destroy();
		idleFor(100);
	}

	NewSportActivity open(android.content.Intent intent) {
		ActivityController<NewSportActivity> screen = Robolectric.buildActivity(NewSportActivity.class, intent)
				.setup();
		screens.add(screen);
		return screen.get();
	}

	/** The sport tab's start button opens the countdown; a tap on its indoor button makes it an indoor run. */
	NewSportActivity startRun(boolean indoor) {
		ActivityController<AnimActivity> countdown = Robolectric.buildActivity(AnimActivity.class).create().start()
				.resume();
		assertEquals("3", text(countdown.get(), R.id.tv_sport_anim_number));
		if (indoor)
			countdown.get().findViewById(R.id.sport_indoor_btn).performClick();
		countdown.visible();
		android.content.Intent next = shadowOf(countdown.get()).getNextStartedActivity();
		assertEquals(NewSportActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(indoor ? "in" : "out", next.getStringExtra("inOrOut"));
		NewSportActivity run = open(next);
		idleFor(100);
		return run;
	}

	/** A GPS fix the given metres north of the start, then that many seconds of running. */
	void fix(double metresNorth, int seconds) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(LAT + metresNorth / 111195.0);
		fix.setLongitude(LON);
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locations).simulateLocation(fix);
		steps(seconds);
	}

	/** Seconds of running at three steps a second, as the step detector reports them. */
	void steps(int seconds) {
		for (int s = 0; s < seconds; s++) {
			for (int i = 0; i < 3; i++)
				sense(stepDetector, 333, 1);
			idleFor(1000);
		}
	}

	void sense(Sensor sensor, long afterMillis, float... values) {
		sensorTime += afterMillis * 1000000L;
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(values).setTimestamp(sensorTime).build());
	}

	/** Pause (the stop button), then finish. */
	static void finish(NewSportActivity run) {
		run.findViewById(R.id.rl_new_sport_stop).performClick();
		run.findViewById(R.id.rl_new_sport_finish).performClick();
		idleFor(100);
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
