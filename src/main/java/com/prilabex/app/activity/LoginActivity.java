/*
 * Login screen. It goes straight to MainActivity when a saved user exists; otherwise it sends the
 * typed phone and password to mUserServices.user_login with the base class handler. When it is
 * opened after registration with isfromRec, it fills both fields from the extras and logs in at
 * once.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prilabex.app.Constants;
import com.prilabex.app.R;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 登录：手机号和密码登录，结果由用户服务保存并跳转（主页或完善资料页）
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.phone_edit)
	EditText phone_edit;
	@ViewInject(R.id.password_edit)
	EditText password_edit;
	@ViewInject(R.id.login_button)
	Button login_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启动页已读到保存的用户：直接进入主页
		if (!Constants.isInfoNull && userInfo != null) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_login);
		// Must follow setContentView, because the annotated fields are looked up in the layout
		// that call sets.
		ViewInjector.inject(this);
		login_button.setOnClickListener(this);
		// 注册成功后带着手机号和密码回来：直接登录
		if (getIntent().getBooleanExtra("isfromRec", false)) {
			phone_edit.setText(getIntent().getStringExtra("mobile"));
			password_edit.setText(getIntent().getStringExtra("psw"));
			login();
		}
	}

	void login() {
		mUserServices.user_login(handler, phone_edit.getText().toString(),
				password_edit.getText().toString(), null, null, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			login();
			break;
		}
	}
}
