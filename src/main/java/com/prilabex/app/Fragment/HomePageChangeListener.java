/*
 * Shows the underline view for the selected tab of a two-page pager. Position 0 shows view_line1
 * and hides view_line2, position 1 does the reverse, and any other position leaves both unchanged.
 */
package com.prilabex.app.Fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            fragment.view_line1.setVisibility(View.VISIBLE);
            fragment.view_line2.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            fragment.view_line2.setVisibility(View.VISIBLE);
            fragment.view_line1.setVisibility(View.INVISIBLE);
        }
    }

}
