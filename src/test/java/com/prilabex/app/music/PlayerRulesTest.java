package com.prilabex.app.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player service's rules: play modes, the ends of the list, a song whose file can't be had. */
public class PlayerRulesTest extends MusicTest {

	/** Plays a list of the stand-in's songs from the given one, as the song-list screens hand it over. */
	private void play(int first, int... ids) throws Exception {
		List<Song> songs = new ArrayList<Song>();
		for (int id : ids) {
			Song song = new Song();
			song.setId((long) id);
			song.setName("song " + id);
			song.setUrl(SONGS + id + ".wav");
			songs.add(song);
		}
		// The service reads this static list on resetPlayerList, so it must be set before the
		// reset.
		Constants.mNetMusicList = songs;
		player.resetPlayerList();
		// The wait below checks the song id equals first, so first must be one of the given ids.
		player.player(first, 0, null);
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() == first);
	}

	private void next(int expected) throws Exception {
		player.nextPlayer();
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() == expected);
	}

	@Test
	public void inOrderNextAndPreviousWrapAtTheEndsOfTheList() throws Exception {
		player.setPlayerMode(0);
		// From 2, next goes 3 then wraps to 1, and previous from 1 wraps back to 3.
		play(2, 1, 2, 3);
		next(3);
		next(1);
		player.previousPlayer();
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() == 3);
	}

	@Test
	public void aFinishedSongGoesOnToTheNextAndTheLastToTheFirst() throws Exception {
		player.setPlayerMode(0);
		play(3, 1, 2, 3);
		// The player reports completion once the song's 30000 ms have passed. Song 3 is last, so
		// the next song must be 1.
		idleFor(30000); // the song's length: the player reports it complete
		waitFor(() -> player.getPlayerState() == 3 && player.getSongId() == 1);
	}

	@Test
	public void randomNextNeverRepeatsAndPreviousRetracesTheSongsPlayed() throws Exception {
		player.setPlayerMode(1);
		play(1, 1, 2, 3);
		List<Integer> played = new ArrayList<Integer>();
		played.add(1);
		// Two more songs of three with no repeat means every song is played once.
		for (int i = 0; i < 2; i++) {
			int before = player.getSongId();
			player.nextPlayer();
			waitFor(() -> player.getPlayerState() == 3 && player.getSongId() != before);
			played.add(player.getSongId());
		}
		// Previous walks the played order backwards from the second to last song: first the middle
		// song, then song 1.
		for (int i = played.size() - 2; i >= 0; i--) {
			int expected = played.get(i);
			player.previousPlayer();
			waitFor(() -> player.getPlayerState() == 3 && player.getSongId() == expected);
		}
	}

	@Test
	public void oneSongLoopRepeatsTheSong() throws Exception {
		player.setPlayerMode(3);
		play(2, 1, 2, 3);
		// After the song's full length the same song must still be playing.
		idleFor(30000);
		assertEquals(2, player.getSongId());
		assertTrue(player.getPlayingState());
	}

	@Test
	public void aSongNeitherDownloadedNorReachableIsNotPlayed() throws Exception {
		player.setPlayerMode(0);
		// None of these songs is downloaded, so with no network the next one can't be had. The
		// player shows the no-network toast and stays stopped.
		play(1, 1, 2, 3);
		network(-1);
		player.nextPlayer();
		waitFor(() -> app.getString(R.string.no_net).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(player.getPlayingState());
	}

	@Test
	public void losingTheSoundOrTheEarphonesPauses() throws Exception {
		play(1, 1, 2, 3);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The listener the player gave with its last focus request is the one the system would
		// call.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS); // another player takes the sound
		assertEquals(2, player.getPlayerState());
		assertFalse(player.getPlayingState());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(player.getPlayingState());

		// The noisy broadcast goes through a receiver, so the pause is only seen after an idle.
		app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); // earphones unplugged
		idleFor(10);
		assertEquals(2, player.getPlayerState());
		assertFalse(player.getPlayingState());
	}
}
