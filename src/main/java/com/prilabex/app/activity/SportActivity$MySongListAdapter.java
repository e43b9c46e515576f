package com.prilabex.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.netbean.MusicMenu;

import java.util.List;

class SportActivity$MySongListAdapter extends BaseAdapter {
	private int[] playerInfo = new int[2];
	LayoutInflater layoutInflater;
    final SportActivity activity;
	
	public SportActivity$MySongListAdapter(SportActivity paramFunction) {
		this.activity=paramFunction;
		this.layoutInflater =
				((LayoutInflater) this.activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.playerInfo[0] = -1;
		this.playerInfo[1] = -1;
	}

	@Override
	public int getCount() {
		return this.activity.fmlist.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.fmlist.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg0) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(2130903195,
					null);
			SportActivity$MySongListAdapter$ViewHolder viewholder = new SportActivity$MySongListAdapter$ViewHolder(this);
			viewholder.musicId = (TextView) convertView
					.findViewById(R.id.music_id);
			viewholder.musicName = (TextView) convertView
					.findViewById(R.id.music_name);
			viewholder.musicArtist = (TextView) convertView
					.findViewById(R.id.music_singer);
			viewholder.musicState = (ImageView) convertView
					.findViewById(R.id.music_item_state);
			viewholder.musicState.setVisibility(View.GONE);
			viewholder.musicArtist.setVisibility(View.GONE);
			convertView.setTag(viewholder);

		}
		SportActivity$MySongListAdapter$ViewHolder viewholder = (SportActivity$MySongListAdapter$ViewHolder) convertView.getTag();
		MusicMenu fm = this.activity.fmlist.get(position);
		String strnum = (position + 1) + "";
		viewholder.musicId.setText(strnum);
		viewholder.musicName.setText(fm.getName());
		return convertView;
	}

	public void setPlayerInfo(int[] playerInfo) {
		this.playerInfo = playerInfo;
		notifyDataSetChanged();
	}

	public void setPlayerState(int state) {
		this.playerInfo[1] = state;
		notifyDataSetChanged();
	}

	public void setSongList(List<MusicMenu> fmlist) {
		this.activity.fmlist = fmlist;
		notifyDataSetChanged();
	}
}
