package com.prilabex.app.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MusicPlayMenuAdapter$ViewHolder {
	public CheckBox checkedPlayMenu;				
	public TextView playMenuName;
	
	public LinearLayout selectplayMenuLayout;

	final MusicPlayMenuAdapter adapter;

	public MusicPlayMenuAdapter$ViewHolder(MusicPlayMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
