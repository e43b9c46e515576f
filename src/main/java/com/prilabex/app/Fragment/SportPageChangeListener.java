/*
 * Keeps the sport screen's two radio buttons in step with the pager: page 0 checks the first
 * button and any other page checks the second, so a third page would also select it.
 */
package com.prilabex.app.Fragment;

import android.support.v4.view.ViewPager;

class SportPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewSportFragment fragment;

    SportPageChangeListener(NewSportFragment newSportFragment) {
        this.fragment=newSportFragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageSelected(int arg0) {
        if(arg0==0){
            fragment.radio_button1.setChecked(true);
        }else{
            fragment.radio_button2.setChecked(true);
        }
    }
}
