package com.prilabex.app.results;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.moon.sharelibrary.onekeyshare.a;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.DeviceActivity;
import com.prilabex.app.activity.DeviceFindActivity;
import com.prilabex.app.activity.HistoryItemDetail;
import com.prilabex.app.activity.HomeSportResultActivity;
import com.prilabex.app.activity.SportDataCompareActivity;
import com.prilabex.app.activity.SportHistoryActivity;
import com.prilabex.app.activity.SportHistoryCompareActivity;
import com.prilabex.app.activity.SporterLevelActivity;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screens' jobs as a runner goes through them. */
public class ResultJobsTest extends RunsTest {

	/** The result screen as the run screen opens it at the end of a run. */
	private HomeSportResultActivity resultAfterRun(SportResultBean run) throws Exception {
		upload(run);
		app.srb = run;
		MyApplication.isOutRun = "out";
		Intent intent = new Intent(app, HomeSportResultActivity.class).putExtra("itemId1", run.getId())
				.putExtra("userid", userId).putExtra("IS_FROM_HISTORY", false);
		HomeSportResultActivity result = Robolectric.buildActivity(HomeSportResultActivity.class, intent).setup().get();
		settle(() -> result.findViewById(R.id.history_map_fragment_two_bs) != null);
		return result;
	}

	@Test
	public void resultAfterRunShowsItsFourPages() throws Exception {
		HomeSportResultActivity result = resultAfterRun(run(T0, true, 300, 330));
		assertEquals("2.00", text(result, R.id.result_all_juli));
		assertEquals("00:10:30", text(result, R.id.result_all_time));
		assertEquals("5'15''", text(result, R.id.result_peisu_str)); // 630 s over 2 km
		assertEquals("1785", text(result, R.id.history_map_fragment_two_bs)); // steps
		assertEquals("170", text(result, R.id.history_map_fragment_two_bp)); // steps a minute
		assertEquals("5'0''", text(result, R.id.history_resultMapThree_peisu_max)); // fastest km
		assertEquals("150", text(result, R.id.history_resultMapThree_heart_big));
		assertEquals("100.0%", text(result, R.id.heart_chart_pie_6)); // 150 of 190 bpm: 70-80 %
	}

	@Test
	public void shareResult() throws Exception {
		HomeSportResultActivity result = resultAfterRun(run(T0, true, 300, 330));
		result.findViewById(R.id.result_outroom_shell).performClick();
		settle(() -> a.getLast() != null && a.getLast().title != null);
		assertEquals(1, server.store().table("posts").size()); // the result picture went up
		assertEquals("2.00", server.store().table("posts").getJSONObject(0).getString("distance"));
		a share = a.getLast();
		assertTrue(share.text, share.text.contains("2.00km"));
		assertTrue(share.imagePath.endsWith(".png"));
		assertTrue(read(new URL(share.url).openStream()).contains("2.00 km")); // the shared link shows the run
	}

	@Test
	public void historyPagesAndOpensARun() throws Exception {
		for (int i = 0; i < 12; i++)
			upload(run(T0 + i * DAY, true, 300 + i));
		SportHistoryActivity history = Robolectric.buildActivity(SportHistoryActivity.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.history_listview);
		waitFor(() -> list.getCount() > 2);
		assertTrue(list.getCount() - 2 < 12);
		loadMore(list);
		waitFor(() -> list.getCount() - 2 == 12);
		list.performItemClick(null, 12, 0); // the oldest run, on the second page
		Intent open = started(history);
		assertEquals(idOf(T0), "" + open.getIntExtra("itemId", 0));
		HomeSportResultActivity result = Robolectric.buildActivity(HomeSportResultActivity.class, open).setup().get();
		settle(() -> "05-01 07:00".equals(text(result, R.id.text_text)));
		assertEquals("1.00", text(result, R.id.result_all_juli));
		assertEquals("5'0''", text(result, R.id.result_peisu_str));
	}

