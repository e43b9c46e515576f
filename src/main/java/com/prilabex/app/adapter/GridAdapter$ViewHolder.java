package com.prilabex.app.adapter;

import android.widget.ImageView;

public class GridAdapter$ViewHolder {

	public ImageView image;
	final GridAdapter adapter;

	public GridAdapter$ViewHolder(GridAdapter adapter) {
		this.adapter = adapter;
	}
}
