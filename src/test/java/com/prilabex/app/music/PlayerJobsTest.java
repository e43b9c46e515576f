/*
 * Exercises playback from the user's side. A typical test opens a menu on FmDetail and waits until
 * the player is in state 3 and the screen shows the player's title. It then drives pause, next,
 * the earphone previous key, likes, the playing list, the equalizer or the play-mode setting. Each
 * result is checked against the shared player, the application object, preferences or the server
 * store. In these asserts, state 3 goes with getPlayingState() true and state 2 with false. The
 * nested HostEqualizer shadow is applied to one test through @Config and supplies the equalizer
 * parameters that EqualizerActivity reads.
 */
package com.prilabex.app.music;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.CurrentPlayList;
import com.prilabex.app.activity.EqualizerActivity;
import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.MusicSetting;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.receiver.MediaButtonReceiver;
import com.prilabex.app.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerJobsTest extends MusicTest {

	/**
	 * Builds a MusicMenu holding only an id and a name such as "menu 3", and passes it as the
	 * MusicMenu extra. It returns once the player is in state 3 and the screen's song label equals
	 * the player's title, so callers start from a song that is both playing and shown.
	 */
	private FmDetail openMenu(int id) throws Exception {
		MusicMenu menu = new MusicMenu();
		menu.setMusicmenuid(id);
		menu.setName("menu " + id);
		FmDetail screen = start(FmDetail.class, new Intent(app, FmDetail.class).putExtra("MusicMenu", menu));
		waitFor(() -> player.getPlayerState() == 3 && songName(screen).equals(player.getTitle()));
		return screen;
	}

	/** The main screen as the login opens it, on its Listen tab. */
	private MainActivity listenTab() {
		// main(login) gives the main screen and the rl_content click moves to the Listen tab.
		// idleFor(10) lets queued work run before views are looked up.
		MainActivity main = main(login);
		main.findViewById(R.id.rl_content).performClick();
		idleFor(10);
		return main;
	}

	private static String songName(FmDetail screen) {
		return ((TextView) screen.findViewById(R.id.home_fragment_music_songname)).getText().toString();
	}

	@Test
	public void playsAMenuFromTheListenTab() throws Exception {
		MainActivity main = listenTab();
		// The grid may not be found at first, so the lookup is repeated until it exists and has
		// items.
		waitFor(() -> main.findViewById(R.id.fragment_normalrun_gd) != null
				&& ((GridView) main.findViewById(R.id.fragment_normalrun_gd)).getCount() > 0);
		GridView menus = (GridView) main.findViewById(R.id.fragment_normalrun_gd);
		menus.performItemClick(null, 0, 0);
		// next(main) returns the intent the click started; it is checked to target FmDetail and
		// then launched with start.
		Intent intent = next(main);
		assertEquals(FmDetail.class.getName(), intent.getComponent().getClassName());

		FmDetail screen = start(FmDetail.class, intent);
		waitFor(() -> player.getPlayerState() == 3 && songName(screen).equals(player.getTitle()));
		assertTrue(player.getPlayingState());
	}

	/** The Listen tab's now-playing button: first the menu the start chose, then the menu last opened. */
	@Test
	public void nowPlayingOpensTheMenuPlaying() throws Exception {
		MainActivity main = listenTab();
		GridView menus = (GridView) main.findViewById(R.id.fragment_normalrun_gd);
		// More than one menu is needed because item 1 is picked later. The application's menu list
		// must also be loaded before the button is pressed.
		waitFor(() -> menus.getCount() > 1 && MyApplication.getInstance().getMusicMenuList() != null);
		main.findViewById(R.id.title_right_btn).performClick();
		FmDetail first = start(FmDetail.class, next(main, FmDetail.class));
		// Before any pick, the button opens the menu chosen at start, whose title must be this
		// fixed name.
		assertEquals("晨跑节奏", text(first, R.id.fm_head_title_auto_tv));
		menus.performItemClick(null, 1, 0);
		Intent pick = next(main, FmDetail.class);
		start(FmDetail.class, pick);
		// The menu sent with the pick is read back from the intent, so the next press can be
		// compared with it.
		MusicMenu picked = (MusicMenu) pick.getSerializableExtra("MusicMenu");
		main.findViewById(R.id.title_right_btn).performClick();
		FmDetail playing = start(FmDetail.class, next(main, FmDetail.class));
		assertEquals(picked.getName(), text(playing, R.id.fm_head_title_auto_tv));
		waitFor(() -> player.getPlayerState() == 3 && songName(playing).equals(player.getTitle()));
		// The application's playingMusicMenuId must follow the pick, not the menu chosen at start.
		assertEquals(picked.getMusicmenuid(), ((MyApplication) app).playingMusicMenuId);
	}

	/** The Listen tab's page buttons switch its pages, and a swipe checks only the page's button. */
	@Test
	public void pageButtonsSwitchTheListenPages() throws Exception {
		MainActivity main = listenTab();
		ViewPager pages = (ViewPager) main.findViewById(R.id.viewpager_radio);
		RadioButton normal = (RadioButton) main.findViewById(R.id.normal_run_rb);
		main.findViewById(R.id.rhythm_run_rb).performClick();
		assertEquals(1, pages.getCurrentItem()); // RhythmRunFragment
		normal.performClick();
		assertEquals(0, pages.getCurrentItem());
		// setCurrentItem(1) moves the pager as a swipe would, and the normal button must then lose
		// its check.
		pages.setCurrentItem(1);
		assertFalse(normal.isChecked());
	}

	@Test
	public void pausesResumesSkipsAndGoesBack() throws Exception {
		FmDetail screen = openMenu(3);
		// The foreground notification's title is a fixed prefix followed by the song title.
		assertEquals("歌曲：" + player.getTitle(), shadowOf(shadowOf(player).getLastForegroundNotification())
				.getContentTitle());
		// The one play button toggles: the first press pauses (state 2) and the second resumes
		// (state 3).
		screen.findViewById(R.id.home_fragment_music_play).performClick();
		assertEquals(2, player.getPlayerState());
		assertFalse(player.getPlayingState());
		screen.findViewById(R.id.home_fragment_music_play).performClick();
		assertEquals(3, player.getPlayerState());
		assertTrue(player.getPlayingState());

		// The id is kept so the skip is checked as a change of song, not only of state.
		int first = player.getSongId();
		screen.findViewById(R.id.home_fragment_music_play_next).performClick();
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() != first);
		int second = player.getSongId();
		// The screen's label catches up with the player later, so it is waited on separately.
		waitFor(() -> songName(screen).equals(player.getTitle()));

		// the earphone's previous key
		new MediaButtonReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)));
		// deliverToPlayer is called after the receiver so the key event reaches the player. The
		// previous key must bring back the first song.
		deliverToPlayer();
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() == first);
		assertNotEquals(first, second);
	}

	@Test
	public void likesAndUnlikesTheSongPlaying() throws Exception {
		FmDetail screen = openMenu(1);
		// CollectedSongDao looks up a like by user id and the song id as a string.
		String song = String.valueOf(player.getSongId());
		// The collect button toggles. One press records a like locally and as one row in the
		// server's likes table; the next press removes both.
		screen.findViewById(R.id.home_fragment_music_collect).performClick();
		waitFor(() -> CollectedSongDao.getInstance(app).exists(MyApplication.userInfo.getUserid(), song));
		assertEquals(1, server.store().table("likes").size());

		screen.findViewById(R.id.home_fragment_music_collect).performClick();
		waitFor(() -> !CollectedSongDao.getInstance(app).exists(MyApplication.userInfo.getUserid(), song));
		assertEquals(0, server.store().table("likes").size());
	}

	@Test
	public void playingListShowsTheMenuPlaying() throws Exception {
		openMenu(1);
		CurrentPlayList playing = start(CurrentPlayList.class);
		ListView list = (ListView) playing.findViewById(R.id.playing_listview);
		// Menu 1 must hold two songs.
		assertEquals(2, list.getCount());
		// Each row's view is built once, so the adapter's row binding runs for every song.
		for (int i = 0; i < list.getCount(); i++)
			list.getAdapter().getView(i, null, list);
		// The application's playing position indexes this same adapter, so the song at that
		// position must be the one the player names.
		Song current = (Song) list.getAdapter().getItem(((MyApplication) app).getPlayingPosition());
		assertEquals(player.getTitle(), current.getName());
	}

	/** The host's equalizer engine as a device reports it: five bands of -15..+15 dB. */
	@Implements(Equalizer.class)
	public static class HostEqualizer extends ShadowEqualizer {
		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
			// The parameter id is read as an int at offset 0 in native byte order. The answer is
			// written in that same order.
			int name = parameter.order(ByteOrder.nativeOrder()).getInt(0);
			// 14 bytes fit the longest answer below: 7 shorts of 2 bytes each, that is two leading
			// shorts and five band levels.
			ByteBuffer value = ByteBuffer.allocate(14).order(ByteOrder.nativeOrder());
			if (name == Equalizer.PARAM_LEVEL_RANGE)
				return Optional.of((ByteBuffer) value.putShort((short) -1500).putShort((short) 1500).flip());
			if (name == 9) // PARAM_PROPERTIES: preset 0, five bands at 0 dB
				return Optional.of((ByteBuffer) value.putShort((short) 0).putShort((short) 5).position(14).flip());
			// Any other parameter gets the stock shadow's answer.
			return super.getDefaultParameter(parameter);
		}
	}

	@Test
	@Config(shadows = HostEqualizer.class)
	public void equalizerKeepsItsBandLevels() throws Exception {
		EqualizerActivity equalizer = start(EqualizerActivity.class);
		SeekBar band = (SeekBar) equalizer.findViewById(R.id.sb2_verticalseekbar);
		// Moving the second band's bar to its top must change the application's settings and write
		// them to the equalizer preference at once.
		band.setProgress(band.getMax());
		short level = ((MyApplication) app).getEqualizerSettigns().bandLevels[1];
		String saved = PreferenceManager.getDefaultSharedPreferences(app).getString("equalizer", null);
		// Equalizer.Settings parses the stored string back, so the saved second level must equal
		// the one in memory.
		assertEquals(level, new Equalizer.Settings(saved).bandLevels[1]);

		equalizer.finish();
		EqualizerActivity again = start(EqualizerActivity.class);
		SeekBar shown = (SeekBar) again.findViewById(R.id.sb2_verticalseekbar);
		// A fresh screen must show the stored level, not the default.
		assertEquals(band.getMax(), shown.getProgress());
		again.findViewById(R.id.activity_selectimg_save).performClick(); // reset
		// In these asserts a progress of 1500 pairs with band level 0, the middle of the
		// -1500..1500 range.
		assertEquals(1500, shown.getProgress());
		assertEquals(0, ((MyApplication) app).getEqualizerSettigns().bandLevels[1]);
	}

	@Test
	public void musicSettingChoosesThePlayMode() throws Exception {
		MusicSetting setting = start(MusicSetting.class);
		((RadioButton) setting.findViewById(R.id.rdb_random)).setChecked(true);
		// Checking the random button alone stores play mode 1, and a fresh screen must read it
		// back as checked.
		assertEquals(1, new SharedPreferencesHelper(app).getInt("musicPlayMode"));
		assertTrue(((RadioButton) start(MusicSetting.class).findViewById(R.id.rdb_random)).isChecked());

		player.setPlayerMode(2); // a run plays by the runner's pace
		openRecommended().findViewById(R.id.play_model_img).performClick();
		// From mode 2, one click on play_model_img must give mode 0.
		assertEquals(0, player.getPlayerMode());
	}
}
