package com.prilabex.app.run;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.prilabex.app.AppTest;
import com.prilabex.app.R;
import com.prilabex.app.activity.AnimActivity;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user on a phone with GPS and step sensors, starting runs from the sport tab. The run's services tell time
 * by the looper's clock (their package is instrumented), so idleFor is run time.
 */
abstract class RunTest extends AppTest {

	SensorManager sensors;
	Sensor stepDetector, stepCounter;
	/**
	 * Sensor clock in nanoseconds. It only grows, across every event of a test.
	 */
	long sensorTime;
	/**
	 * Every run screen opened by openRun, so that closeRuns can close it after the test.
	 */
	final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	/** The app's first start (its default settings, then its guide), then a login. */
	@Before
	public void newUser() throws Exception {
		nextScreen(start(StartActivity.class));
		signUp("13800000001", "Runner");
		logIn("13800000001");
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		gpsOn();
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
		// Lets the work queued by the destroys run on the looper before the next test starts.
		idleFor(100);
	}

	/** The run screen, as the countdown or the main screen's resume dialog opens it. */
	NewSportActivity openRun(Intent intent) {
		ActivityController<NewSportActivity> screen = Robolectric.buildActivity(NewSportActivity.class, intent)
				.setup();
		screens.add(screen);
		return screen.get();
	}

	/** The sport tab's start button opens the countdown; a tap on its indoor button makes it an indoor run. */
	NewSportActivity startRun(boolean indoor) {
		ActivityController<AnimActivity> countdown = Robolectric.buildActivity(AnimActivity.class).create().start()
				.resume();
		// The countdown shows "3" as soon as it resumes, before it is made visible.
		assertEquals("3", text(countdown.get(), R.id.tv_sport_anim_number));
		if (indoor)
			countdown.get().findViewById(R.id.sport_indoor_btn).performClick();
		// The indoor choice is made before visible(), and the next screen is read only after it.
		countdown.visible();
		Intent next = next(countdown.get());
		assertEquals(NewSportActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(indoor ? "in" : "out", next.getStringExtra("inOrOut"));
		NewSportActivity run = openRun(next);
		// Lets the new run screen's first posted work run before the test goes on.
		idleFor(100);
		return run;
	}

	/** A GPS fix the given metres north of the start, then that many seconds of running. */
	void fix(double metresNorth, int seconds) {
		gps(metresNorth);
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

	/**
	 * Sends one event to the listeners, stamped afterMillis after the previous event of this test.
	 */
	void sense(Sensor sensor, long afterMillis, float... values) {
		// Milliseconds to nanoseconds: 333 ms adds 333,000,000.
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
}
