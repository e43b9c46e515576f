/*
 * Drives the result, history, comparison, runner level and device screens under Robolectric,
 * checking what they show against a test server's store and the runs built here. Before each test,
 * signIn grants storage and location permissions, then signs up and logs in one runner. run()
 * builds a synthetic run with one sample a second. upload() sends runs through the app's upload
 * utility and waits until the server's "runs" table has grown by that many rows. resultAfterRun
 * sets the application state the run screen leaves behind before it opens the result screen. idOf
 * maps a start time back to the id the server gave the run, and tests need that id for intent
 * extras and the "bestid" preference.
 */
package com.prilabex.app.results;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.example.moon.sharelibrary.onekeyshare.a;
import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.*;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SportDataUploadUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The result screens' jobs for a signed-in runner whose runs went up through the app's upload path, then what the
 * history and comparison screens compute from the runs: totals, the end of the pages, per-km differences, choices.
 */
public class ResultScreensTest extends AppTest {

	/**
	 * DAY is 24*60*60*1000 ms; runs start whole days apart from T0, so each start time is unique
	 * and idOf can find a run by it.
	 */
	static final long DAY = 86400000L, T0 = 1714546800000L; // 2024-05-01 07:00 UTC
	/**
	 * Set in signIn; run() stamps it on every bean, and the result screen gets it as the "userid"
	 * extra.
	 */
	String userId;

