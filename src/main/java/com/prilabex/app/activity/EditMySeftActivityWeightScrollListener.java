/*
 * Horizontal scroll callback that keeps the activity's weight field and its label in step with the
 * first scroll value, e.g. 60 shows "60kg".
 */
package com.prilabex.app.activity;

import com.prilabex.app.view.HorizontalScrollListener;

class EditMySeftActivityWeightScrollListener implements HorizontalScrollListener {

	final EditMySeftActivity activity;

	EditMySeftActivityWeightScrollListener(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void OnHorScrollChange(int i, int j, int k, int l)
	{
		activity.weight = i;
		activity.edit_tz.setText((new StringBuilder(String.valueOf(i))).append("kg").toString());
	}
}
