/*
 * Checks each of the main screen's four tabs against data the tests first put on the server
 * through AppTest's calls. Every test signs up its own account, seeds runs, posts or a cached run,
 * logs in, opens MainActivity, then waits for the tab's views to fill before reading them. Button
 * tests pair view ids with expected screen classes and, after each click, compare the first screen
 * drained by started(), so each click is judged on its own starts alone. The cached-run test works
 * in order: take the network away, cache a run, restore it, then open the main screen so the
 * upload happens as it opens.
 */
package com.prilabex.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.*;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.SportDataUploadUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the app opens it after login, and its four tabs, each with the user's data from the server. */
public class MainTabsTest extends AppTest {

	@Test
	public void sportTabShowsTheRunSummaryAndOpensItsScreens() throws Exception {
		String id = signUp("13800000001", "Runner01");
		// Two runs of 5.25 and 2.0 km give a total of 7.25, a count of 2 and a maximum of 5.25.
		addRun(id, "2024-05-01 07:00:00", 5.25);
		addRun(id, "2024-05-03 07:00:00", 2.0);
		MainActivity main = main(logIn("13800000001"));
		waitFor(() -> "7.25".equals(text(main, R.id.total_sport_distance)));
		assertEquals("2", text(main, R.id.distancecount));
		assertEquals("5.25", text(main, R.id.max_sport_distance));
		// Draining here also clears the queue, so the loop below sees only its own clicks' starts.
		assertTrue(started(main).contains(HardwareGuideActivity.class.getName())); // the guide, on first use

		Object[] buttons = { R.id.start_sport, AnimActivity.class, R.id.iv_setting, HelperSetActivity.class,
				R.id.distancecount, SportHistoryActivity.class, R.id.ll_sport_peijian, DeviceFindActivity.class,
				R.id.top_layout, HomeSportResultActivity.class };
		// Pairs of view id and screen class; each click must start that class first.
		for (int i = 0; i < buttons.length; i += 2) {
			main.findViewById((Integer) buttons[i]).performClick();
			assertEquals(((Class<?>) buttons[i + 1]).getName(), started(main).get(0));
		}
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
		// Paging to index 1 must check the second radio button, keeping the pager and the tab bar
		// in step.
		assertTrue(((RadioButton) main.findViewById(R.id.radio_button2)).isChecked());
	}

