/*
 * Keeps the ad page indicator in step with the pager. On each selection it stores the position in
 * the fragment's currentItem, so auto-scroll continues from there, and moves the highlighted dot.
 */
package com.prilabex.app.Fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.prilabex.app.R;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final FindoutFragment fragment;

    /**
     * Index of the dot currently drawn as selected; it starts at 0 to match the first page.
     */
    private int selectedDot;

    DotPageChangeListener(FindoutFragment findoutfragment) {
        fragment = findoutfragment;
        selectedDot = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        fragment.currentItem = pos;
        ((View) fragment.dots.get(selectedDot)).setBackgroundResource(
                R.drawable.aio3_dotsnormal_wht);

        ((View) fragment.dots.get(pos)).setBackgroundResource(
                R.drawable.aio3_dotsselected_wht);
        selectedDot = pos;
    }

}
