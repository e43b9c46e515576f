package com.prilabex.app.music;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.MusicRecommendList;
import com.prilabex.app.activity.NetMusicPlayList;
import com.prilabex.app.adapter.NetMusicAdapter;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.MediaPlayerService;
import com.prilabex.app.service.SportService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Music tests: a signed-in user on Wi-Fi, the host's media player knowing the stand-in's songs, and the player
 * service bound the way the system binds it for the screens (Robolectric creates no service by itself).
 */
public abstract class MusicTest extends AppTest {

	static final String SONGS = "http://127.0.0.1:8080/files/songs/song";

	protected Application app;
	protected UserInfoBean user;
	protected MediaPlayerService player;

	@Before
	public void signIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		clearStatics();
		InputStream in = new URL("http://127.0.0.1:8080/user/login?othername=runner&otheraccount=qq&nickname=Runner")
				.openStream();
		user = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getObject("objson",
				UserInfoBean.class);
		UserInfoDao.getInstance(app).save(user);
		MyApplication.userInfo = user;
		network(ConnectivityManager.TYPE_WIFI);
		bindPlayer();
		for (int i = 1; i <= 3; i++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONGS + i + ".wav"),
					new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	@After
	public void stopPlayer() throws Exception {
		if (player != null && MediaPlayerService.mPlayer != null)
			player.stop();
		clear("utils.ToastUtil:toast"); // a toast or dialog of this test's screens shown in the next test fails it
		clear("/com.linj.album.view.DataLoadingProgressDialog:dialog");
	}

	/** Singletons kept from an earlier test hold that test's files, screens or toasts. */
	private static void clearStatics() throws Exception {
		for (String name : new String[] { "db.CollectedSongDao", "db.DownloadedSongDao", "db.GreenDaoManager",
				"db.MusicMenuCacheDao", "db.MusicMenuDao", "db.MusicMenuListDao", "db.MusicMenuSyncDao", "db.SongDao",
				"db.UserInfoDao", "db.UserMusicMenuDao",
				"download.DownloadService:downloadManager", "Fragment.MusicDownloadingFragment:mInstance",
				"Fragment.MusicDownloadedFragment:mInstance", "Fragment.FmDownloadedFragment:mInstance",
				"adapter.DownloadingMusicAdapter:fragmentListener", "utils.ToastUtil:toast",
				"/com.linj.album.view.DataLoadingProgressDialog:dialog" })
			clear(name);
	}

	private static void clear(String name) throws Exception {
		String[] parts = name.split(":");
		Field field = Class.forName(parts[0].startsWith("/") ? parts[0].substring(1) : "com.prilabex.app." + parts[0])
				.getDeclaredField(parts.length > 1 ? parts[1] : "instance");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** The active network: a ConnectivityManager type, or -1 for none. */
	protected void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Creates the player service and lets the screens bind to it. */
	protected MediaPlayerService bindPlayer() {
		player = Robolectric.buildService(MediaPlayerService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(MediaPlayerManager.SERVICE_ACTION).setPackage(app.getPackageName()),
				new ComponentName(app, MediaPlayerService.class), player.onBind(null));
		return player;
	}

	/** Hands the player the next command a screen or receiver started it with. */
	protected void deliverToPlayer() {
		Intent command = null;
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; )
			if (MediaPlayerManager.SERVICE_ACTION.equals(next.getAction()))
				command = next;
		player.onStartCommand(command, 0, 1);
	}

	/**
	 * Starts the app's main screen bound to its run service; the service is not created, so its earphone scan
	 * thread (which never ends) stays out of the music tests and of the tests after them.
	 */
	protected MainActivity startMain() {
		SportService sport = Robolectric.buildService(SportService.class).get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SportService.class),
				new ComponentName(app, SportService.class), sport.onBind(null));
		return start(MainActivity.class, new Intent(app, MainActivity.class));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity the screen started last, with its intent. */
	protected static Intent started(Activity from) {
		Intent next;
		while ((next = shadowOf(from).getNextStartedActivity()) != null)
			if (next.getComponent() != null)
				return next;
		return null;
	}

	/** Opens the first recommended menu, as a user picks it from MusicRecommendList. */
	protected NetMusicPlayList openRecommended() throws Exception {
		MusicRecommendList list = start(MusicRecommendList.class, new Intent(app, MusicRecommendList.class));
		GridView grid = (GridView) list.findViewById(R.id.recommend_grid);
		waitFor(() -> grid.getAdapter() != null && grid.getCount() == 3);
		grid.performItemClick(null, 0, 0);
		NetMusicPlayList songs = start(NetMusicPlayList.class, started(list));
		waitFor(() -> adapter(songs) != null && adapter(songs).getCount() == 2);
		return songs;
	}

	protected static NetMusicAdapter adapter(NetMusicPlayList screen) {
		return (NetMusicAdapter) ((ListView) screen.findViewById(R.id.mNetMusicListView)).getAdapter();
	}

	protected static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}
}
