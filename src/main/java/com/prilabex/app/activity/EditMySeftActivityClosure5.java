package com.prilabex.app.activity;

import com.prilabex.app.view.HorizontalScrollListener;

class EditMySeftActivityClosure5 implements HorizontalScrollListener {

	final EditMySeftActivity activity;

	EditMySeftActivityClosure5(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void OnHorScrollChange(int i, int j, int k, int l)
	{
		activity.weight = i;
		activity.edit_tz.setText((new StringBuilder(String.valueOf(i))).append("kg").toString());
	}
}
