/*
 * Lists the songs of a play queue with a one-based number, name, artist and a play-state icon. The
 * caller pushes the current song id and player state through setPlayerInfo and setPlayerState, and
 * each of these redraws the list. While binding, the row matching the current song reports its
 * position to the application object.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;

import java.util.List;

public class PlayingListAdapter extends BaseAdapter {

	private Context context;
	private List<Song> songList;
	private int[] playerInfo = new int[2];
	/**
	 * Application object, taken from the context in the constructor. getView stores the playing
	 * row's position in it.
	 */
	private MyApplication app = null;

	public PlayingListAdapter(Context context, List<Song> songList) {
		this.context = context;
		this.songList = songList;

		playerInfo[0] = -1;
		playerInfo[1] = -1;

		if (null == app) {
			app = (MyApplication) context.getApplicationContext();
		}

	}

	@Override
	public int getCount() {
		return songList.size();
	}

	@Override
	public Object getItem(int position) {
		return getSong(position);
	}

	/**
	 * Throws for a position outside the list, as getItem does through it.
	 */
	public Song getSong(int pos) {
		Song song = songList.get(pos);
		return song;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_music_item_h, null);
			holder = new ViewHolder();
			holder.musicId = (TextView) convertView
					.findViewById(R.id.music_id_v);
			holder.musicName = (TextView) convertView
					.findViewById(R.id.music_name_v);
			holder.musicAuther = (TextView) convertView
					.findViewById(R.id.music_artist_h);
			holder.musicPlayState = (ImageView) convertView
					.findViewById(R.id.music_play_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Song song = songList.get(position);
		holder.musicId.setText("" + (position + 1));
		holder.musicName.setText(song.getName());
		holder.musicAuther.setText(song.getAuthor());
		holder.musicAuther.setTag(song.getId());
		
		// For the current song, 2 shows ic_track_playing and 3 or 4 show ic_track_pauseing; these
		// three also record the position in the application. State 5 shows ic_track_pause without
		// recording. Other states leave the recycled view's icon unchanged. The stored position
		// updates only when this row is bound.
		if (song.getId() == playerInfo[0]) {
			if (playerInfo[1] == 2) {
				holder.musicPlayState.setBackgroundResource(R.drawable.ic_track_playing);
				app.setPlayingPosition(position);
			} else if (playerInfo[1] == 3 || playerInfo[1] == 4) {
				holder.musicPlayState.setBackgroundResource(R.drawable.ic_track_pauseing);
				app.setPlayingPosition(position);
			} else if (playerInfo[1] == 5) {
				holder.musicPlayState.setBackgroundResource(R.drawable.ic_track_pause);
			}
		} else {
			holder.musicPlayState.setBackgroundResource(R.drawable.ic_track_pause);
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView musicId, musicName, musicAuther;
		public ImageView musicPlayState;
	}

	/**
	 * Updates only the state slot of the shared array and keeps the current song id.
	 */
	public void setPlayerState(int playerState) {
		playerInfo[1] = playerState;
		this.notifyDataSetChanged();
	}

	/**
	 * The caller's array is kept without copying, so it needs at least two elements.
	 */
	public void setPlayerInfo(int[] playerInfo) {
		this.playerInfo = playerInfo;
		this.notifyDataSetChanged();
	}

}
