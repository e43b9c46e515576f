package com.prilabex.app.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.netroid.image.NetworkImageView;

public class GridMusicListAdapter$ViewHolder {

	public RelativeLayout mAlblumLayout;

	public TextView tvTitle;
	public TextView tvSubTitle;

	public ImageView mPlayIcon;

	public NetworkImageView ivCover;
	public TextView tvDuration;
	public TextView tvHeartRate;
	public CheckBox cbCollection;

	final GridMusicListAdapter adapter;

	public GridMusicListAdapter$ViewHolder(GridMusicListAdapter adapter) {
		this.adapter = adapter;
	}

}
