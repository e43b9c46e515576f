/*
 * Guides the user through connecting the earphone over Bluetooth, driven by messages that
 * BluetoothConnectUtils posts to bluetoothHandler. onCreate registers its receiver and checks
 * whether Bluetooth is on. Off leads to the system enable request, on leads to discovery, a bond
 * leads to the link dialog, and a connected message closes the screen. The two request codes let
 * onActivityResult tell the enable request apart from the return from Bluetooth settings.
 */
package com.prilabex.app.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.utils.BluetoothConnectUtils;
import com.prilabex.app.utils.CustomDialogBuilder;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 连接耳机：没有连接耳机时打开，请用户打开蓝牙，搜索、配对并连接耳机，连接成功后关闭
 */
public class Splash_1_Activity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.spl_run)
	Button mButton_run;
	@ViewInject(R.id.spl_tip)
	TextView mTextView_tips;
	@ViewInject(R.id.spl_tip_point)
	TextView mTextView_tips_points;

	private static final int REQUEST_BLUETOOTH_ENABLE = 2000;
	private static final int REQUEST_LINK_DEVICE = 2001;

	BluetoothConnectUtils bluetoothConnectUtils;

	Handler bluetoothHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BluetoothConnectUtils.BLUETOOTH_DISABLE:
				mTextView_tips.setText("请打开蓝牙");
				startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_BLUETOOTH_ENABLE);
				break;
			case BluetoothConnectUtils.BLUETOOTH_ENABLE:
				mTextView_tips.setText("搜索设备");
				bluetoothConnectUtils.startDiscovery();
				break;
			case BluetoothConnectUtils.BLUETOOTH_DISCOVERY_FINISH:
				// discoveryCount is a field of BluetoothConnectUtils. While it is 0 or 1 another
				// search starts; at 2 the screen gives up and resets it to 0, so a later attempt
				// begins a fresh count.
				if (bluetoothConnectUtils.discoveryCount < 2) {
					mTextView_tips.setText("重新搜索设备");
					bluetoothConnectUtils.startDiscovery();
				} else {
					bluetoothConnectUtils.discoveryCount = 0;
					mTextView_tips.setText("没有找到耳机，请打开耳机后重试");
					mTextView_tips_points.setVisibility(View.INVISIBLE);
				}
				break;
			case BluetoothConnectUtils.BLUETOOTH_BOND_BONDING:
				mTextView_tips.setText("正在匹配设备");
				break;
			case BluetoothConnectUtils.BLUETOOTH_BOND_WAIT_FOR_LINK:
				mTextView_tips.setText("设备匹配成功");
				// Discovery is cancelled once a device is bonded, before the link dialog is shown.
				bluetoothConnectUtils.cancleDiscovery();
				linkDialog();
				break;
			case BluetoothConnectUtils.BLUETOOTH_STATE_CONNECTING:
				mTextView_tips.setText("蓝牙连接中");
				break;
			case BluetoothConnectUtils.BLUETOOTH_CONNECTED:
			// Both connected codes end the flow the same way.
			case BluetoothConnectUtils.BLUETOOTH_STATE_CONNECTED:
				mTextView_tips.setText("蓝牙连接成功");
				mTextView_tips_points.setVisibility(View.INVISIBLE);
				finish();
				break;
			}
		}
	};

	/**
	 * 已配对未连接：请用户到系统蓝牙设置里连接耳机
	 */
	final void linkDialog() {
		// Ignore closes the screen; Settings opens the system Bluetooth page for a result, so
		// onActivityResult can check the connection afterwards.
		new CustomDialogBuilder(this)
				.setMessage("如果需要耳机作为音频输出，您需要打开设置点击连接。已连接请忽略!")
				.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), REQUEST_LINK_DEVICE);
					}
				}).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ViewInjector.inject(this);
		mButton_run.setOnClickListener(this);
		bluetoothConnectUtils = new BluetoothConnectUtils(this, bluetoothHandler);
		bluetoothConnectUtils.registerBoradcastReceiver();
		bluetoothConnectUtils.checkBluetoothEnable();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.spl_run) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_BLUETOOTH_ENABLE) {
			// A refused enable request closes the screen; an accepted one re-runs the check that
			// started the flow.
			if (resultCode == RESULT_OK) {
				bluetoothConnectUtils.checkBluetoothEnable();
			} else {
				finish();
			}
		} else if (requestCode == REQUEST_LINK_DEVICE) {
			// Back from settings: an A2DP connection means the current device is saved; otherwise
			// searching starts again.
			if (bluetoothConnectUtils.getBluetoothAdapter().getProfileConnectionState(
					BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED) {
				bluetoothConnectUtils.saveBluetoothDeviceInfo(bluetoothConnectUtils.getCurrentDevice());
			} else {
				bluetoothConnectUtils.rediscovery();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the receiver registration made in onCreate and stops any search that is still
		// running.
		bluetoothConnectUtils.unregisterBoradcastReceiver();
		bluetoothConnectUtils.cancleDiscovery();
	}
}
