package com.prilabex.app.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.*;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.service.SportService;
import com.prilabex.app.utils.FileCache;
import com.prilabex.app.utils.SportDataUploadUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the app opens it after login, and its four tabs, each with the user's data from the server. */
public class MainTabsTest extends AppTest {

	@Before
	public void noSavedUser() throws Exception {
		// singletons kept from an earlier test of this JVM hold that test's database and files
		for (String name : new String[] { "db.UserInfoDao", "db.SportDataDao", "db.ImageCarouselDao", "db.RadioTypeDao",
				"db.MusicMenuCacheDao", "db.FindInfoDao", "db.CollectedSongDao", "utils.SportDataUploadUtil", "utils.FileCache" }) {
			Field field = Class.forName("com.prilabex.app." + name).getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		MyApplication.userInfo = null;
	}

	@Test
	public void sportTabShowsTheRunSummaryAndOpensItsScreens() throws Exception {
		String id = signUp("13800000001");
		addRun(id, "2024-05-01 07:00:00", 5.25);
		addRun(id, "2024-05-03 07:00:00", 2.0);
		MainActivity main = logIn("13800000001", null);
		waitFor(() -> "7.25".equals(text(main, R.id.total_sport_distance)));
		assertEquals("2", text(main, R.id.distancecount));
		assertEquals("5.25", text(main, R.id.max_sport_distance));
		assertTrue(started(main).contains(HardwareGuideActivity.class.getName())); // the guide, on first use

		Object[] buttons = { R.id.start_sport, AnimActivity.class, R.id.iv_setting, HelperSetActivity.class,
				R.id.distancecount, SportHistoryActivity.class, R.id.ll_sport_peijian, DeviceFindActivity.class,
				R.id.top_layout, HomeSportResultActivity.class };
		for (int i = 0; i < buttons.length; i += 2) {
			main.findViewById((Integer) buttons[i]).performClick();
			assertEquals(((Class<?>) buttons[i + 1]).getName(), started(main).get(0));
		}
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
		assertTrue(((RadioButton) main.findViewById(R.id.radio_button2)).isChecked());
	}

	@Test
	public void sportTabOfAnAccountWithNoRunsShowsZeros() throws Exception {
		signUp("13800000002");
		MainActivity main = logIn("13800000002", null);
		for (int i = 0; i < 20; i++) { // the run list answers with no runs
			idleFor(50);
			Thread.sleep(50);
		}
		assertEquals(Arrays.asList("0.00", "0", "0.00"), Arrays.asList(text(main, R.id.total_sport_distance),
				text(main, R.id.distancecount), text(main, R.id.max_sport_distance)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_konw_details).getVisibility());
	}

	@Test
	public void listenTabShowsMenusByTypeAndBpmAndOpensAMenu() throws Exception {
		signUp("13800000003");
		MainActivity main = logIn("13800000003", null);
		main.findViewById(R.id.rl_content).performClick();
		idleFor(10);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.fragment_normalrun_gd);
		waitFor(() -> grid.getAdapter() != null && ((AdapterView<?>) main.findViewById(R.id.rhythm_run_listview)).getAdapter() != null);
		RadioGroup types = (RadioGroup) main.findViewById(R.id.radio_run_rg);
		assertEquals(Arrays.asList("轻松跑", "间歇跑"), texts(types));
		assertEquals(Arrays.asList("晨跑节奏", "马拉松电台"), names(grid.getAdapter(), R.id.name));
		assertEquals(Arrays.asList("晨跑节奏", "夜跑轻音", "180步频"),
				names(((AdapterView<?>) main.findViewById(R.id.rhythm_run_listview)).getAdapter(), R.id.list_name));
		assertFalse(main.findViewById(R.id.start_sport).isShown()); // the sport tab is hidden, not removed
		assertEquals(2, MyApplication.getInstance().getInitSongList().size()); // the recommended menu's songs

		((ViewGroup) ((ViewGroup) main.findViewById(R.id.viewpager_image)).getChildAt(0)).getChildAt(0).performClick();
		Intent carousel = shadowOf(main).getNextStartedActivity(); // a carousel picture opens its menu
		assertEquals(FmDetail.class.getName(), carousel.getComponent().getClassName());
		assertTrue(Arrays.asList(1, 3).contains(((MusicMenu) carousel.getSerializableExtra("MusicMenu")).getMusicmenuid()));

		types.getChildAt(1).performClick();
		waitFor(() -> names(grid.getAdapter(), R.id.name).equals(Arrays.asList("夜跑轻音", "180步频")));
		grid.performItemClick(null, 1, 0);
		Intent menu = shadowOf(main).getNextStartedActivity();
		assertEquals(FmDetail.class.getName(), menu.getComponent().getClassName());
		assertEquals(4, ((MusicMenu) menu.getSerializableExtra("MusicMenu")).getMusicmenuid());
	}

