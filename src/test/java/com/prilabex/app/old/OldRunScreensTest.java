package com.prilabex.app.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.moon.sharelibrary.onekeyshare.a;
import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.CameraActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.SportActivity;
import com.prilabex.app.activity.SportResultActivity;
import com.prilabex.app.activity.SportResultInroomActivity;
import com.prilabex.app.activity.SportindoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's run screens (outdoor and indoor run, their results, the photo during a run), each started by
 * the intent its caller builds, for a logged-in user. The screens tell time by the looper's clock (their package
 * is instrumented), so idleFor is run time.
 */
public class OldRunScreensTest extends AppTest {

	/** A user logged in; GPS on and allowed. */
	@Before
	public void loggedIn() throws Exception {
		signUp("13800000001", "Runner");
		logIn("13800000001");
		gpsOn();
	}

	@Test
	public void outdoorRunIsUploadedAndItsResultShown() throws Exception {
		// Five fixes, 0 to 100 m in 25 m steps, each followed by 5 s. That is 25 s of looper time
		// from the first fix.
		SportActivity run = startRun(SportActivity.class);
		for (int m = 0; m <= 100; m += 25)
			fix(m);
		JSONObject record = finish(run, SportResultActivity.class);
		assertEquals(0.1, record.getDoubleValue("alldistance"), 0.001); // 100 m north
		assertEquals(24, record.getIntValue("duration")); // from the first fix, the clock's seconds
		assertEquals(2, record.getIntValue("inOrOut"));
		Activity result = start(SportResultActivity.class, shadowOf(run).getNextStartedActivity());
		// 24 s over 0.1 km is 240 s a km, shown as minutes and seconds.
		assertEquals("4'0''", text(result, R.id.text01)); // 24 s for 0.1 km
	}

	@Test
	public void indoorRunCountsStepsAndItsResultShown() throws Exception {
		// Both step sensors are added before the run screen starts, because events reach only
		// listeners registered on them.
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
		shadowOf(sensors).addSensor(detector);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
		start(MainActivity.class); // the main screen: its wave starts the run's clock
		SportindoomActivity run = startRun(SportindoomActivity.class);
		idleFor(1500);
		// 25 seconds of four detector events each gives 100 steps. Adding i gives the four events
		// of one second distinct timestamps.
		for (int s = 0; s < 25; s++) {
			for (int i = 0; i < 4; i++)
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector)
						.setValues(new float[] { 1 }).setTimestamp(SystemClock.elapsedRealtimeNanos() + i).build());
			idleFor(1000);
		}
		// 100 × 0.45 × 175 cm = 7875 cm, which is 0.07875 km, shown to two places.
		assertEquals("0.08", text(run, R.id.mCircleLoadProgressTextView_main)); // 100 steps of 0.45 x 175 cm
		JSONObject record = finish(run, SportResultInroomActivity.class);
		assertEquals(0.08, record.getDoubleValue("alldistance"), 0.001);
		assertEquals(25, record.getIntValue("duration"));
		assertEquals(1, record.getIntValue("inOrOut"));
		Activity result = start(SportResultInroomActivity.class, shadowOf(run).getNextStartedActivity());
		// This matches 25 s over the shown 0.08 km, which is 312.5 s a km.
		assertEquals("5'12''", text(result, R.id.text01));
	}

	@Test
	public void photoDuringARunIsSharedWithTheRunsData() throws Exception {
		SportActivity run = startRun(SportActivity.class);
		fix(0);
		fix(50);
		run.findViewById(R.id.tackpicture).performClick();
		Intent next = shadowOf(run).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
		CameraActivity camera = start(CameraActivity.class, next);
		// Two fixes 50 m apart make 0.05 km.
		assertEquals("0.05KM", text(camera, R.id.goule_qie_text1));
		camera.findViewById(R.id.bntTakePic).performClick();
		assertEquals(View.VISIBLE, camera.findViewById(R.id.image1).getVisibility()); // the picture, with the data
		camera.findViewById(R.id.bntEnter).performClick();
		waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(camera).getNextStartedActivity().getAction());
		assertTrue(new File(a.getLast().imagePath).length() > 0); // the picture with the data, saved to share
	}

	<T extends Activity> T startRun(Class<T> screen) {
		// The run screens take the user from the "userinfo" extra.
		return start(screen, new Intent().putExtra("userinfo", MyApplication.userInfo));
	}

	/** A GPS fix the given metres north of the start, then five seconds. */
	void fix(double metresNorth) {
		gps(metresNorth);
		idleFor(5000);
	}

	/** Pause (the pause bar dragged up), finish: the result screen is next, the run on the server. */
	JSONObject finish(Activity run, Class<? extends Activity> resultScreen) throws Exception {
		// The drag is one gesture: all three events share down time t and move 200 px up over 100
		// ms.
		View bar = run.findViewById(R.id.push_puse);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200, 0));
		run.findViewById(R.id.sport_finsh_btn).performClick();
		// Lets the click's posted work run before the next screen is checked.
		idleFor(100);
		assertEquals(resultScreen.getName(), shadowOf(run).peekNextStartedActivity().getComponent().getClassName());
		// The upload does not finish with the looper, so the test waits for the server.
		waitFor(() -> server.store().table("runs").size() == 1);
		return server.store().table("runs").getJSONObject(0);
	}
}
