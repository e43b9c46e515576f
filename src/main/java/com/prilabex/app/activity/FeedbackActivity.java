/*
 * Feedback screen: the back view closes it, and the send view passes the edited text to the base
 * activity's user service along with the base handler.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.model.UserInfoBean;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(2131689565)
	TextView activity_selectimg_back;
	@ViewInject(R.id.feed_send)
	TextView feed_send;
	@ViewInject(R.id.feedback_edit)
	private EditText feedback_edit;
	protected static final int FEED_BACK = 0;
	private UserInfoBean infoBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ViewInjector.inject(this);
		activity_selectimg_back.setOnClickListener(this);
		feed_send.setOnClickListener(this);
		// Takes the base activity's userInfo when present and stays null otherwise.
		infoBean = null;
		if (userInfo != null) {
			infoBean = userInfo;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131689565:
			finish();
			break;
		case R.id.feed_send:
			// The text is sent as typed, with no check for empty input.
			mUserServices.feed_back(handler,feedback_edit.getText().toString());
			break;
		}
	}

}
