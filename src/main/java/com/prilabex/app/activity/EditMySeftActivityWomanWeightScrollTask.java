/*
 * Runnable that smoothly scrolls the horizontal scroll view along x to the offset valueToOffset
 * returns for 50, leaving y at zero.
 */
package com.prilabex.app.activity;

class EditMySeftActivityWomanWeightScrollTask implements Runnable {

	final EditMySeftActivity activity;

	EditMySeftActivityWomanWeightScrollTask(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void run()
	{
		activity.hor_scrollview.smoothScrollTo(activity.hor_scrollview.valueToOffset(50), 0);
	}
}
