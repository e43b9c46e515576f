package com.prilabex.app.adapter;

import android.widget.TextView;

public class CopyOfSongMenuAdapter$ViewHolder {
	public TextView musicMenuName;
    final CopyOfSongMenuAdapter adapter;
	public CopyOfSongMenuAdapter$ViewHolder(CopyOfSongMenuAdapter paramSongMenuAdapter) {
		this.adapter=paramSongMenuAdapter;
	}
}
