/*
 * Drives the share flow of the result activity through two messages. On 10001 it saves the current
 * screen image, then uploads it with the run's distance, duration, rounded calories and pace,
 * passing the activity along with the call. On 100010 it parses activity.response, which must
 * already be set. If the response code is "00", it builds a summary text and opens sharing with
 * the returned URL. In every 100010 case it swaps the snapshot image back for the live map.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.R;
import com.prilabex.app.model.SharePublicResultNetBean;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.ShareUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class SportResultActivityShareHandler extends Handler {
    final SportResultActivity activity;

    SportResultActivityShareHandler(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handleMessage(Message msg) {
        List<String> filePaths;
        switch (msg.what) {
            case 10001:
                activity.GetandSaveCurrentImage();
                DataLoadingProgressDialog.unShowProgressDialog();
                filePaths = new ArrayList<>();
                filePaths.add(activity.filepath);
                // Rounds to two decimals: 123.456 becomes round(12345.6) = 12346, times 0.01,
                // which is about 123.46.
                activity.kilocalorie = ((double) Math.round(activity.srb.getAllkilocalorie() * 100.0d)) * 0.01;
                // The pace value is sent as pinjunPeisu divided by 60, for example 330 becomes
                // 5.5.
                FileUtils.upImage(activity, activity.infoBean.getUserid(), activity.resultDistance, String.valueOf(activity.srb.getDuration()), "" + String.valueOf(activity.kilocalorie), "" + (activity.pinjunPeisu / 60.0d), filePaths, "", activity);
                break;
            case 100010:
                SharePublicResultNetBean shareResult = JSONObject.parseObject(activity.response, SharePublicResultNetBean.class);
                if (TextUtils.equals("00", shareResult.getRespcode())) {
                    activity.kilocalorie = ((double) Math.round(activity.srb.getAllkilocalorie() * 100.0d)) * 0.01;
                    // Duration divided by 60 and formatted with "0.00", so 95 gives "1.58"
                    // followed by "min" in the share text.
                    float tmes = activity.srb.getDuration() / 60.0F;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String str = activity.getResources().getString(R.string.sport_result_andstand) + activity.resultDistance + "km\n" + activity.getResources().getString(R.string.speed) + activity.peisuStr1 + "\n" + activity.getResources().getString(R.string.energy) + String.valueOf(activity.kilocalorie) + activity.getResources().getString(R.string.k) + "\n" + activity.getResources().getString(R.string.time_text) + decimalFormat.format(tmes) + "min";
                    ShareSDK.initSDK(activity);
                    ShareUtils.share(activity, false, null, false, activity.filepath, "", str, activity.getResources().getString(R.string.share_sport_mes), shareResult.getObjson().getUrl());
                }
                // These run whether or not the response code was "00", so the live map always
                // returns after a share attempt.
                activity.result_mv_map.setVisibility(View.GONE);
                activity.mvMapView.setVisibility(View.VISIBLE);
                DataLoadingProgressDialog.unShowProgressDialog();
                break;
        }
    }
}
