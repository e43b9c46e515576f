/*
 * Runnable that smoothly scrolls the activity's vertical scroll view to the position valueToOffset
 * returns for the fixed value 172.
 */
package com.prilabex.app.activity;

class EditMySeftActivityManHeightScrollTask implements Runnable {

	final EditMySeftActivity activity;

	EditMySeftActivityManHeightScrollTask(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void run()
	{
		activity.scrollView.smoothScrollTo(0, activity.scrollView.valueToOffset(172));
	}
}
