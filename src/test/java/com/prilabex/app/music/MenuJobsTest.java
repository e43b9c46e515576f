/*
 * Drives the music-menu screens through clicks and typed text, then checks each result on both
 * sides: the local MusicMenuSyncDao or list adapters, and the rows in the server store's menus and
 * collects tables. The app's requests finish later than the clicks. Because of that, each check
 * after a click first polls with waitFor until the change shows, and only then asserts. The menu
 * helper reads the server's menus table by name. addToNewMenu finishes the add-to-menu popup, so
 * the two tests that use it must open that popup from the recommended song list first.
 */
package com.prilabex.app.music;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.R;
import com.prilabex.app.activity.LoginActivity;
import com.prilabex.app.activity.MusicMenuActivity;
import com.prilabex.app.activity.MusicMenuSearchActivity;
import com.prilabex.app.activity.MusicRecommendList;
import com.prilabex.app.activity.MySetActivity;
import com.prilabex.app.activity.NetMusicPlayList;
import com.prilabex.app.adapter.MyMusicMenuAdapter;
import com.prilabex.app.db.MusicMenuSyncDao;
import com.prilabex.app.model.MusicMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class MenuJobsTest extends MusicTest {

	/**
	 * Scans the server's menus table in order and returns the first row whose name equals the
	 * given one, or null if there is none. A caller that reads songs from the result must wait for
	 * the row to exist first, which addToNewMenu does before these tests read it.
	 */
	private JSONObject menu(String name) {
		JSONArray menus = server.store().table("menus");
		for (int i = 0; i < menus.size(); i++)
			if (name.equals(menus.getJSONObject(i).getString("name")))
				return menus.getJSONObject(i);
		return null;
	}

	@Test
	public void collectsAndUncollectsARecommendedMenu() throws Exception {
		NetMusicPlayList songs = openRecommended();
		// The same mCollect button both collects and uncollects. The first click should add menu
		// id 1 to the local sync table and one row to the server's collects table.
		songs.findViewById(R.id.mCollect).performClick();
		waitFor(() -> MusicMenuSyncDao.getInstance(app).exists(1));
		// Read once the local record is there; the test expects the server row to exist by then.
		assertEquals(1, server.store().table("collects").size());

		// A second click reverses the first, removing both the local record and the server row.
		songs.findViewById(R.id.mCollect).performClick();
		waitFor(() -> !MusicMenuSyncDao.getInstance(app).exists(1));
		assertEquals(0, server.store().table("collects").size());
	}

	@Test
	public void aMenuCollectedBeforeLoggingOutIsNotTheNextRunners() throws Exception {
		openRecommended().findViewById(R.id.mCollect).performClick();
		waitFor(() -> MusicMenuSyncDao.getInstance(app).exists(1));
		// Logging out goes through the settings screen's zx_button. It must lead to LoginActivity
		// before a second account is registered and logged in.
		MySetActivity set = start(MySetActivity.class);
		set.findViewById(R.id.zx_button).performClick();
		next(set, LoginActivity.class); // logged out
		signUp("13800000002", "Bob");
		logIn("13800000002");
		// Menu 1 was collected under the first account, so it must not show as collected for the
		// account now logged in.
		assertFalse(MusicMenuSyncDao.getInstance(app).exists(1));
	}

	@Test
	public void addsASongToANewMenuOfMineAndRemovesIt() throws Exception {
		NetMusicPlayList songs = openRecommended();
		ListView list = (ListView) songs.findViewById(R.id.mNetMusicListView);
		// The first song's add-to-menu control opens the popup that addToNewMenu works on.
		row(list, 0).findViewById(R.id.music_add_to_menu_layout).performClick();
		addToNewMenu(songs, "Hill repeats");
		waitFor(() -> menu("Hill repeats").getJSONArray("songs").size() == 1);

		MusicMenuActivity menus = start(MusicMenuActivity.class);
		ListView myMenus = (ListView) menus.findViewById(R.id.my_music_menu_list_view);
		// Only the menu just created belongs to this account, so exactly one row is expected.
		waitFor(() -> myMenus.getAdapter() != null && myMenus.getCount() == 1);
		assertEquals("Hill repeats", ((MyMusicMenuAdapter) myMenus.getAdapter()).getMenu(0).getName());
		// Clicking the row starts the song list; next(menus) hands back that intent so it can be
		// started here.
		myMenus.performItemClick(null, 0, 0);
		NetMusicPlayList mySongs = start(NetMusicPlayList.class, next(menus));
		waitFor(() -> adapter(mySongs) != null && adapter(mySongs).getCount() == 1);
		// The first song's cancel control asks for confirmation. Clicking mOk on the newest dialog
		// then removes the song from the menu on the server.
		row((ListView) mySongs.findViewById(R.id.mNetMusicListView), 0)
				.findViewById(R.id.music_item_cancel_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mOk).performClick();
		waitFor(() -> menu("Hill repeats").getJSONArray("songs").isEmpty());
	}

	@Test
	public void addsTwoChosenSongsToAMenuOfMine() throws Exception {
		NetMusicPlayList songs = openRecommended();
		// mMusicSelect turns on selection and the first two rows are ticked. selectAddLayout then
		// opens the same popup as the single-song path, this time carrying both songs.
		songs.findViewById(R.id.mMusicSelect).performClick();
		ListView list = (ListView) songs.findViewById(R.id.mNetMusicListView);
		for (int i = 0; i < 2; i++)
			row(list, i).findViewById(R.id.music_more_item_select).performClick();
		songs.findViewById(R.id.selectAddLayout).performClick();
		addToNewMenu(songs, "Hill repeats");
		waitFor(() -> menu("Hill repeats").getJSONArray("songs").size() == 2);
	}

	/** From the open add-to-menu popup: makes a new menu of mine by that name and puts the songs into it. */
	private void addToNewMenu(NetMusicPlayList songs, String name) throws Exception {
		// The popup is read straight from the activity's window_songToMenu field.
		PopupWindow popup = songs.window_songToMenu;
		ListView mine = (ListView) popup.getContentView().findViewById(R.id.songmenu_list);
		waitFor(() -> mine.getAdapter() != null); // my menus, none yet, listed before a new one is made
		// btn_addMusicMenu opens a naming dialog, and the newest dialog is taken to be that one.
		popup.getContentView().findViewById(R.id.btn_addMusicMenu).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.add_menu_edit)).setText(name);
		dialog.findViewById(R.id.mOk).performClick();
		// The test waits first for the server row, then for a one-row list. Since the list started
		// empty, this makes sure position 0 is the new menu before it is clicked.
		waitFor(() -> menu(name) != null);
		waitFor(() -> mine.getCount() == 1);
		mine.performItemClick(null, 0, 0);
	}

	@Test
	public void createsAndDeletesAMenu() throws Exception {
		MusicMenuActivity menus = start(MusicMenuActivity.class);
		ListView myMenus = (ListView) menus.findViewById(R.id.my_music_menu_list_view);
		waitFor(() -> myMenus.getAdapter() != null);
		// top_right opens the naming dialog. Its text field here is get_edit_text, not the
		// add_menu_edit of the popup path.
		menus.findViewById(R.id.top_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.get_edit_text)).setText("Tempo");
		// customAlertCancelButton is the click after which the menu appears in both the list and
		// the server table.
		dialog.findViewById(R.id.customAlertCancelButton).performClick();
		waitFor(() -> myMenus.getCount() == 1 && menu("Tempo") != null);

		View row = row(myMenus, 0);
		// music_sw_layout is clicked first. Then row 0 is fetched again, rather than reusing row,
		// before its music_menu_delete control is clicked.
		row.findViewById(R.id.music_sw_layout).performClick();
		row(myMenus, 0).findViewById(R.id.music_menu_delete).performClick();
		waitFor(() -> myMenus.getCount() == 0);
		// Deleting removes the menu row from the server too, not only from the list.
		assertNull(menu("Tempo"));
	}

	@Test
	public void searchesMenusByAWordAndByAWordMatchingNothing() throws Exception {
		MusicRecommendList recommended = start(MusicRecommendList.class);
		// top_right on the recommended list starts the search screen, and next(recommended)
		// returns its intent.
		recommended.findViewById(R.id.top_right).performClick();
		MusicMenuSearchActivity search = start(MusicMenuSearchActivity.class, next(recommended));
		EditText word = (EditText) search.findViewById(R.id.menu_search);
		GridView found = (GridView) search.findViewById(R.id.search_menu_grid);
		word.setText("night");
		// The search runs on the keyboard's search action, so each word is followed by
		// onEditorAction.
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> found.getAdapter() != null && found.getCount() == 1);
		// Exactly one menu matches the word, and the grid's first item must carry this exact name.
		assertEquals("夜跑轻音", ((MusicMenu) found.getAdapter().getItem(0)).getName());

		word.setText("zzz");
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A word that matches no menu must leave the grid empty rather than keep the earlier hit.
		waitFor(() -> found.getCount() == 0);
	}
}
