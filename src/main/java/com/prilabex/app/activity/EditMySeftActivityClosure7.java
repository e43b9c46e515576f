package com.prilabex.app.activity;

class EditMySeftActivityClosure7 implements Runnable {

	final EditMySeftActivity activity;

	EditMySeftActivityClosure7(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void run()
	{
		activity.scrollView.smoothScrollTo(0, activity.scrollView.valueToOffset(172));
	}
}
