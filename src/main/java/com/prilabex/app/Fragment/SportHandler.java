/*
 * Applies SportFragment's UI updates for messages that other callbacks post, dispatching on
 * msg.what. Code 1 advances a progress counter and 1002 shows a heart-rate string. Code 1003 turns
 * a battery reading into a percentage label, and 1001 opens AnimActivity. Any other code is
 * ignored.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilabex.app.activity.AnimActivity;

import java.text.DecimalFormat;

class SportHandler extends Handler {
    final SportFragment fragment;

    SportHandler(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Each message 1 adds one to pro, and the label shows 100 - pro as a double, so pro 3
            // gives "97.0".
            this.fragment.pro = this.fragment.pro + 1;
            this.fragment.mCircleLoadProgressTextView_main.setText("" + ((double) (100 - this.fragment.pro)));
            this.fragment.mCircleLoadProgressTextView_assistant.setText("km");
            this.fragment.mCircleLoadProgress.setProgress(this.fragment.pro);
        } else if (msg.what == 1002) {
            String rate = "- -";
            try {
                // Non-positive or unparsable values keep the placeholder: "0" shows "- -BPM" and
                // "72" shows "72BPM".
                if (Integer.parseInt(msg.obj.toString()) > 0) {
                    rate = msg.obj.toString() ;
                }
            } catch (Exception e) {
            }
            this.fragment.xinlv_text_tishi.setText(rate + "BPM");
        } else if (msg.what == 1003) {
            try {
                double m_votage = Double.valueOf(msg.obj.toString()).doubleValue();
                // Divides by 100 and keeps one decimal, so 72 gives "0.7" and 100 gives "1.0".
                String votage = new DecimalFormat("######0.0").format(m_votage / 100.0d);
                // 0 is View.VISIBLE; a battery reading makes the label visible even if it was
                // hidden.
                if (this.fragment.mTextView_BT.getVisibility() != 0) {
                    this.fragment.mTextView_BT.setVisibility(0);
                }
                // A string containing "1." shows "100%". Otherwise the digit after the point is
                // followed by "0", so "0.7" becomes "70%".
                if (votage.indexOf("1.") >= 0) {
                    this.fragment.mTextView_BT.setText("100%");
                } else {
                    this.fragment.mTextView_BT.setText(votage.substring(votage.indexOf(".") + 1) + "0%");
                }
            } catch (Exception e2) {
            }
        } else if (msg.what == 1001) {
            Intent mintent = new Intent();
            mintent.setClass(this.fragment.instance, AnimActivity.class);
            this.fragment.startActivity(mintent);
        }
    }
}
