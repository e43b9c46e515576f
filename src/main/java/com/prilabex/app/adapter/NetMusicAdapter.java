/*
 * Binds a list of Song objects to rows that show a running number, name and artist, a
 * playback-state icon, an expandable action menu and an optional selection checkbox. Callers drive
 * the display by pushing state through the setters: the current song id and player state, which
 * row's menu is open, whether multi-select is on, and which menu type to show. Each setter calls
 * notifyDataSetChanged, so getView redraws every visible row from that state. Clicks on rows,
 * checkboxes and menu actions go to separate listener objects that receive this adapter and the
 * row's song or holder.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.activity.NetMusicPlayList;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.SongDao;
import com.prilabex.app.interfaces.MusicPlayActions;

import java.util.ArrayList;
import java.util.HashMap;

public class NetMusicAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Song> songList;
	/**
	 * Two slots: index 0 is the id of the song the player is on, and index 1 is its player state
	 * code. Both start at -1, so no row matches until a caller sets them.
	 */
	private int[] playerInfo = new int[2];
	/**
	 * Index 0 is the position of the row whose action menu is toggled, and index 1 is 1 for open
	 * or 0 for closed. The initial -1 in both keeps every menu closed.
	 */
	private int[] menuTag = new int[2];
	private boolean moreSelectState;
	/**
	 * 1 shows the cancel action instead of add-to-menu. Any other value, including the initial -1,
	 * shows add-to-menu.
	 */
	private int menuType;

	public static HashMap<String, Song> map = new HashMap<String, Song>();

	ListHeightCallback itemHeightListener;
	MusicPlayActions itemListener;

	public NetMusicAdapter(Context context, ArrayList<Song> songList) {
		this.context = context;
		this.songList = songList;
		playerInfo[0] = -1;
		playerInfo[1] = -1;
		menuTag[0] = -1;
		menuTag[1] = -1;
		menuType = -1;
	}

	@Override
	public int getCount() {
		return songList.size();
	}

	@Override
	public Song getItem(int position) {
		return songList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder stored as its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_music_item_v, null);
			holder = new ViewHolder();
			holder.musicId = (TextView) convertView
					.findViewById(R.id.music_id_v);
			holder.musicName = (TextView) convertView
					.findViewById(R.id.music_name_v);
			holder.musicArist = (TextView) convertView
					.findViewById(R.id.music_artist_v);
			holder.musicPlayingState = (ImageView) convertView
					.findViewById(R.id.music_paly_state);
			holder.musicControlSw = (ImageView) convertView
					.findViewById(R.id.menu_control_sw);
			holder.musicCroLayout = (LinearLayout) convertView
					.findViewById(R.id.music_layout_v);
			holder.musicSelect = (CheckBox) convertView
					.findViewById(R.id.music_more_item_select);
			holder.musicInfoLayout = (LinearLayout) convertView
					.findViewById(R.id.musci_item_info_detail_layout);
			holder.musicControlLayout = (LinearLayout) convertView
					.findViewById(R.id.musci_menu_control_layout);
			holder.musicCancelLayout = (LinearLayout) convertView
					.findViewById(R.id.music_item_cancel_layout);
			holder.musicShareLayout = (LinearLayout) convertView
					.findViewById(R.id.music_item_share_layout);
			holder.musicAdd2MenuLayout = (LinearLayout) convertView
					.findViewById(R.id.music_add_to_menu_layout);
			holder.musicDownloadLayout = (LinearLayout) convertView
					.findViewById(R.id.music_item_download_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Song song = songList.get(position);
		// Only the row whose song id equals playerInfo[0] reflects the player state. State 2 shows
		// iop; 1, 3 or 4 show iod; 5 falls back to the same ioj or ios choice as other rows. Any
		// other state leaves whatever background the recycled view last had.
		if (song.getId() == playerInfo[0]) {
			if (playerInfo[1] == 2) {
				holder.musicPlayingState.setBackgroundResource(R.drawable.iop);
			} else if (playerInfo[1] == 3 || playerInfo[1] == 4
					|| playerInfo[1] == 1) {
				holder.musicPlayingState.setBackgroundResource(R.drawable.iod);
			} else if (playerInfo[1] == 5) {
				if (SongDao.getInstance(context).findById(song.getId()) == null) {
					holder.musicPlayingState
							.setBackgroundResource(R.drawable.ioj);
				} else {
					holder.musicPlayingState
							.setBackgroundResource(R.drawable.ios);
				}
			}
		} else {
			// The icon is ioj when SongDao finds no record for this id and ios when it does, which
			// means one DAO lookup per bound row.
			if (SongDao.getInstance(context).findById(song.getId()) == null) {
				holder.musicPlayingState.setBackgroundResource(R.drawable.ioj);
			} else {
				holder.musicPlayingState.setBackgroundResource(R.drawable.ios);
			}

		}

		// Numbering is one-based, so position 0 shows "1". The name view's tag carries the song
		// id.
		holder.musicId.setText("" + (position + 1));
		holder.musicName.setText(song.getName());
		holder.musicName.setTag(song.getId());
		holder.musicArist.setText(song.getAuthor());

		if (menuType == 1) {
			holder.musicAdd2MenuLayout.setVisibility(View.GONE);
			holder.musicCancelLayout.setVisibility(View.VISIBLE);
		} else {
			holder.musicCancelLayout.setVisibility(View.GONE);
			holder.musicAdd2MenuLayout.setVisibility(View.VISIBLE);
		}

		// The menu is hidden first so a recycled row never keeps another row's open menu. Only
		// position menuTag[0] with menuTag[1] == 1 shows it. Example: menuTag {3, 1} opens the
		// fourth row's menu, and every other row shows the shrink arrow.
		holder.musicControlLayout.setVisibility(View.GONE);
		if (position == menuTag[0]) {
			if (menuTag[1] == 1) {
				holder.musicControlLayout.setVisibility(View.VISIBLE);
				holder.musicControlSw.setImageResource(R.drawable.expand_menu);
			} else if (menuTag[1] == 0) {
				holder.musicControlLayout.setVisibility(View.GONE);
				holder.musicControlSw
						.setImageResource(R.drawable.arrow_shrink_menu);
			}
		} else {
			holder.musicControlLayout.setVisibility(View.GONE);
			holder.musicControlSw.setImageResource(R.drawable.arrow_shrink_menu);
		}

		// A new listener is attached on every bind so that it carries this row's position and
		// holder, not those of the row the view was recycled from.
		holder.musicCroLayout
				.setOnClickListener(new NetMusicExpandClickListener(this,
						holder, position));

		// Each bound row also writes NetMusicPlayList's static flag and checked list. With
		// multi-select on, every bind assigns a new empty list. With it off, the list is set to
		// null and the checkbox is cleared, so recycled rows come back unchecked.
		if (moreSelectState) {
			NetMusicPlayList.curMoreSelectState = true;
			holder.musicSelect.setVisibility(View.VISIBLE);
			NetMusicPlayList.checkedSongList = new ArrayList<Song>();
		} else {
			NetMusicPlayList.curMoreSelectState = false;
			holder.musicSelect.setVisibility(View.GONE);
			holder.musicSelect.setChecked(false);
			NetMusicPlayList.checkedSongList = null;
		}

		holder.musicSelect.setOnClickListener(new SongSelectClickListener(this,
				song, holder));

		holder.musicDownloadLayout
				.setOnClickListener(new SongDownloadClickListener(this, song));

		holder.musicAdd2MenuLayout
				.setOnClickListener(new SongAddToMenuClickListener(this, song));

		holder.musicCancelLayout
				.setOnClickListener(new SongRemoveFromMenuClickListener(this,
						song));

		return convertView;
	}

	/**
	 * Changes only the state slot. The song id in playerInfo[0] stays, so this suits state changes
	 * of the current song.
	 */
	public void setPlayerState(int playerState) {
		playerInfo[1] = playerState;
		this.notifyDataSetChanged();
	}

	/**
	 * The caller's array is kept itself, not copied, so a later setPlayerState writes into that
	 * same array. The array needs at least two elements.
	 */
	public void setPlayerInfo(int[] playerInfo) {
		this.playerInfo = playerInfo;
		this.notifyDataSetChanged();
	}

	public void setList(ArrayList<Song> songList) {
		this.songList = songList;
		this.notifyDataSetChanged();
	}

	public NetMusicAdapter setItemHeightListener(ListHeightCallback listener) {
		this.itemHeightListener = listener;
		return this;
	}

	public NetMusicAdapter setItemListener(MusicPlayActions listener) {
		this.itemListener = listener;
		return this;
	}

	/**
	 * The array is shared in the same way as in setPlayerInfo and is expected to hold {position,
	 * open flag}.
	 */
	public void setMenuTag(int[] tag) {
		menuTag = tag;
		this.notifyDataSetChanged();
	}

	public void setMoreSelectState(boolean state) {
		moreSelectState = state;
		this.notifyDataSetChanged();
	}

	public void setMenuType(int type) {
		this.menuType = type;
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the live list the adapter draws from, not a copy.
	 */
	public ArrayList<Song> getSongList() {
		return songList;
	}

	public class ViewHolder {
		public TextView musicId, musicName, musicArist;
		public ImageView musicPlayingState, musicControlSw;
		public LinearLayout musicCroLayout, musicInfoLayout,
				musicControlLayout;
		public LinearLayout musicCancelLayout, musicShareLayout,
				musicAdd2MenuLayout, musicDownloadLayout;
		public CheckBox musicSelect;
	}

}
