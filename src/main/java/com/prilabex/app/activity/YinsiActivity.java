/*
 * Shows the page at Constants.PRIVATE_REGULATION_ADDRESS in a ProgressWebView, with a back control
 * that closes the screen.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.view.ProgressWebView;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

@SuppressLint("NewApi")
public class YinsiActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.activity_selectimg_back)
	TextView activity_selectimg_back;
@ViewInject(R.id.webView_content)
	 ProgressWebView mWebView_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yinsi);
		// Injection must follow setContentView, because the annotated fields stay null until it
		// runs.
		ViewInjector.inject(this);
		activity_selectimg_back.setOnClickListener(this);
		mWebView_content.loadUrl(Constants.PRIVATE_REGULATION_ADDRESS);
	}

	@Override
	public void onClick(View v) {
		// Only the back control is handled; any other clicked view does nothing.
		switch(v.getId()){
		case R.id.activity_selectimg_back:
			finish();
			break;
		
		}
	}

}
