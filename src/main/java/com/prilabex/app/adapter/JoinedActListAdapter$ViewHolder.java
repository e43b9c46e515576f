package com.prilabex.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class JoinedActListAdapter$ViewHolder {
	public TextView mRpDistance;
	public TextView mRpTitle;
	public TextView mRpTime;
	public ImageView mRpImg;

	final JoinedActListAdapter adapter;
	
	public JoinedActListAdapter$ViewHolder(JoinedActListAdapter adapter) {
		this.adapter = adapter;
	}
}
