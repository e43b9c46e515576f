/*
 * Lists two device rows that both run the same check: when BluetoothMsg.isOpen is true and the
 * firmware version is not "0001", ComponentsActivity opens, otherwise DeviceFindActivity. An
 * optional "compare" extra equal to "1" makes the back button and the back key set RESULT_OK
 * before finishing.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.bluetooth.AnalyseAndSendData;
import com.prilabex.app.bluetooth.BluetoothMsg;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 设备选择页面：蓝牙已连接且固件版本不是0001时进入设备组件页面，否则进入设备查找页面
 */
public class DeviceActivity extends BaseActivity implements View.OnClickListener {

	// 返回
	@ViewInject(R.id.tv_device_back)
	private TextView tv_back;
	// 点击开启Up设备蓝牙
	@ViewInject(R.id.rl_device_up)
	private RelativeLayout rl_device_up;
	// 点击开启Down设备蓝牙
	@ViewInject(R.id.rl_device_down)
	private RelativeLayout rl_device_down;

	
	private Intent intent;
	private String compare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device);
		ViewInjector.inject(this);
		try {
			// getExtras returns null when the activity starts without extras; the exception is
			// swallowed, compare stays null and then acts like any value other than "1".
			compare = getIntent().getExtras().getString("compare");
		} catch (Exception e) {
		}
		rl_device_up.setOnClickListener(this);
		rl_device_down.setOnClickListener(this);
		tv_back.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_device_back:
			if ("1".equals(compare)) {
				setResult(RESULT_OK, new Intent(DeviceActivity.this, SportDataCompareActivity.class));
				finish();
			} else {
				finish();
			}
			break;
		case R.id.rl_device_up:
			isConnect();
			break;
		case R.id.rl_device_down:
			isConnect();
			break;
		
		default:
			break;
		}
	}

	public void isConnect() {
		if (BluetoothMsg.isOpen && !"0001".equals(AnalyseAndSendData.getInstance().firmwareVersion)) {
			intent = new Intent(DeviceActivity.this, ComponentsActivity.class);
			// REORDER_TO_FRONT brings an existing ComponentsActivity in the task to the front
			// instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		} else {
			intent = new Intent(DeviceActivity.this, DeviceFindActivity.class);
			startActivity(intent);
		}
	}
	

	/**
	 * 监听返回键的点击
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is consumed; repeats from a held key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if ("1".equals(compare)) {
				setResult(RESULT_OK, new Intent(DeviceActivity.this, SportDataCompareActivity.class));
				finish();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
