package com.prilabex.app.music;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.receiver.MediaButtonReceiver;
import com.prilabex.app.service.SportService;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerJobsTest extends MusicTest {

	private FmDetail openMenu(int id) throws Exception {
		MusicMenu menu = new MusicMenu();
		menu.setMusicmenuid(id);
		menu.setName("menu " + id);
		FmDetail screen = start(FmDetail.class, new Intent(app, FmDetail.class).putExtra("MusicMenu", menu));
		waitFor(() -> player.getPlayerState() == 3 && songName(screen).equals(player.getTitle()));
		return screen;
	}

	private static String songName(FmDetail screen) {
		return ((TextView) screen.findViewById(R.id.home_fragment_music_songname)).getText().toString();
	}

	@Test
	public void playsAMenuFromTheListenTab() throws Exception {
		bindPlayer();
		SportService sport = Robolectric.buildService(SportService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SportService.class),
				new ComponentName(app, SportService.class), sport.onBind(null));
		MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
		main.findViewById(R.id.rl_content).performClick();
		waitFor(() -> main.findViewById(R.id.fragment_normalrun_gd) != null
				&& ((GridView) main.findViewById(R.id.fragment_normalrun_gd)).getCount() > 0);
		GridView menus = (GridView) main.findViewById(R.id.fragment_normalrun_gd);
		menus.performItemClick(null, 0, 0);
		Intent intent = started(main);
		assertEquals(FmDetail.class.getName(), intent.getComponent().getClassName());

		FmDetail screen = start(FmDetail.class, intent);
		waitFor(() -> player.getPlayerState() == 3 && songName(screen).equals(player.getTitle()));
		assertTrue(player.getPlayingState());
	}

	@Test
	public void pausesResumesSkipsAndGoesBack() throws Exception {
		bindPlayer();
		FmDetail screen = openMenu(3);
		screen.findViewById(R.id.home_fragment_music_play).performClick();
		assertEquals(2, player.getPlayerState());
		assertFalse(player.getPlayingState());
		screen.findViewById(R.id.home_fragment_music_play).performClick();
		assertEquals(3, player.getPlayerState());
		assertTrue(player.getPlayingState());

		int first = player.getSongId();
		screen.findViewById(R.id.home_fragment_music_play_next).performClick();
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() != first);
		int second = player.getSongId();
		waitFor(() -> songName(screen).equals(player.getTitle()));

		// the earphone's previous key
		new MediaButtonReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)));
		deliverToPlayer();
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() == first);
		assertNotEquals(first, second);
	}

	@Test
	public void likesAndUnlikesTheSongPlaying() throws Exception {
		bindPlayer();
		FmDetail screen = openMenu(1);
		String song = String.valueOf(player.getSongId());
		screen.findViewById(R.id.home_fragment_music_collect).performClick();
		waitFor(() -> CollectedSongDao.getInstance(app).exists(user.getUserid(), song));
		assertEquals(1, server.store().table("likes").size());

		screen.findViewById(R.id.home_fragment_music_collect).performClick();
		waitFor(() -> !CollectedSongDao.getInstance(app).exists(user.getUserid(), song));
		assertEquals(0, server.store().table("likes").size());
	}
}
