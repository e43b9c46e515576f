package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.prilabex.app.bluetooth.BluetoothMsg;

class SportActivity$BroadcastReceiverDevice extends BroadcastReceiver {
	final SportActivity activity;

	SportActivity$BroadcastReceiverDevice(SportActivity paramFunction) {
		this.activity = paramFunction;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		if (BluetoothMsg.isOpen == true) {
			this.activity.headset_img
					.setImageDrawable(this.activity.getResources().getDrawable(
							2130838171));
			this.activity.tab_rate_img.setImageDrawable(this.activity
					.getResources().getDrawable(2130837767));
			this.activity.xinlv_text_tishi.setTextColor(this.activity
					.getResources().getColor(2131099656));
			String str = this.activity.xinlv_text_tishi.getText().toString();
			if (!TextUtils.isEmpty(str)&&str.indexOf("- -")>=0) {
				this.activity.xinlv_text_tishi.setText("- -BPM");
			} 

			this.activity.mTextView_BT.setVisibility(View.VISIBLE);
			this.activity.mTextView_BT.setTextColor(this.activity
					.getResources().getColor(2131099656));
		} else {
			this.activity.headset_img
					.setImageDrawable(this.activity.getResources().getDrawable(
							2130838170));
			this.activity.tab_rate_img.setImageDrawable(this.activity
					.getResources().getDrawable(2130837766));
			this.activity.xinlv_text_tishi.setTextColor(this.activity
					.getResources().getColor(
							2131099668));
			this.activity.mTextView_BT.setVisibility(View.GONE);
			this.activity.xinlv_text_tishi.setText("- -BPM 心率需要连接耳机");
		}

	}
}
