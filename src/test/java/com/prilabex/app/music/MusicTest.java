package com.prilabex.app.music;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.ListView;

import com.prilabex.app.AppTest;
import com.prilabex.app.R;
import com.prilabex.app.activity.MusicRecommendList;
import com.prilabex.app.activity.NetMusicPlayList;
import com.prilabex.app.adapter.NetMusicAdapter;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.MediaPlayerService;
import com.prilabex.app.service.PlayerBinder;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * Music tests: a signed-in user on Wi-Fi, the host's media player knowing the stand-in's songs, and the player
 * service that the screens bind.
 */
public abstract class MusicTest extends AppTest {

	/**
	 * Song n is at SONGS + n + ".wav". The server has songs 1 to 3.
	 */
	static final String SONGS = "http://127.0.0.1:8080/files/songs/song";

	protected MediaPlayerService player;
	/** The screen that the login went on to. */
	protected Intent login;

	@Before
	public void signIn() throws Exception {
		signUp("13800000001", "Runner");
		login = logIn("13800000001");
		// Wi-Fi is the default so songs stream. Tests switch it off with network(-1).
		network(ConnectivityManager.TYPE_WIFI);
		player = ((PlayerBinder) bind(new Intent(MediaPlayerManager.SERVICE_ACTION).setPackage(app.getPackageName())))
				.getService();
		// The media player can only prepare a source it has info for. Each song lasts 30000 ms,
		// the time the tests idle for a song to finish.
		for (int i = 1; i <= 3; i++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONGS + i + ".wav"),
					new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	/** The active network: a ConnectivityManager type, or -1 for none. */
	protected void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees no connection.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Hands the player the next command a screen or receiver started it with. */
	protected void deliverToPlayer() {
		Intent command = null;
		// All started services are drained. Only the last one with the player's action is kept,
		// and null is passed on if there is none.
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; )
			if (MediaPlayerManager.SERVICE_ACTION.equals(next.getAction()))
				command = next;
		player.onStartCommand(command, 0, 1);
	}

	/** Opens the first recommended menu, as a user picks it from MusicRecommendList. */
	protected NetMusicPlayList openRecommended() throws Exception {
		MusicRecommendList list = start(MusicRecommendList.class);
		GridView grid = (GridView) list.findViewById(R.id.recommend_grid);
		// The recommended grid holds 3 menus, and the first of them has 2 songs.
		waitFor(() -> grid.getAdapter() != null && grid.getCount() == 3);
		grid.performItemClick(null, 0, 0);
		NetMusicPlayList songs = start(NetMusicPlayList.class, next(list));
		waitFor(() -> adapter(songs) != null && adapter(songs).getCount() == 2);
		return songs;
	}

	protected static NetMusicAdapter adapter(NetMusicPlayList screen) {
		return (NetMusicAdapter) ((ListView) screen.findViewById(R.id.mNetMusicListView)).getAdapter();
	}
}
