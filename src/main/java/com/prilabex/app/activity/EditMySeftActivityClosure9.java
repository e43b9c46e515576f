package com.prilabex.app.activity;

class EditMySeftActivityClosure9 implements Runnable {

	final EditMySeftActivity activity;

	EditMySeftActivityClosure9(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void run()
	{
		activity.hor_scrollview.smoothScrollTo(activity.hor_scrollview.valueToOffset(50), 0);
	}
}
