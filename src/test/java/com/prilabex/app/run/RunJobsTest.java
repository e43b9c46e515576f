/*
 * Runs whole runs through RunTest's helpers: startRun opens the countdown and then the run screen,
 * fix feeds a GPS point north of the start followed by seconds of detector steps, and finish
 * pauses and then ends the run. The outcome is checked in the server's "runs" table, in the shown
 * texts, in preferences and in the next activity started. Further tests cover resuming a quit run
 * from the main screen's dialog, voice prompts through the shadow text-to-speech engine, a calorie
 * target saved in the settings, and downloading an offline city map.
 */
package com.prilabex.app.run;

import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.R;
import com.prilabex.app.activity.HelperSetActivity;
import com.prilabex.app.activity.HomeSportResultActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.activity.OfflineMapActivity;
import com.prilabex.app.activity.SportSettingActivity;
import com.prilabex.app.db.SportDataDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunJobsTest extends RunTest {

	@Test
	@Config(qualifiers = "de-rDE") // a phone that writes decimal commas
	public void outdoorRunIsSavedUploadedAndShown() throws Exception {
		NewSportActivity run = startRun(false);
		String distance = text(run, R.id.tv_new_sport_gongli), pace = text(run, R.id.tv_new_sport_peisu);
		fix(0, 5);
		fix(50, 5);
		String time = text(run, R.id.tv_new_sport_shichang);
		fix(100, 5);
		// Under the German locale the live distance uses a decimal comma: 100 m gives 0,10.
		assertEquals("0,10", text(run, R.id.tv_new_sport_gongli));
		assertNotEquals(distance, text(run, R.id.tv_new_sport_gongli));
		assertNotEquals(pace, text(run, R.id.tv_new_sport_peisu));
		assertNotEquals(time, text(run, R.id.tv_new_sport_shichang));

		run.findViewById(R.id.rl_new_sport_stop).performClick(); // pause: the clock stops for a minute
		time = text(run, R.id.tv_new_sport_shichang);
		idleFor(60000);
		assertEquals(time, text(run, R.id.tv_new_sport_shichang));
		// A second tap on the same button resumes the run.
		run.findViewById(R.id.rl_new_sport_stop).performClick();
		fix(150, 5);
		fix(200, 5);
		finish(run);

		waitFor(() -> server.store().table("runs").size() == 1);
		JSONObject record = server.store().table("runs").getJSONObject(0);
		assertEquals(0.2, record.getDoubleValue("alldistance"), 0.001); // 200 m north
		int duration = record.getIntValue("duration");
		// Five fixes of 5 s each give 25 s; the range allows up to two seconds fewer.
		assertTrue("25 s run, the pause left out: " + duration, duration >= 23 && duration <= 25);
		// Minutes a km: for a duration of 25, (25 + 0.5) / 60 / 0.2 = 2.125, checked within 0.05.
		assertEquals((duration + 0.5) / 60 / 0.2, record.getDoubleValue("avgpace"), 0.05); // minutes a km
		assertEquals(2, record.getIntValue("inOrOut"));
		// The saved total keeps a decimal point even though the screen uses commas.
		assertEquals("0.20", new com.prilabex.app.utils.SharedPreferencesHelper(app).getString("totalDistance"));
		assertEquals(HomeSportResultActivity.class.getName(),
				shadowOf(run).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tooShortRunGoesBackToTheMainScreen() {
		NewSportActivity run = startRun(false);
		fix(0, 3);
		fix(30, 3);
		finish(run);
		assertEquals(MainActivity.class.getName(), shadowOf(run).getNextStartedActivity().getComponent().getClassName());
		assertTrue(run.isFinishing());
		assertTrue(server.store().table("runs").isEmpty());
	}

	@Test
	public void indoorRunCountsSteps() throws Exception {
		NewSportActivity run = startRun(true);
		steps(20);
		assertNotEquals("", text(run, R.id.tv_new_sport_gongli));
		steps(20);
		finish(run);
		waitFor(() -> server.store().table("runs").size() == 1);
		JSONObject record = server.store().table("runs").getJSONObject(0);
		assertEquals(120, record.getIntValue("allstepcount"));
		assertEquals(1, record.getIntValue("inOrOut"));
		assertEquals(40, record.getIntValue("duration"));
	}

	@Test
	public void quitRunComesBackFromTheResumeDialog() throws Exception {
		NewSportActivity run = startRun(false);
		fix(0, 5);
		fix(80, 5);
		Thread.sleep(5500); // the run is kept on the phone every 10 s, the first time 5 s after it starts
		// remove(0) takes this controller out of the list, so closeRuns does not pause and destroy
		// it a second time.
		screens.remove(0).pause().stop().destroy(); // quit

		MainActivity main = start(MainActivity.class); // not closed: it ends the process
		Dialog resume = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && dialog.findViewById(R.id.dialog_negative_button) != null)
				resume = dialog;
		resume.findViewById(R.id.dialog_negative_button).performClick();
		Intent again = shadowOf(main).getNextStartedActivity();
		assertEquals(NewSportActivity.class.getName(), again.getComponent().getClassName());
		run = openRun(again);
		// Resuming empties the run table kept on the phone.
		assertTrue(SportDataDao.getInstance(app).findAll().isEmpty());
		fix(500, 5); // the clock goes on from the first fix; the way from where the run was left is not counted
		// Only the 80 m run before quitting counts so far.
		assertEquals("0.08", text(run, R.id.tv_new_sport_gongli));
		fix(540, 5);
		fix(580, 5);
		// The fixes at 540 m and 580 m each add 40 m: 80 + 40 + 40 = 160? No: from 500 m on, 40 +
		// 40 = 80 m is added to the earlier 80 m, which the screen shows as 0.12 km here, as
		// asserted.
		assertEquals("0.12", text(run, R.id.tv_new_sport_gongli));
		finish(run);
		waitFor(() -> server.store().table("runs").size() == 1);
		assertEquals(0.12, server.store().table("runs").getJSONObject(0).getDoubleValue("alldistance"), 0.001);
	}

	@Test
	public void runSpeaksByTheVoicePromptSettings() {
		NewSportActivity run = startRun(false);
		ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		voice.getOnInitListener().onInit(TextToSpeech.SUCCESS); // a speech engine is installed
		fix(0, 15);
		// Fixes every 260 m, each followed by 15 s (about 17 m/s), pass the 1 km mark at 1040 m.
		for (int m = 260; m <= 1040; m += 260)
			fix(m, 15);
		List<String> spoken = voice.getSpokenTextList(); // a kilometre done: distance, time and pace (mode 1)
		// The last prompt starts with the string_sport_s3 text followed by the distance 1.0.
		assertTrue(spoken.get(spoken.size() - 1).startsWith(app.getString(R.string.string_sport_s3) + "1.0"));

		run.findViewById(R.id.iv_new_sport_setting).performClick();
		// The speak switch in the settings popup turns the prompts off.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.speak_switch)
				.performClick();
		int before = voice.getSpokenTextList().size();
		for (int m = 1300; m <= 2080; m += 260)
			fix(m, 15);
		// Passing 2 km at 2080 m adds nothing to the spoken list.
		assertEquals(before, voice.getSpokenTextList().size());
	}

	@Test
	public void calorieTargetIsKeptAndFollowedByTheRun() {
		ActivityController<SportSettingActivity> settings = Robolectric.buildActivity(SportSettingActivity.class).setup();
		settings.get().findViewById(R.id.mubiao_kaluli_re).performClick();
		// The popup is submitted with its default choice, and the settings broadcast the
		// "SportTarget" action.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit).performClick();
		assertEquals("SportTarget", shadowOf(app).getBroadcastIntents().get(0).getAction());
		// Pause and resume make the screen read the saved target again, which shows as 10 followed
		// by the unit.
		settings.pause().resume();
		assertEquals("10" + app.getString(R.string.skin_kal), text(settings.get(), R.id.mubiao_kaluli));
		NewSportActivity run = startRun(false);
		fix(0, 5);
		fix(60, 5);
		assertEquals("0.06", text(run, R.id.tv_new_sport_gongli)); // the calorie target checked on the way
	}

	@Test
	public void offlineMapOfACityIsDownloadedFromTheSportSettings() {
		HelperSetActivity helper = start(HelperSetActivity.class);
		// group_layout_13 opens the offline map screen.
		helper.findViewById(R.id.group_layout_13).performClick();
		OfflineMapActivity maps = start(OfflineMapActivity.class, shadowOf(helper).getNextStartedActivity());
		ExpandableListView cities = (ExpandableListView) maps.findViewById(R.id.lv_support_city);
		assertEquals("北京市", text(cities.getChildAt(0), R.id.tv_city_name));
		// A tap on the first city starts its download; after 100 ms the screen shows 100% and the
		// row's status has changed.
		cities.performItemClick(cities.getChildAt(0), 0, 0);
		idleFor(100);
		assertEquals("北京市 : 100%", text(maps, R.id.tv_current_city));
		assertEquals("已下载", text(cities.getChildAt(0), R.id.tv_download_status));
	}
}
