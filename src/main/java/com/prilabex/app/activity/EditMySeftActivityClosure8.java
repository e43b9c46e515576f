package com.prilabex.app.activity;

class EditMySeftActivityClosure8 implements Runnable {

	final EditMySeftActivity activity;

	EditMySeftActivityClosure8(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public void run()
	{
		activity.scrollView.smoothScrollTo(0, activity.scrollView.valueToOffset(Integer.parseInt(activity.infoBean.getHeight())));
	}
}
