package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prilabex.app.R;
import com.prilabex.app.bluetooth.BluetoothMsg;

class SportindoomActivity$BroadcastReceiverDevice extends BroadcastReceiver {
    final SportindoomActivity activity;

    SportindoomActivity$BroadcastReceiverDevice(SportindoomActivity sportindoomactivity)
    {
        this.activity = sportindoomactivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        if(BluetoothMsg.isOpen)
        {
            activity.headset_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.sy_headset));
            activity.tab_rate_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_xinlv_zhongjian));
            activity.xinlv_text_tishi.setTextColor(activity.getResources().getColor(2131099656));
            String s = activity.xinlv_text_tishi.getText().toString();
            if(!TextUtils.isEmpty(s) && s.indexOf("- -") >= 0)
                activity.xinlv_text_tishi.setText("- -BPM");
            activity.mTextView_BT.setVisibility(0);
            activity.mTextView_BT.setTextColor(activity.getResources().getColor(2131099656));
        } else
        {
            activity.headset_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.sy_noheadset));
            activity.tab_rate_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_xinlv));
            activity.xinlv_text_tishi.setTextColor(activity.getResources().getColor(R.color.orange_fontcolor));
            activity.mTextView_BT.setVisibility(8);
            activity.xinlv_text_tishi.setText("- -BPM \u5FC3\u7387\u9700\u8981\u8FDE\u63A5\u8033\u673A");
        }
    }
}
