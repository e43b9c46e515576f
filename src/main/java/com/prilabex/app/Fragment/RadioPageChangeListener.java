/*
 * Mirrors page changes back onto the radio buttons and records one analytics event per page
 * through MobclickAgent; pages other than 0 and 1 are ignored.
 */
package com.prilabex.app.Fragment;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

class RadioPageChangeListener implements ViewPager.OnPageChangeListener {
    final RadioFragment fragment;
    RadioPageChangeListener(RadioFragment radioFragment) {
        this.fragment=radioFragment;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            // Checking the button triggers RadioGroupCheckListener, which asks for the page that
            // is already selected, so ViewPager reports no new selection and the two listeners do
            // not loop.
            fragment.normal_run_rb.setChecked(true);
            MobclickAgent.onEvent(fragment.context, "musicNormal");
        } else if (arg0 == 1) {
            fragment.rhythm_run_rb.setChecked(true);
            MobclickAgent.onEvent(fragment.context, "musicBPM");
        }
    }
}
