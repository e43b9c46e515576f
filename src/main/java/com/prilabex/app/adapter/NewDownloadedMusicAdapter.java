/*
 * Shows downloaded songs with name, artist, a play-state icon and a delete area. The caller sets
 * the list and the current song id and player state; each setter calls notifyDataSetChanged so
 * rows redraw. The delete area hands the song and its position to
 * DownloadedSongDeleteClickListener.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;

import java.util.List;

public class NewDownloadedMusicAdapter extends BaseAdapter {

	public Context mContext;
	public List<Song> songList;

	/**
	 * Index 0 is the current song id and index 1 the player state. Both start at -1, so no row
	 * matches at first.
	 */
	private int[] playerInfo = new int[2];

	public NewDownloadedMusicAdapter(Context context, List<Song> list) {
		this.mContext = context;
		this.songList = list;
		playerInfo[0] = -1;
		playerInfo[1] = -1;
	}

	@Override
	public int getCount() {
		return songList.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position; row data is reached through
	 * the public songList.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_item_downloaded_music, null);
			holder = new ViewHolder();
			holder.tvMusicName = (TextView) convertView
					.findViewById(R.id.downloaded_item_title);
			holder.tvArtist = (TextView) convertView
					.findViewById(R.id.downloaded_item_sub_title);
			holder.tvSeparator = (TextView) convertView
					.findViewById(R.id.downloaded_item_sub_title_separator);
			holder.removeSongLayout = (RelativeLayout) convertView
					.findViewById(R.id.downloaded_item_delete);
			holder.tvPlayState = (ImageView) convertView
					.findViewById(R.id.downloaded_play_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Song track = songList.get(position);
		// For the current song, state 2 shows iop, 3 or 4 show iod, and 5 shows ioj. Any other
		// state, including 1, leaves the recycled view's background as it was. Every other row
		// shows ioj.
		if (track.getId() == playerInfo[0]) {
			if (playerInfo[1] == 2) {
				holder.tvPlayState.setBackgroundResource(R.drawable.iop);
			} else if (playerInfo[1] == 3 || playerInfo[1] == 4) {
				holder.tvPlayState.setBackgroundResource(R.drawable.iod);
			} else if (playerInfo[1] == 5) {
				holder.tvPlayState.setBackgroundResource(R.drawable.ioj);
			}
		} else {
			holder.tvPlayState.setBackgroundResource(R.drawable.ioj);
		}

		holder.tvMusicName.setText(track.getName());
		holder.tvMusicName.setTag(track.getId());
		holder.tvArtist.setText(track.getAuthor());

		// The separator between title and artist is always hidden here.
		holder.tvSeparator.setVisibility(View.GONE);

		// The listener is rebound each time so it gets this row's song and position.
		holder.removeSongLayout.setOnClickListener(new DownloadedSongDeleteClickListener(
				this, track, position));

		return convertView;
	}

	public class ViewHolder {
		public TextView tvMusicName, tvSeparator, tvArtist;
		public ImageView tvPlayState;
		public RelativeLayout removeSongLayout;
	}

	public void setList(List<Song> songList) {
		this.songList = songList;
		this.notifyDataSetChanged();
	}

	public void setPlayerState(int playerState) {
		playerInfo[1] = playerState;
		this.notifyDataSetChanged();
	}

	/**
	 * Stores the caller's array rather than a copy; setPlayerState then writes its slot 1.
	 */
	public void setPlayerInfo(int[] playerInfo) {
		this.playerInfo = playerInfo;
		this.notifyDataSetChanged();
	}

}