	@Test
	public void findTabShowsPostsAndEvents() throws Exception {
		String id = signUp("13800000004");
		call("find/publish", "title=First+5K+this+spring&userid=" + id);
		MainActivity main = logIn("13800000004", null);
		main.findViewById(R.id.rl_findout).performClick();
		idleFor(10);
		AdapterView<?> feed = (AdapterView<?>) main.findViewById(R.id.listView);
		AdapterView<?> events = (AdapterView<?>) main.findViewById(R.id.rp_act_list);
		waitFor(() -> wrapped(feed.getAdapter()).getCount() == 1 && wrapped(events.getAdapter()).getCount() == 3);
		List<String> post = texts(wrapped(feed.getAdapter()).getView(0, null, feed));
		assertTrue(post.contains("Runner04") && post.contains("First 5K this spring"));
		assertEquals(Arrays.asList("城市夜跑 10K", "春季半程马拉松", "新年 5K 欢乐跑"), names(events.getAdapter(), R.id.ruipao_name));
	}

	@Test
	public void meTabShowsTheUserAfterARunKeptOnThePhoneIsUploaded() throws Exception {
		final String id = signUp("13800000005");
		MainActivity main = logIn("13800000005", () -> keepRunOnPhone(id, 3.5));
		waitFor(() -> server.store().table("runs").size() == 1); // uploaded as the main screen opens
		main.findViewById(R.id.rl_me).performClick();
		waitFor(() -> "3.50km".equals(text(main, R.id.mean_move_num)));
		assertEquals("Runner05", text(main, R.id.mean_name));
		assertTrue(SportDataUploadUtil.getInstance().getCacheData().isEmpty());

		Object[] rows = { R.id.personmean, PersonMeanActivity.class, R.id.joined_layout_activity, JoinedActListActivity.class,
				R.id.my_runhistory, SportHistoryActivity.class, R.id.my_message, MyMessage.class,
				R.id.my_joined_act, SporterLevelActivity.class, R.id.me_set, MySetActivity.class,
				R.id.group_layout_mean, DeviceActivity.class, R.id.group_layout_heart, HardwareGuideActivity.class,
				R.id.group_layout_earphone, KnowEarphoneActivity.class };
		started(main);
		for (int i = 0; i < rows.length; i += 2) {
			main.findViewById((Integer) rows[i]).performClick();
			assertEquals(((Class<?>) rows[i + 1]).getName(), started(main).get(0));
		}
	}

	// ---------------------------------------------------------------- the user's steps

	/** A new user signs up with the code sent to the phone and fills in the profile; returns the user id. */
	private String signUp(String phone) throws Exception {
		String code = call("user/sendphonecode", "codetype=1&phonenum=" + phone).getJSONObject("objson").getString("phonecode");
		String id = call("user/register", "password=secret&phonenum=" + phone + "&phonecode=" + code).getJSONObject("objson")
				.getString("userid");
		call("user/modifyuserinfo", "gender=1&age=30&height=175&weight=70&nickname=Runner" + phone.substring(9) + "&userid=" + id);
		return id;
	}

	private void addRun(String id, String start, double km) throws Exception {
		call("sport/addrunrecord", "{\"userId\":\"" + id + "\",\"start_time\":\"" + start + "\",\"alldistance\":" + km + "}");
	}

	/** A run that ended with no network: the app keeps it on the phone to upload later. */
	private Void keepRunOnPhone(String id, double km) throws Exception {
		// FileCache took its folder from the external storage of the first test of this JVM that loaded it; a phone has one
		Field base = FileCache.class.getDeclaredField("baseDir");
		base.setAccessible(true);
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(((String) base.get(null)).replace("/prilabex/fileCache/", "")));
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		SportResultBean run = new SportResultBean();
		run.setUserId(id);
		run.setStart_time(new Date(1714546800000L));
		run.setAlldistance(km);
		SportDataUploadUtil uploader = SportDataUploadUtil.getInstance().setContext(app).setUserId(id).initData();
		uploader.uploadSportData(run, false);
		waitFor(() -> uploader.getCacheData().size() == 1);
		shadowOf(cm).setActiveNetworkInfo(network);
		return null;
	}

	/** Logs in on the login screen and opens the screen it goes on to (the main screen), as the system would. */
	private MainActivity logIn(String phone, Callable<?> beforeMain) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.phone_edit)).setText(phone);
		((TextView) login.findViewById(R.id.password_edit)).setText("secret");
		login.findViewById(R.id.login_button).performClick();
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		if (beforeMain != null)
			beforeMain.call();
		// the system creates the SportService the main screen binds to and hands its binder on
		SportService service = Robolectric.buildService(SportService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(login, SportService.class), service.onBind(next[0]));
		return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
	}

	/** One call to the server as the app makes it: a form, or a JSON body. */
	private static JSONObject call(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		return JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
	}

	// ---------------------------------------------------------------- what the screen shows

	/** The screens started since the last call (requests to the system, such as for permissions, left out). */
	private static List<String> started(Activity activity) {
		List<String> names = new ArrayList<String>();
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
			if (i.getComponent() != null)
				names.add(i.getComponent().getClassName());
		return names;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ListAdapter wrapped(Object adapter) {
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (ListAdapter) adapter;
	}

	/** The text of one view in each item of a list. */
	private static List<String> names(Object adapter, int id) {
		ListAdapter items = wrapped(adapter);
		List<String> names = new ArrayList<String>();
		for (int i = 0; items != null && i < items.getCount(); i++)
			names.add(((TextView) items.getView(i, null, null).findViewById(id)).getText().toString());
		return names;
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
