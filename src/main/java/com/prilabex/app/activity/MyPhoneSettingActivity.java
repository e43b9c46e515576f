/*
 * Lets the user view and change one phone number kept under the preference key "emergencyContact".
 * onCreate finds the views, routes both buttons to onClick and fills the field when a non-empty
 * number is saved. Save stores the field text as typed, shows a toast and closes, while back
 * closes without saving.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ToastUtil;

public class MyPhoneSettingActivity extends BaseActivity implements View.OnClickListener{

	private TextView detail_back;
	private EditText phone_edit;
	private TextView success_button;
	
	private SharedPreferencesHelper sharedPreferencesHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_phone_setting);
		sharedPreferencesHelper=new SharedPreferencesHelper(this);
		detail_back=(TextView) findViewById(R.id.detail_back);
		phone_edit=(EditText) findViewById(R.id.phone_edit);
		success_button=(TextView) findViewById(R.id.success_button);
		
		detail_back.setOnClickListener(this);
		success_button.setOnClickListener(this);
		
		String word=sharedPreferencesHelper.getString("emergencyContact");
		if(!TextUtils.isEmpty(word)){
			phone_edit.setText(word);
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.detail_back:
			finish();
			break;
		case R.id.success_button:
			// No format or empty check is made: an empty field stores an empty string, which the
			// prefill test in onCreate then treats as no number.
			sharedPreferencesHelper.putString("emergencyContact", phone_edit.getText().toString());
			ToastUtil.showSingle(this,getResources().getString(R.string.seved));
			finish();
			break;
		}
	}

}
