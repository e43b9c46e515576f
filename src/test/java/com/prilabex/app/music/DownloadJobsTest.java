/*
 * Checks the music download jobs end to end under Robolectric. Songs of the first recommended menu
 * are downloaded from the test server and move from the downloading page to the downloaded page.
 * They are then played offline, deleted one at a time or all at once, left unfinished by a missing
 * file, downloaded as a whole menu, and resumed after a restart. The checks read the downloads
 * screen's pages, DownloadedSongDao's rows and DownloadService's download manager. Holding
 * server.store()'s lock keeps the files from being served while the test acts on pending
 * downloads.
 */
package com.prilabex.app.music;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.prilabex.app.R;
import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.MusicDownloadList;
import com.prilabex.app.activity.NetMusicPlayList;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.download.DownloadService;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.service.MediaPlayerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadJobsTest extends MusicTest {

	/** The list on a page of the downloads screen: 0 downloaded menus, 1 downloaded songs, 2 downloading. */
	private static ListView tab(MusicDownloadList screen, int page) {
		// Pages are the fragments in order; the menus page uses fmlistview, and the two song pages
		// use listView.
		return (ListView) screen.getSupportFragmentManager().getFragments().get(page).getView()
				.findViewById(page == 0 ? R.id.fmlistview : R.id.listView);
	}

	private static void download(NetMusicPlayList songs, int position) {
		ListView list = (ListView) songs.findViewById(R.id.mNetMusicListView);
		// Taps the download button on the given row of the song list.
		row(list, position).findViewById(R.id.music_item_download_layout).performClick();
	}

	/** Downloads the first recommended menu's two songs and opens the downloads screen. */
	private MusicDownloadList downloadBoth() throws Exception {
		NetMusicPlayList songs = openRecommended();
		download(songs, 0);
		download(songs, 1);
		// Waits until both songs are saved in DownloadedSongDao before opening the downloads
		// screen.
		waitFor(() -> DownloadedSongDao.getInstance(app).findAll().size() == 2);
		return start(MusicDownloadList.class);
	}

	@Test
	public void downloadsTwoSongsThatMoveFromDownloadingToDownloaded() throws Exception {
		NetMusicPlayList songs = openRecommended();
		MusicDownloadList downloads;
		Button toggle;
		synchronized (server.store()) { // a slow network: the files are not served yet
			download(songs, 0);
			download(songs, 1);
			downloads = start(MusicDownloadList.class);
			downloads.findViewById(R.id.rb_music_downloading).performClick();
			idleFor(100);
			// Both queued songs are on the downloading page.
			assertEquals(2, tab(downloads, 2).getCount());
			toggle = (Button) downloads.findViewById(R.id.toggleButton);
			toggle.performClick(); // "start all": nothing is paused yet
			toggle.performClick(); // "pause all"
			// After pausing, the button offers startall.
			assertEquals(app.getString(R.string.startall), toggle.getText().toString());
		}
		// Half a second passes after the lock is released; paused downloads must stay unfinished
		// on the downloading page.
		Thread.sleep(500);
		idleFor(100);
		assertEquals(0, DownloadedSongDao.getInstance(app).findAll().size());
		assertEquals(2, tab(downloads, 2).getCount());

		toggle.performClick(); // "start all"
		MusicDownloadList screen = downloads;
		// Both songs leave the downloading page and show on the downloaded page.
		waitFor(() -> tab(screen, 2).getCount() == 0 && tab(screen, 1).getCount() == 2);
		// Each saved file must be exactly 4044 bytes long.
		for (Song song : DownloadedSongDao.getInstance(app).findAll())
			assertEquals(4044, new File(song.getLocal_path()).length());
	}

	@Test
	public void playsADownloadedSongWithTheNetworkOff() throws Exception {
		downloadBoth();
		List<Song> downloaded = DownloadedSongDao.getInstance(app).findAll();
		// The shadow media player can only prepare sources it has media info for; each saved file
		// gets a 30000 ms duration and no preparation delay.
		for (Song song : downloaded)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getLocal_path()),
					new ShadowMediaPlayer.MediaInfo(30000, 0));
		MusicMenu menu = new MusicMenu();
		menu.setMusicmenuid(1);
		// FmDetail opens menu id 1 and starts playing; the test waits for player state 3.
		start(FmDetail.class, new Intent(app, FmDetail.class).putExtra("MusicMenu", menu));
		waitFor(() -> player.getPlayerState() == 3);

		// The network is switched off before skipping to the next song.
		network(-1);
		int before = player.getSongId();
		player.nextPlayer();
		// The next song must reach state 3 with a different id, so it plays without the network.
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() != before);
		assertTrue(player.getPlayingState());
		// The song now playing is looked up by its id, and the player's data source must be that
		// song's local file.
		Song playing = DownloadedSongDao.getInstance(app).findById(player.getSongId());
		assertEquals(DataSource.toDataSource(playing.getLocal_path()),
				shadowOf(MediaPlayerService.mPlayer).getDataSource());
	}

	@Test
	public void deletesADownloadedSong() throws Exception {
		MusicDownloadList downloads = downloadBoth();
		ListView done = tab(downloads, 1);
		String file = DownloadedSongDao.getInstance(app).findAll().get(0).getLocal_path();
		// Removing the first row updates the list at once, with no idling, and deletes both the
		// DAO row and the file.
		row(done, 0).findViewById(R.id.layout_remove_song).performClick();
		assertEquals(1, done.getAdapter().getCount());
		assertEquals(1, DownloadedSongDao.getInstance(app).findAll().size());
		assertFalse(new File(file).exists());
	}

	@Test
	public void clearsAllDownloadedSongs() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MusicDownloadList downloads = downloadBoth();
		List<Song> downloaded = DownloadedSongDao.getInstance(app).findAll();
		downloads.findViewById(R.id.manageButton).performClick();
		// Confirming the dialog clears the page, the DAO rows and every saved file.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitFor(() -> tab(downloads, 1).getCount() == 0);
		assertTrue(DownloadedSongDao.getInstance(app).findAll().isEmpty());
		for (Song song : downloaded)
			assertFalse(new File(song.getLocal_path()).exists());
	}

	@Test
	public void aDownloadWhoseUrlAnswers404StaysUnfinishedUntilCleared() throws Exception {
		NetMusicPlayList songs = openRecommended();
		adapter(songs).getItem(0).setUrl(SONGS + "9.wav"); // a file the server no longer has
		download(songs, 0);
		// After half a second the failed download stays in the manager in state 2, with nothing
		// saved.
		Thread.sleep(500);
		idleFor(100);
		assertEquals(1, DownloadService.getDownloadManager(app).getDownloadInfoListCount());
		assertEquals(2, DownloadService.getDownloadManager(app).getDownloadInfo(0).getState()); // paused
		assertTrue(DownloadedSongDao.getInstance(app).findAll().isEmpty());

		MusicDownloadList downloads = start(MusicDownloadList.class);
		downloads.findViewById(R.id.rb_music_downloading).performClick();
		idleFor(100);
		assertEquals(1, tab(downloads, 2).getCount());
		// The clear button of the downloading page sits in fragment 2.
		View manage = downloads.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.manageButton);
		manage.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick(); // ok
		// The manager drops the download at once; the page empties only after idling.
		assertEquals(0, DownloadService.getDownloadManager(app).getDownloadInfoListCount());
		idleFor(100);
		assertEquals(0, tab(downloads, 2).getCount());
		manage.performClick(); // nothing left to clear
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
		// Clearing an empty queue still closes the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void downloadsAWholeMenuFromItsPlayerScreen() throws Exception {
		MusicMenu menu = new MusicMenu();
		menu.setMusicmenuid(1);
		menu.setName("晨跑节奏");
		menu.setBigCoverUrl("files/pic/cover.png");
		FmDetail screen = start(FmDetail.class, new Intent(app, FmDetail.class).putExtra("MusicMenu", menu));
		waitFor(() -> player.getPlayerState() == 3);
		// The menu's download button asks first; ok queues the menu's songs, and the test waits
		// until both are saved.
		screen.findViewById(R.id.fm_detail_download).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> DownloadedSongDao.getInstance(app).findAll().size() == 2);
		MusicDownloadList downloads = start(MusicDownloadList.class);
		waitFor(() -> { // the downloaded menus are read off the main thread, shown 100 ms later
			idleFor(100);
			// The menus list wraps its adapter in a HeaderViewListAdapter, so the count comes from
			// the wrapped adapter and leaves out any header or footer views.
			return ((HeaderViewListAdapter) tab(downloads, 0).getAdapter()).getWrappedAdapter().getCount() == 1;
		});
	}

	@Test
	public void anUnfinishedDownloadGoesOnWhenTheAppStartsAgain() throws Exception {
		NetMusicPlayList songs = openRecommended();
		synchronized (server.store()) { // the app is closed while the song downloads
			download(songs, 0);
			// The service is created and destroyed while the download is still pending, so that
			// download must outlive the service.
			Robolectric.buildService(DownloadService.class).create().destroy();
		}
		Thread.sleep(300);
		idleFor(100);
		// Nothing is saved after the lock is released, so the download did not go on by itself.
		assertTrue(DownloadedSongDao.getInstance(app).findAll().isEmpty());

		Field manager = DownloadService.class.getDeclaredField("downloadManager"); // a new process
		manager.setAccessible(true);
		// Nulls the static downloadManager field so the next start finds no manager left from this
		// run.
		manager.set(null, null);
		start(MainActivity.class);
		// The app starts again, and 6 seconds of main-thread time pass before the test waits for
		// the one song to be saved.
		idleFor(6000);
		waitFor(() -> DownloadedSongDao.getInstance(app).findAll().size() == 1);
	}
}
