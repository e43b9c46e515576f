package com.prilabex.app.run;

import android.content.Context;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.HomeSportResultActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.activity.SportHistoryActivity;
import com.prilabex.app.service.SportDataCallback;
import com.prilabex.app.service.SportService;
import com.prilabex.app.utils.SportDataUploadUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunRulesTest extends RunTest {

	int steps;

	/** The phone's step service with a listener as the run's data service joins it. */
	SportService stepService() {
		SportService service = Robolectric.buildService(SportService.class).create().get();
		service.setSportListener(new SportDataCallback() {
			public void onStepChange(int count) { steps = count; }
			public void onStepRateChange(int rate) { }
			public void onSpecialShortKey() { }
			public void onSpecialLongKey() { }
			public void onTemperatureChange(double t) { }
			public void onOutTemperatureChange(double t) { }
			public void onHeartRateChange(boolean show, int rate) { }
			public void onBatteryChange(double level) { }
		});
		// The run counts from zero.
		service.getmStepNotifier().setSteps(0);
		return service;
	}

	/** Without step sensors a step is a peak of at least 11 m/s², 2 above the low before it, 250 ms after the last. */
	@Test
	public void accelerometerStepThresholds() {
		// With both step sensors gone, steps come from the accelerometer.
		shadowOf(sensors).removeSensor(stepCounter);
		shadowOf(sensors).removeSensor(stepDetector);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		stepService();
		float[] every100ms = { 9.8f, 12f, 9.8f, // a step
				10.5f, 9.8f, // peak too low
				12f, 9.8f, // a step, 400 ms after the first
				12f, 10.5f, // 200 ms after the last
				11.8f, 9.8f, // only 1.3 above the low before it
				12f, 9.8f }; // a step
		// Each reading comes 100 ms after the last, on the z axis only.
		for (float g : every100ms)
			sense(accelerometer, 100, 0, 0, g);
		assertEquals(3, steps);
	}

	/** The step counter wins over the accelerometer; its readings count what the detector has not counted yet. */
	@Test
	public void stepCounterTakesPrecedence() {
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		stepService();
		sense(stepCounter, 100, 1000); // the count since boot: where the run starts
		sense(accelerometer, 100, 0, 0, 9.8f);
		sense(accelerometer, 100, 0, 0, 14f);
		sense(accelerometer, 100, 0, 0, 9.8f);
		// The 14 m/s² peak is not counted while a step counter is present.
		assertEquals(0, steps);
		sense(stepCounter, 1000, 1010);
		sense(stepDetector, 300, 1);
		// 1012 − 1000 = 12. The detector's step is within the counter's 12, not added on top.
		sense(stepCounter, 300, 1012);
		assertEquals(12, steps);
	}

	/** A fix that would mean more than 20 m/s is taken for a bad one and left out. */
	@Test
	public void distanceLeavesOutJumps() {
		NewSportActivity run = startRun(false);
		fix(0, 5);
		fix(50, 5);
		// 2000 m in 5 s is far over 20 m/s and is dropped. 50 to 100 m then adds 50 m, giving 0.10
		// km.
		fix(2000, 5);
		fix(100, 5);
		assertEquals("0.10", text(run, R.id.tv_new_sport_gongli));
	}

	/**
	 * Without network the finished run is kept on the phone; the next start uploads it. A run whose detail was opened
	 * is not taken for one kept on the phone.
	 */
	@Test
	public void runWithoutNetworkIsKeptTillTheNextStart() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept to restore the network later.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		NewSportActivity run = startRun(false);
		fix(0, 5);
		fix(60, 5);
		fix(120, 5);
		finish(run);
		// The result screen opens even offline.
		assertEquals(HomeSportResultActivity.class.getName(),
				shadowOf(run).getNextStartedActivity().getComponent().getClassName());
		SportDataUploadUtil kept = SportDataUploadUtil.getInstance().setUserId(MyApplication.userInfo.getUserid()).initData();
		waitFor(() -> kept.getCacheData().size() == 1);
		assertEquals(0.12, kept.getCacheData().get(0).getAlldistance(), 0.001);
		assertTrue(server.store().table("runs").isEmpty());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Starting the main screen with the network back uploads the kept run.
		start(MainActivity.class);
		waitFor(() -> server.store().table("runs").size() == 1 && kept.getCacheData().isEmpty());
		SportHistoryActivity history = start(SportHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.history_listview);
		waitFor(() -> list.getCount() - 2 == 1); // with its header and footer rows
		list.performItemClick(null, 1, 0);
		open(history, HomeSportResultActivity.class);
		// Opening the detail writes a file under SportDataUploadUtil.localDir, named by the run's
		// id.
		File detail = new File(SportDataUploadUtil.localDir, server.store().table("runs").getJSONObject(0).getString("id"));
		waitFor(detail::exists);
		// That file is not read back as a run kept on the phone.
		assertTrue(kept.getCacheData().isEmpty());
	}
}
