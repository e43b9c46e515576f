/*
 * Updates the sport fragment's views on the handler's thread from messages keyed by what. Heart
 * rate and battery arrive as strings, as posted by SportBluetoothReceiver; another code opens the
 * animation screen; sport result beans either fill the summary fields, which are also written to
 * shared preferences, or are stored before the result view is started.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prilabex.app.activity.AnimActivity;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.SharedPreferencesHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class NewSportHandler  extends Handler {
    final NewSportFragment fragment;
    NewSportHandler(NewSportFragment newSportFragment) {
        this.fragment=newSportFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // "--" remains when the value is not a positive integer or cannot be parsed: "0"
                // and "abc" both show "--BPM", while "72" shows "72BPM".
                String heart = "--";
                try {
                    if (Integer.parseInt(msg.obj.toString()) > 0)
                        heart = msg.obj.toString();
                } catch (Exception e) {
                }
                fragment.heartRate.setText(heart + "BPM");
                break;
            case 1001:
                Intent serviceintent = new Intent();
                serviceintent.setClass(fragment.instance, AnimActivity.class);
                fragment.startActivity(serviceintent);
                break;
            case 1003:
                try {
                    // Worked example: "73.0" gives 0.73, formatted with one decimal as "0.7"; the
                    // digit after the dot plus "0%" gives "70%". A value of 100 gives "1.0", which
                    // contains "1." and becomes "100%".
                    if(!TextUtils.isEmpty(msg.obj.toString())){
                        double tempBattery = Double.valueOf(msg.obj.toString());
                        DecimalFormat df = new DecimalFormat("######0.0");
                        String battery = df.format(tempBattery / 100.0);
                        // Negative readings show "--" instead of a percentage.
                        if(tempBattery<0){
                            fragment.currentBattery.setText("--");
                        }else{
                            fragment.currentBattery
                                    .setText(battery.indexOf("1.") >= 0 ? "100%"
                                            : battery.substring(battery.indexOf(".") + 1) + "0%");
                        }
                    }

                } catch (Exception e) {
                    // A parse failure leaves the battery text unchanged.
                    break;
                }
                break;
            case 40001:
                fragment.baseSportResultBean = (SportResultBean) msg.obj;
                // A separate helper instance stores the best record id, while the totals below go
                // through fragment.sharedPreferencesHelper.
                fragment.sp = new SharedPreferencesHelper(fragment.getActivity());
                fragment.sp.putString("bestid", fragment.baseSportResultBean.getId()+"");//最佳记录ID
                // Locale.US fixes the decimal separator as a dot whatever the device locale, so
                // 12.3456 is shown and stored as "12.35".
                DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
                String distanceCount = df.format(fragment.baseSportResultBean.getDistanceCount());
                fragment.totalDistance.setText(distanceCount);
                fragment.sharedPreferencesHelper.putString("totalDistance", distanceCount);
                String timesCount = fragment.baseSportResultBean.getTimescount();
                fragment.sportTimes.setText(timesCount);
                fragment.sharedPreferencesHelper.putString("distanceCount", timesCount);
                String maxDistance = df.format(fragment.baseSportResultBean.getAlldistance())+"";
                fragment.maxDistance.setText(maxDistance);
                fragment.sharedPreferencesHelper.putString("maxDistance", maxDistance);

                break;
            case 40002:
                fragment.baseSportResultBean = (SportResultBean) msg.obj;
                // The bean is stored on the fragment first, so it is in place when startResultD
                // runs.
                fragment.startResultD();
                break;
            default:
                break;
        }
    }
}
