/*
 * Runnable that smoothly scrolls the activity's vertical ruler to the offset of the user's stored
 * height, which must parse as an integer.
 */
package com.prilabex.app.activity;

class EditMySeftActivityHeightScrollTask implements Runnable {

	final EditMySeftActivity activity;

	EditMySeftActivityHeightScrollTask(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void run()
	{
		activity.scrollView.smoothScrollTo(0, activity.scrollView.valueToOffset(Integer.parseInt(activity.infoBean.getHeight())));
	}
}