	/**
	 * Runs before every test, so each test starts with this runner signed in and the permissions
	 * already held.
	 */
	@Before
	public void signIn() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		// signUp returns the new user's id, which is kept so the beans and intents name the same
		// runner that logIn signs in.
		userId = signUp("13800000099", "Runner");
		logIn("13800000099");
	}

	@Test
	public void resultAfterRunShowsItsPages() throws Exception {
		// Two km at 300 s and 330 s give 630 one-second samples, so the duration is 630.
		SportResultBean run = run(T0, true, 2, 300, 330);
		// Three route points, each 0.009 degrees of latitude further on along the same longitude.
		run.setLat(Arrays.asList(39.9, 39.909, 39.918));
		run.setLon(Arrays.asList(116.4, 116.4, 116.4));
		run.setLatlonType(new ArrayList<Integer>(Arrays.asList(0, 0, 0)));
		HomeSportResultActivity result = resultAfterRun(run);
		List<Overlay> map = ((MapView) result.findViewById(R.id.mv_map)).getMap().getOverlays();
		// Overlay 1 is the route polyline, and its third point carries the last latitude set
		// above.
		assertEquals(3, map.size()); // start, route, end
		assertEquals(39.918, ((Polyline) map.get(1)).getPoints().get(2).latitude, 0);
		assertEquals("2.00", text(result, R.id.result_all_juli));
		// 630 / 2 = 315 s a km, printed as 5 minutes and 15 seconds.
		assertEquals("5'15''", text(result, R.id.result_peisu_str)); // 630 s over 2 km
		// The last cumulative step value from run(): 630 * 170 / 60 = 1785.
		assertEquals("1785", text(result, R.id.history_map_fragment_two_bs)); // steps
		assertEquals("170", text(result, R.id.history_map_fragment_two_bp)); // steps a minute
		// The first km took 300 s; a whole minute is printed with an unpadded 0 seconds.
		assertEquals("5'0''", text(result, R.id.history_resultMapThree_peisu_max)); // fastest km
		assertEquals("150", text(result, R.id.history_resultMapThree_heart_big)); // mean heart rate
	}

	@Test
	public void shareResult() throws Exception {
		// Every sample of this run carries heart rate 150, because heart is true.
		HomeSportResultActivity result = resultAfterRun(run(T0, true, 2, 300, 330));
		result.findViewById(R.id.result_outroom_shell).performClick();
		waitFor(100, () -> a.getLast() != null && a.getLast().title != null);
		a share = a.getLast();
		// The first row of the server's posts table should hold exactly one image.
		assertEquals(1, server.store().table("posts").getJSONObject(0).getJSONArray("images").size()); // the picture
		assertTrue(share.text, share.text.contains("2.00km"));
		assertTrue(share.imagePath.endsWith(".png"));
		assertTrue(read(share.url).contains("2.00 km")); // the shared link shows the run
	}

	@Test
	public void historyPagesAndOpensARun() throws Exception {
		// Twelve one-km runs, one a day; run i takes 300 + i s, so the oldest (i = 0) has pace
		// 5'0''.
		for (int i = 0; i < 12; i++)
			upload(run(T0 + i * DAY, true, 1, 300 + i));
		SportHistoryActivity history = start(SportHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.history_listview);
		waitFor(() -> list.getCount() > 2); // with its header and footer rows
		// The first page holds fewer than all 12 runs; 2 is taken off for the header and footer
		// rows.
		assertTrue(list.getCount() - 2 < 12);
		// A tap on the footer row asks for the next page.
		footer(list).performClick();
		waitFor(() -> list.getCount() - 2 == 12);
		for (int i = 0; i < 12; i++) // newest first, each run once
			assertEquals(T0 + (11 - i) * DAY, ((SportResultBean) list.getItemAtPosition(i + 1)).getStart_time().getTime());
		// Position 12 is the twelfth run row, the last one before the footer.
		list.performItemClick(null, 12, 0); // the oldest run
		HomeSportResultActivity result = open(history, HomeSportResultActivity.class);
		// The result screen loads the run after it starts, so the test polls until the start time
		// is shown.
		waitFor(100, () -> "05-01 07:00".equals(text(result, R.id.text_text)));
		assertEquals("5'0''", text(result, R.id.result_peisu_str));
	}

	@Test
	public void compareTwoRunsAndPickAnother() throws Exception {
		// A 3 km run at 310 s a km, a 1 km run at 320 s, and a 2 km run at 300 s then 330 s.
		upload(run(T0, true, 3, 310, 310, 310), run(T0 + DAY, true, 1, 320), run(T0 + 2 * DAY, true, 2, 300, 330));
		new SharedPreferencesHelper(app).putString("bestid", idOf(T0)); // as the sport tab keeps the best run
		// The static outdoor flag is set the same way resultAfterRun sets it.
		MyApplication.isOutRun = "out";
		// The server id is a numeric string and is passed as an int. With IS_FROM_HISTORY true,
		// the screen loads the 2 km run by that id instead of reading the application's run bean.
		HomeSportResultActivity result = start(HomeSportResultActivity.class, new Intent(app, HomeSportResultActivity.class)
				.putExtra("itemId", Integer.parseInt(idOf(T0 + 2 * DAY))).putExtra("userid", userId)
				.putExtra("IS_FROM_HISTORY", true));
		waitFor(100, () -> "2.00".equals(text(result, R.id.result_all_juli)));
		result.findViewById(R.id.data_compare).performClick();
		ActivityController<SportDataCompareActivity> controller = Robolectric.buildActivity(
				SportDataCompareActivity.class, next(result)).setup();
		SportDataCompareActivity compare = controller.get();
		// The lower slot shows the best run (3 km); the upper slot shows the opened run (2 km).
		waitFor(100, () -> "3.00".equals(text(compare, R.id.tv_compare_one_gonglidown)));
		assertEquals("2.00", text(compare, R.id.tv_compare_one_gongliup));

		compare.findViewById(R.id.rl_compare_one).performClick();
		// The picker intent is kept because receiveResult must be given the same intent to match
		// the request.
		Intent pick = next(compare);
		SportHistoryCompareActivity picker = start(SportHistoryCompareActivity.class, pick);
		ListView runs = (ListView) picker.findViewById(R.id.historyMain_listview);
		waitFor(() -> runs.getCount() == 3); // the one run left besides these two
		// Position 1, after the header, is the 1 km run.
		runs.performItemClick(null, 1, 0);
		controller.pause().stop();
		// The picker's result is delivered while the compare screen is stopped, then the screen
		// restarts and resumes, as when a real return brings it back to the front.
		shadowOf(compare).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		controller.restart().resume();
		// The picked 1 km run has taken the best run's slot.
		waitFor(100, () -> "1.00".equals(text(compare, R.id.tv_compare_one_gonglidown)));
	}

	@Test
	public void runnerLevelKeptAfterRestart() throws Exception {
		// Three answers are tapped, then bt_experience submits them.
		ActivityController<SporterLevelActivity> first = Robolectric.buildActivity(SporterLevelActivity.class).setup();
		for (int id : new int[] { R.id.tv_problem_one_choose_two, R.id.tv_problem_two_choose_three,
				R.id.tv_problem_three_choose_four, R.id.bt_experience })
			first.get().findViewById(id).performClick();
		// The answers reach the server as this levelcode on the only user row.
		waitFor(() -> "002103204".equals(server.store().table("users").getJSONObject(0).getString("levelcode")));
		// The first screen is destroyed so the new instance has to show the level from what was
		// kept, not from its own state.
		first.pause().stop().destroy();
		SporterLevelActivity again = start(SporterLevelActivity.class);
		ImageView level = (ImageView) again.findViewById(R.id.iv_duanwei);
		waitFor(() -> level.getDrawable() != null); // the answer about the level kept
		assertEquals(View.VISIBLE, again.findViewById(R.id.rl_duanwei_iv).getVisibility());
		assertEquals(R.drawable.icon_level04, shadowOf(level.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, again.findViewById(R.id.tv_jump).getVisibility());
	}

	@Test
	public void deviceScreenFromTheHeartChart() throws Exception {
		// With heart false, every heart-rate sample is 0.
		HomeSportResultActivity result = resultAfterRun(run(T0, false, 1, 300)); // run without the earphone
		result.findViewById(R.id.tv_see_more).performClick();
		DeviceActivity device = open(result, DeviceActivity.class);
		device.findViewById(R.id.rl_device_up).performClick();
		// The device screen's rl_device_up row starts DeviceFindActivity.
		assertEquals(DeviceFindActivity.class.getName(), next(device).getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "de-rDE") // a phone that writes decimal commas
	public void historyItemDetailByItsIntent() throws Exception {
		upload(run(T0, true, 2, 300, 330));
		HistoryItemDetail detail = start(HistoryItemDetail.class, new Intent(app, HistoryItemDetail.class)
				.putExtra("history_data_id", Integer.parseInt(idOf(T0))));
		ListView kms = (ListView) detail.findViewById(R.id.history_detail_listview);
		// One row for each of the run's two km.
		waitFor(() -> kms.getCount() == 2);
		// This view shows the mean pace, 630 s over 2 km.
		assertEquals("5'15''", text(detail, R.id.history_all_juli_text));
		assertEquals("5'0''", text(row(kms, 0), R.id.item_line_chage)); // each km's pace
		assertEquals("5'30''", text(row(kms, 1), R.id.item_line_chage));
	}

	@Test
	public void historyTotalsTopRunAndEnd() throws Exception {
		// 1 + 3 + 1 = 5 km over 3 runs; the middle run is the longest.
		upload(run(T0, true, 1, 300), run(T0 + DAY, true, 3, 300, 300, 300), run(T0 + 2 * DAY, true, 1, 300));
		SportHistoryActivity history = start(SportHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.history_listview);
		waitFor(() -> list.getCount() == 5); // the best run, which the server puts first too, listed once
		assertEquals("5.00", text(history, R.id.history_all_juli_text));
		assertEquals("3", text(history, R.id.history_all_cishu));
		// The newest run, at T0 + 2 * DAY, ran 1 km.
		assertEquals("1.00", text(history, R.id.history_top_distances)); // the newest run
		// The footer view is taken before the tap so the test can poll its texts afterwards.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer(list).performClick();
		waitFor(() -> texts(footer).contains(history.getString(R.string.error_no_more_data)));
		// Once the end is reached, the count stays at three runs plus header and footer: no rows
		// are added twice.
		assertEquals(5, list.getCount());
	}

	@Test
	public void noRunsYetShowsTheEmptyHistory() throws Exception {
		// With no runs uploaded, the screen shows its no-data view and hides the list.
		SportHistoryActivity history = start(SportHistoryActivity.class);
		waitFor(() -> history.findViewById(R.id.no_date).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, history.findViewById(R.id.history_listview).getVisibility());
	}

	@Test
	public void comparingARunJustMadeWithTheBest() throws Exception {
		upload(run(T0, true, 2, 310, 310), run(T0 + DAY, true, 1, 330), run(T0 + 2 * DAY, true, 1, 340));
		new SharedPreferencesHelper(app).putString("bestid", idOf(T0));
		// A 2.5 km run: its third km loop stops at 330 * 0.5 = 165 samples.
		HomeSportResultActivity result = resultAfterRun(run(T0 + 3 * DAY, true, 2.5, 300, 330, 330));
		result.findViewById(R.id.data_compare).performClick();
		SportDataCompareActivity compare = open(result, SportDataCompareActivity.class);
		waitFor(100, () -> compare.findViewById(R.id.data_compare_listview) != null
				&& ((ListView) compare.findViewById(R.id.data_compare_listview)).getCount() == 3); // the longer run's km
		ListView kms = (ListView) compare.findViewById(R.id.data_compare_listview);
		// 300 s against the best run's 310 s gives -10s.
		assertEquals("-10s", text(row(kms, 0), R.id.text_diff));
		// 330 s against 310 s gives +20s.
		assertEquals("+20s", text(row(kms, 1), R.id.text_diff));
		// The last half km took 165 s; 165 / 0.5 = 330 s a km, shown as 5'30''.
		assertEquals("5'30''", text(row(kms, 2), R.id.text_zong)); // the last half km, as a whole km at its pace
		// The best run has no third km, so this row's text_best view is invisible.
		assertEquals(View.INVISIBLE, kms.getAdapter().getView(2, null, kms).findViewById(R.id.text_best).getVisibility());

		compare.findViewById(R.id.rl_compare_one).performClick();
		SportHistoryCompareActivity picker = open(compare, SportHistoryCompareActivity.class);
		ListView runs = (ListView) picker.findViewById(R.id.historyMain_listview);
		waitFor(() -> runs.getCount() > 2);
		// Two run rows plus header and footer; only the runs at T0 + DAY and T0 + 2 * DAY are
		// left, newest first.
		assertEquals(4, runs.getCount()); // neither the run just made nor the best one:
		assertEquals(T0 + 2 * DAY, ((SportResultBean) runs.getItemAtPosition(1)).getStart_time().getTime());
		assertEquals(T0 + DAY, ((SportResultBean) runs.getItemAtPosition(2)).getStart_time().getTime());
	}

	@Test
	public void aKmOnlyTheBestRunRanShowsNoDifference() throws Exception {
		upload(run(T0, true, 3, 310, 310, 310));
		new SharedPreferencesHelper(app).putString("bestid", idOf(T0));
		HomeSportResultActivity result = resultAfterRun(run(T0 + DAY, true, 2, 300, 330));
		result.findViewById(R.id.data_compare).performClick();
		SportDataCompareActivity compare = open(result, SportDataCompareActivity.class);
		waitFor(100, () -> compare.findViewById(R.id.data_compare_listview) != null
				&& ((ListView) compare.findViewById(R.id.data_compare_listview)).getCount() == 3);
		// Row 2 is the third km, which only the best run ran, so its difference text is empty.
		assertEquals("", text(row((ListView) compare.findViewById(R.id.data_compare_listview), 2), R.id.text_diff));
	}

	/** A run of km km, one sample a second: km k+1 at secondsPerKm[k] s a km; heart rate 150 (or none), 170 steps a minute. */
	SportResultBean run(long start, boolean heart, double km, int... secondsPerKm) {
		List<Double> distance = new ArrayList<Double>(), pace = new ArrayList<Double>(), speed = new ArrayList<Double>();
		List<Integer> heartRate = new ArrayList<Integer>(), stepRate = new ArrayList<Integer>(), steps = new ArrayList<Integer>();
		for (int k = 0; k < secondsPerKm.length; k++)
			for (int s = 1; s <= secondsPerKm[k] * Math.min(1, km - k); s++) {
				// Cumulative km: k + s / secondsPerKm[k], so a whole km ends exactly at k + 1, and
				// the example above ends at 2 + 165/330 = 2.5.
				distance.add(k + (double) s / secondsPerKm[k]);
				// Pace in minutes a km, for example 300 / 60 = 5.0.
				pace.add(secondsPerKm[k] / 60.0);
				// Speed in km an hour, for example 3600 / 300 = 12.0.
				speed.add(3600.0 / secondsPerKm[k]);
				heartRate.add(heart ? 150 : 0);
				stepRate.add(170);
				// Cumulative steps at 170 a minute, using integer division: after 630 samples, 630
				// * 170 / 60 = 1785.
				steps.add(distance.size() * 170 / 60);
			}
		SportResultBean run = new SportResultBean();
		run.setUserId(userId);
		run.setStart_time(new Date(start));
		// One sample a second, so the duration in seconds equals the sample count.
		run.setDuration(distance.size());
		run.setAlldistance(km);
		// 65 kcal a km, so 2 km gives 130.0.
		run.setAllkilocalorie(65.0 * km);
		run.setDistance(distance);
		run.setPace(pace);
		run.setSpeedHour(speed);
		run.setHeartRate(heartRate);
		run.setStepRate(stepRate);
		run.setStepNumber(steps);
		return run;
	}

	/** Uploads the runs as the run screen does at its end, and waits till the server holds them. */
	void upload(SportResultBean... runs) throws Exception {
		// The wait below counts from the current size, so it still works when earlier runs are
		// already stored.
		int before = server.store().table("runs").size();
		for (SportResultBean run : runs)
			SportDataUploadUtil.getInstance().uploadSportData(run, false);
		waitFor(() -> server.store().table("runs").size() == before + runs.length);
	}

	/** The result screen as the run screen opens it at the end of a run. */
	HomeSportResultActivity resultAfterRun(SportResultBean run) throws Exception {
		// The run goes to the server first, so the result screen and the later comparison find it
		// there.
		upload(run);
		((MyApplication) app).srb = run;
		MyApplication.isOutRun = "out";
		HomeSportResultActivity result = start(HomeSportResultActivity.class, new Intent(app, HomeSportResultActivity.class)
				.putExtra("itemId1", run.getId()).putExtra("userid", userId).putExtra("IS_FROM_HISTORY", false));
		// Polls until the result layout holding the step count has been inflated.
		waitFor(100, () -> result.findViewById(R.id.history_map_fragment_two_bs) != null);
		return result;
	}

	/**
	 * Returns the id of the first server row with this start time, or null if there is none.
	 */
	String idOf(long start) {
		for (Object row : server.store().table("runs"))
			if (((JSONObject) row).getLongValue("start_time") == start)
				return ((JSONObject) row).getString("id");
		return null;
	}
}
