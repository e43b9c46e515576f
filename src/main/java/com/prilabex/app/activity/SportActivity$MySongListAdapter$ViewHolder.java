package com.prilabex.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class SportActivity$MySongListAdapter$ViewHolder {
	public TextView musicId;
	public TextView musicName;
	public TextView musicArtist;
	public ImageView musicState;
    final SportActivity$MySongListAdapter adapter;
	
	public SportActivity$MySongListAdapter$ViewHolder(SportActivity$MySongListAdapter paramFunction$MySongListAdapter) {
		this.adapter=paramFunction$MySongListAdapter;
	}
}
