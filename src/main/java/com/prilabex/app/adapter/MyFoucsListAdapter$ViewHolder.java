package com.prilabex.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MyFoucsListAdapter$ViewHolder {
	public ImageView foucs_image;
	public ImageView gender;
	public TextView foucs_name;
	public TextView foucs_title;
	public TextView foucs_jl;
	public Button iscare;

	final MyFoucsListAdapter adapter;

	public MyFoucsListAdapter$ViewHolder(MyFoucsListAdapter adapter) {
		this.adapter = adapter;
	}
}
