package com.prilabex.app.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.netroid.image.NetworkImageView;

public class GridDownloadedMusicListAdapter$ViewHolder {

	public RelativeLayout mAlblumLayout;

	public TextView tvTitle;
	public TextView tvSubTitle;

	public ImageView mDelete;
	public ImageView mMusicMenuType;

	public NetworkImageView ivCover;
	public TextView tvDuration;
	public TextView tvHeartRate;
	public CheckBox cbCollection;

	final GridDownloadedMusicListAdapter adapter;

	public GridDownloadedMusicListAdapter$ViewHolder(GridDownloadedMusicListAdapter adapter) {
		this.adapter = adapter;
	}

}
