package com.prilabex.app.activity;

class EditMySeftActivityClosure6 implements Runnable {

	final EditMySeftActivity activity;

	EditMySeftActivityClosure6(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void run()
	{
		activity.scrollView.smoothScrollTo(0, activity.scrollView.valueToOffset(162));
	}
}