	@Test
	public void compareTwoRunsAndPickAnother() throws Exception {
		upload(run(T0, true, 310, 310, 310), run(T0 + DAY, true, 320), run(T0 + 2 * DAY, true, 300, 330));
		new SharedPreferencesHelper(app).putString("bestid", idOf(T0)); // as the sport tab keeps the best run
		MyApplication.isOutRun = "out";
		HomeSportResultActivity result = Robolectric.buildActivity(HomeSportResultActivity.class,
				new Intent(app, HomeSportResultActivity.class).putExtra("itemId", Integer.parseInt(idOf(T0 + 2 * DAY)))
						.putExtra("userid", userId).putExtra("IS_FROM_HISTORY", true)).setup().get();
		settle(() -> "2.00".equals(text(result, R.id.result_all_juli)));
		result.findViewById(R.id.data_compare).performClick();
		ActivityController<SportDataCompareActivity> controller = Robolectric.buildActivity(
				SportDataCompareActivity.class, started(result)).setup();
		SportDataCompareActivity compare = controller.get();
		settle(() -> compare.findViewById(R.id.data_compare_listview) != null
				&& ((ListView) compare.findViewById(R.id.data_compare_listview)).getCount() == 3);
		assertEquals("2.00", text(compare, R.id.tv_compare_one_gongliup));
		assertEquals("3.00", text(compare, R.id.tv_compare_one_gonglidown));
		ListView kms = (ListView) compare.findViewById(R.id.data_compare_listview);
		assertEquals("-10s", diff(kms, 0)); // 5'0'' against 5'10''
		assertEquals("+20s", diff(kms, 1)); // 5'30'' against 5'10''

		compare.findViewById(R.id.rl_compare_one).performClick();
		Intent pick = started(compare);
		SportHistoryCompareActivity picker = Robolectric.buildActivity(SportHistoryCompareActivity.class, pick).setup().get();
		ListView runs = (ListView) picker.findViewById(R.id.historyMain_listview);
		waitFor(() -> runs.getCount() == 3); // the one run left besides these two
		runs.performItemClick(null, 1, 0);
		controller.pause().stop();
		shadowOf(compare).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		controller.restart().resume();
		settle(() -> "1.00".equals(text(compare, R.id.tv_compare_one_gonglidown)));
	}

	private static String diff(ListView kms, int km) {
		return ((android.widget.TextView) kms.getAdapter().getView(km, null, kms).findViewById(R.id.text_diff))
				.getText().toString();
	}

	@Test
	public void runnerLevelKeptAfterRestart() throws Exception {
		ActivityController<SporterLevelActivity> first = Robolectric.buildActivity(SporterLevelActivity.class).setup();
		SporterLevelActivity level = first.get();
		level.findViewById(R.id.tv_problem_one_choose_two).performClick();
		level.findViewById(R.id.tv_problem_two_choose_three).performClick();
		level.findViewById(R.id.tv_problem_three_choose_four).performClick();
		level.findViewById(R.id.bt_experience).performClick();
		waitFor(() -> "002103204".equals(server.store().table("users").getJSONObject(0).getString("levelcode")));
		first.pause().stop().destroy();

		SporterLevelActivity again = Robolectric.buildActivity(SporterLevelActivity.class).setup().get();
		waitFor(() -> again.findViewById(R.id.rl_duanwei_iv).getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.icon_level04, shadowOf(((ImageView) again.findViewById(R.id.iv_duanwei))
				.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, again.findViewById(R.id.tv_jump).getVisibility());
	}

	@Test
	public void deviceScreenFromTheHeartChart() throws Exception {
		HomeSportResultActivity result = resultAfterRun(run(T0, false, 300)); // run without the earphone
		View seeMore = result.findViewById(R.id.tv_see_more);
		assertEquals(View.VISIBLE, seeMore.getVisibility());
		seeMore.performClick();
		Intent device = started(result);
		assertEquals(DeviceActivity.class.getName(), device.getComponent().getClassName());
		DeviceActivity screen = Robolectric.buildActivity(DeviceActivity.class, device).setup().get();
		screen.findViewById(R.id.rl_device_up).performClick();
		assertEquals(DeviceFindActivity.class.getName(), started(screen).getComponent().getClassName());
	}

	@Test
	public void historyItemDetailByItsIntent() throws Exception {
		upload(run(T0, true, 300, 330));
		HistoryItemDetail detail = Robolectric.buildActivity(HistoryItemDetail.class,
				new Intent(app, HistoryItemDetail.class).putExtra("history_data_id", Integer.parseInt(idOf(T0))))
				.setup().get();
		ListView kms = (ListView) detail.findViewById(R.id.history_detail_listview);
		waitFor(() -> kms.getCount() == 2);
		assertEquals("5'15''", text(detail, R.id.history_all_juli_text));
		assertEquals("5'0''", ((android.widget.TextView) kms.getAdapter().getView(0, null, kms)
				.findViewById(R.id.item_line_chage)).getText().toString());
		assertEquals("5'30''", ((android.widget.TextView) kms.getAdapter().getView(1, null, kms)
				.findViewById(R.id.item_line_chage)).getText().toString());
	}
}