	@Test
	public void sportTabOfAnAccountWithNoRunsShowsZeros() throws Exception {
		signUp("13800000002", "Runner02");
		MainActivity main = main(logIn("13800000002"));
		// A fixed wait of about 20 × 100 ms, both idling the main looper and giving the request
		// thread real time, before the zeros are read.
		for (int i = 0; i < 20; i++) { // the run list answers with no runs
			idleFor(50);
			Thread.sleep(50);
		}
		assertEquals(Arrays.asList("0.00", "0", "0.00"), Arrays.asList(text(main, R.id.total_sport_distance),
				text(main, R.id.distancecount), text(main, R.id.max_sport_distance)));
		// The hint is shown when the account has no runs.
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_konw_details).getVisibility());
	}

	@Test
	public void listenTabShowsMenusByTypeAndBpmAndOpensAMenu() throws Exception {
		signUp("13800000003", "Runner03");
		MainActivity main = main(logIn("13800000003"));
		main.findViewById(R.id.rl_content).performClick();
		idleFor(10);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.fragment_normalrun_gd);
		// Both lists load on their own, so the test waits until both have adapters.
		waitFor(() -> grid.getAdapter() != null && ((AdapterView<?>) main.findViewById(R.id.rhythm_run_listview)).getAdapter() != null);
		RadioGroup types = (RadioGroup) main.findViewById(R.id.radio_run_rg);
		assertEquals(Arrays.asList("轻松跑", "间歇跑"), texts(types));
		assertEquals(Arrays.asList("晨跑节奏", "马拉松电台"), names(grid, R.id.name));
		assertEquals(Arrays.asList("晨跑节奏", "夜跑轻音", "180步频"),
				names((AdapterView<?>) main.findViewById(R.id.rhythm_run_listview), R.id.list_name));
		assertFalse(main.findViewById(R.id.start_sport).isShown()); // the sport tab is hidden, not removed
		assertEquals(2, MyApplication.getInstance().getInitSongList().size()); // the recommended menu's songs

		((ViewGroup) ((ViewGroup) main.findViewById(R.id.viewpager_image)).getChildAt(0)).getChildAt(0).performClick();
		Intent carousel = shadowOf(main).getNextStartedActivity(); // a carousel picture opens its menu
		assertEquals(FmDetail.class.getName(), carousel.getComponent().getClassName());
		// Either id is accepted for the first carousel picture.
		assertTrue(Arrays.asList(1, 3).contains(((MusicMenu) carousel.getSerializableExtra("MusicMenu")).getMusicmenuid()));

		types.getChildAt(1).performClick();
		// Choosing the second type reloads the grid with that type's two menus.
		waitFor(() -> names(grid, R.id.name).equals(Arrays.asList("夜跑轻音", "180步频")));
		// Position 1 is the second menu of the reloaded grid, which must open with id 4.
		grid.performItemClick(null, 1, 0);
		Intent menu = shadowOf(main).getNextStartedActivity();
		assertEquals(FmDetail.class.getName(), menu.getComponent().getClassName());
		assertEquals(4, ((MusicMenu) menu.getSerializableExtra("MusicMenu")).getMusicmenuid());
	}

	@Test
	public void findTabShowsPostsAndEvents() throws Exception {
		String id = signUp("13800000004", "Runner04");
		// Form-encoded, so each + arrives as a space, giving the title checked below.
		call("find/publish", "title=First+5K+this+spring&userid=" + id);
		MainActivity main = main(logIn("13800000004"));
		main.findViewById(R.id.rl_findout).performClick();
		idleFor(10);
		AdapterView<?> feed = (AdapterView<?>) main.findViewById(R.id.listView);
		AdapterView<?> events = (AdapterView<?>) main.findViewById(R.id.rp_act_list);
		// One post from this user, and the server's three events.
		waitFor(() -> items(feed).getCount() == 1 && items(events).getCount() == 3);
		List<String> post = texts(row(feed, 0));
		assertTrue(post.contains("Runner04") && post.contains("First 5K this spring"));
		assertEquals(Arrays.asList("城市夜跑 10K", "春季半程马拉松", "新年 5K 欢乐跑"), names(events, R.id.ruipao_name));
	}

	@Test
	public void meTabShowsTheUserAfterARunKeptOnThePhoneIsUploaded() throws Exception {
		String id = signUp("13800000005", "Runner05");
		Intent login = logIn("13800000005");
		keepRunOnPhone(id, 3.5);
		MainActivity main = main(login);
		// Waiting on the server's table shows the cached run was sent without any user action.
		waitFor(() -> server.store().table("runs").size() == 1); // uploaded as the main screen opens
		main.findViewById(R.id.rl_me).performClick();
		// 3.5 km shows with two decimals and a km suffix.
		waitFor(() -> "3.50km".equals(text(main, R.id.mean_move_num)));
		assertEquals("Runner05", text(main, R.id.mean_name));
		// The phone's cache is empty once the upload has gone through.
		assertTrue(SportDataUploadUtil.getInstance().getCacheData().isEmpty());

		Object[] rows = { R.id.personmean, PersonMeanActivity.class, R.id.joined_layout_activity, JoinedActListActivity.class,
				R.id.my_runhistory, SportHistoryActivity.class, R.id.my_message, MyMessage.class,
				R.id.my_joined_act, SporterLevelActivity.class, R.id.me_set, MySetActivity.class,
				R.id.group_layout_mean, DeviceActivity.class, R.id.group_layout_heart, HardwareGuideActivity.class,
				R.id.group_layout_earphone, KnowEarphoneActivity.class };
		// Drains the screens opened so far so they don't count as the first start of a row click.
		started(main);
		for (int i = 0; i < rows.length; i += 2) {
			main.findViewById((Integer) rows[i]).performClick();
			assertEquals(((Class<?>) rows[i + 1]).getName(), started(main).get(0));
		}
	}

	// ---------------------------------------------------------------- the user's steps

	private void addRun(String id, String start, double km) throws Exception {
		// The body is built by concatenation; the distance is written by Double.toString, so 2.0
		// goes as "2.0".
		call("sport/addrunrecord", "{\"userId\":\"" + id + "\",\"start_time\":\"" + start + "\",\"alldistance\":" + km + "}");
	}

	/** A run that ended with no network: the app keeps it on the phone to upload later. */
	private void keepRunOnPhone(String id, double km) throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept to put the network back once the run is cached.
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the uploader has to keep the run instead of sending it.
		shadowOf(cm).setActiveNetworkInfo(null);
		SportResultBean run = new SportResultBean();
		run.setUserId(id);
		run.setStart_time(new Date(1714546800000L));
		run.setAlldistance(km);
		SportDataUploadUtil uploader = SportDataUploadUtil.getInstance().setContext(app).setUserId(id).initData();
		uploader.uploadSportData(run, false);
		// The network is restored only after the run sits in the cache, or the upload could go out
		// at once.
		waitFor(() -> uploader.getCacheData().size() == 1);
		shadowOf(cm).setActiveNetworkInfo(network);
	}

	/** The screens started since the last call (requests to the system, such as for permissions, left out). */
	private static List<String> started(Activity activity) {
		List<String> names = new ArrayList<String>();
		// Drains every pending start until next returns null, so a second call right after returns
		// an empty list.
		for (Intent i; (i = next(activity)) != null; )
			names.add(i.getComponent().getClassName());
		return names;
	}

	/** The text of one view in each item of a list. */
	private static List<String> names(AdapterView<?> list, int id) {
		List<String> names = new ArrayList<String>();
		// Rechecks the adapter each pass; a list with no adapter yields an empty result.
		for (int i = 0; items(list) != null && i < items(list).getCount(); i++)
			names.add(text(row(list, i), id));
		return names;
	}
}
