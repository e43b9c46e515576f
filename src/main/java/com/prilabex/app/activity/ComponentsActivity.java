package com.prilabex.app.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.basebean.BluetoothSportData;
import com.prilabex.app.bluetooth.AnalyseAndSendData;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.service.FunctionStateListener;
import com.prilabex.app.service.SportService;
import com.prilabex.app.service.SportServiceBinder;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.SlipButton;
import com.prilabex.app.view.SwitchChangeListener;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class ComponentsActivity extends BaseActivity implements View.OnClickListener, FunctionStateListener {

	@ViewInject(R.id.activity_selectimg_back)
	TextView activity_selectimg_back;// 返回键
	@ViewInject(R.id.tv_go_guanwang)
	private TextView tv_go_guanwang;// 前往官网

	private static final int WHAT_SLIPBUTTON_FANGDIU = 100;
	private static final int WHAT_SLIPBUTTON_PEIDAI = 101;
	private static final int WHAT_SELECT_FUNCTION_STATE = 102;
	private static final int WHAT_SLIPBUTTON_FANGDIU_SHOW = 103;
	private static final int WHAT_SLIPBUTTON_PEIDAI_SHOW = 104;
	private BroadcastReceiverDevice mBroadcastReceiverDevice;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_SLIPBUTTON_PEIDAI) {
				if (msg.arg1 == 1) {
					mSlipButton_peidai.setCheck(true);
				} else {
					mSlipButton_peidai.setCheck(false);
				}
			} else if (msg.what == WHAT_SLIPBUTTON_FANGDIU) {
				if (msg.arg1 == 1) {
					mSlipButton_fangdiu.setCheck(true);
				} else {
					mSlipButton_fangdiu.setCheck(false);
				}
			} else if (msg.what == WHAT_SELECT_FUNCTION_STATE) {
				mSportService.selectFunctionState();

			} else if (msg.what == WHAT_SLIPBUTTON_PEIDAI_SHOW) {
				mSlipButton_peidai.setVisibility(View.VISIBLE);
				mTextView_peidai.setVisibility(View.GONE);
			} else if (msg.what == WHAT_SLIPBUTTON_FANGDIU_SHOW) {
				mSlipButton_fangdiu.setVisibility(View.VISIBLE);
				mTextView_fangdiu.setVisibility(View.GONE);
			}
		}

	};

	@ViewInject(R.id.mSlipButton_peidai)
	SlipButton mSlipButton_peidai;

	@ViewInject(R.id.mSlipButton_fangdiu)
	SlipButton mSlipButton_fangdiu;

	@ViewInject(R.id.tv_peidai)
	TextView mTextView_peidai;

	@ViewInject(R.id.tv_fangdiu)
	TextView mTextView_fangdiu;

	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// 注册功能状态监听，然后查询设备的功能状态
			mSportService = ((SportServiceBinder) service).getService();
			mSportService.setPhoneAcceptDataListener(ComponentsActivity.this);
			handler.obtainMessage(WHAT_SELECT_FUNCTION_STATE).sendToTarget();
		}
	};
	SportService mSportService;

	@ViewInject(R.id.rl_device_tur_on)
	private RelativeLayout mRelativeLayout_name;

	@ViewInject(R.id.tv_turn_on_name)
	private TextView mTextView_name;

	@ViewInject(R.id.tv_turn_on_version)
	private TextView mTextView_version;
	Dialog mDialog;

	final void change_name_Dialog() {
		mDialog = new Dialog(this);
		mDialog.setCancelable(false);

		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		mDialog.setContentView(R.layout.change_name);

		final EditText text = (EditText) mDialog.findViewById(R.id.text);
		final TextView textView = (TextView) mDialog.findViewById(R.id.count);

		text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					textView.setText(s.toString().getBytes().length + "/15");
					if (s.toString().getBytes().length > 15) {
						textView.setTextColor(getResources().getColor(R.color.red));
					} else {
						textView.setTextColor(getResources().getColor(R.color.text));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		android.view.Window window = mDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.circle_common);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.flags = 128;
		lp.alpha = 1f;
		window.setAttributes(lp);
		final Button btnComfirm = (Button) mDialog.findViewById(R.id.tv_correction_confirm);
		final Button button_cencel = (Button) mDialog.findViewById(R.id.tv_correction_cancel);
		btnComfirm.setText(getResources().getString(R.string.btcancle));
		button_cencel.setText(getResources().getString(R.string.btconfirm));
		
		button_cencel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String string_name = text.getText().toString();
				try {
					if (TextUtils.isEmpty(string_name) || string_name.getBytes().length>15) {
						Toast.makeText(ComponentsActivity.this, getResources().getString(R.string.change_name_Toast),
								0).show();
					} else {
						mSportService.changeBluetoothName(string_name);
						mDialog.dismiss();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		btnComfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_selectimg_back:
			finish();
			break;
		case R.id.rl_device_turn_on:
			if (!MyApplication.isDeviceConnected) {
				startActivity(new Intent(this, Splash_1_Activity.class));
			} else {
				ToastUtil.showSingle(this, getResources().getString(R.string.wanttoTurnOnTip));
			}
			break;
		case R.id.tv_go_guanwang:// 点击跳转官网
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://www.vendor.example");
			intent.setData(content_url);
			startActivity(intent);
			break;
		}
	}

	// 防丢功能的参数，取自设备返回的F1Three
	int mThree = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_components);
		ViewInjector.inject(this);
		activity_selectimg_back.setOnClickListener(this);
		tv_go_guanwang.setOnClickListener(this);
		Intent intent = new Intent(this, SportService.class);
		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		mBroadcastReceiverDevice = new BroadcastReceiverDevice();
		registerReceiver(mBroadcastReceiverDevice, new IntentFilter("com.prilabex.action.device.disconnected"));
		// 命名点击事件
		mRelativeLayout_name.setClickable(true);
		mRelativeLayout_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDialog == null || !mDialog.isShowing()) {
					change_name_Dialog();
				}
			}
		});
		mSlipButton_peidai.setOnChangedListener(new SwitchChangeListener() {

			@Override
			public void OnChanged(boolean state) {
				String string_peidai = "\0";
				// 带开启
				if (state) {
					string_peidai = "\u0001";
				}
				mSportService.changePeiDaiFangDiuOnOrOff(string_peidai, mThree);
			}
		});
		mSlipButton_fangdiu.setOnChangedListener(new SwitchChangeListener() {

			@Override
			public void OnChanged(boolean state) {
				String string_peidai = "\0";
				if (mSlipButton_peidai.getIsOpen()) {
					string_peidai = "\u0001";
				}
				// 开启
				if (state) {
					mSportService.changePeiDaiFangDiuOnOrOff(string_peidai, 175);
				} else {
					// 关闭
					mSportService.changePeiDaiFangDiuOnOrOff(string_peidai, 0);
				}
			}
		});

		mTextView_version.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if ("0002".equals(AnalyseAndSendData.getInstance().firmwareVersion))
					Toast.makeText(ComponentsActivity.this, getResources().getString(R.string.update_getversion_Tip), 0)
							.show();
			}
		});

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiverDevice);
		unbindService(mConnection);
		mSportService = null;
	}

	@Override
	public void onSelectFunctionState(BluetoothSportData bluetoothSportData) {
		if (bluetoothSportData != null) {
			if (mSlipButton_peidai.getVisibility() == View.GONE) {
				handler.sendEmptyMessage(WHAT_SLIPBUTTON_PEIDAI_SHOW);
			}
			if (mSlipButton_fangdiu.getVisibility() == View.GONE) {
				handler.sendEmptyMessage(WHAT_SLIPBUTTON_FANGDIU_SHOW);
			}
			if ("01".equals(bluetoothSportData.getF1Two())) {
				handler.obtainMessage(WHAT_SLIPBUTTON_PEIDAI, 1, 0).sendToTarget();
			} else {
				handler.obtainMessage(WHAT_SLIPBUTTON_PEIDAI, 0, 0).sendToTarget();
			}

			if ("00".equals(bluetoothSportData.getF1Three())) {
				handler.obtainMessage(WHAT_SLIPBUTTON_FANGDIU, 0, 0).sendToTarget();
			} else {
				mThree = Integer.parseInt(bluetoothSportData.getF1Three(), 16);
				handler.obtainMessage(WHAT_SLIPBUTTON_FANGDIU, 1, 0).sendToTarget();
			}

		}
	}

	@Override
	protected void onStart() {
		mTextView_version.setText(getResources().getString(R.string.turn_on_version)
				+ AnalyseAndSendData.getInstance().firmwareVersion);
		mTextView_name.setText(BluetoothMsg.BlueToothName);
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	class BroadcastReceiverDevice extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!BluetoothMsg.isOpen) {
				finish();
			}
		}
	}
}
