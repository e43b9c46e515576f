/*
 * Keeps the page indicator icon in step with the pager. Page 0 shows the first-page image, and any
 * other position shows the second-page image. The scroll callbacks do nothing.
 */
package com.prilabex.app.activity;

import android.support.v4.view.ViewPager;

import com.prilabex.app.R;

class NewSportActivityPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewSportActivity activity;

    NewSportActivityPageChangeListener(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Any index other than 0 falls through, so a third page would also show the second-page
        // image.
        if (position == 0) {
            this.activity.iv_new_sport_change.setImageResource(R.drawable.new_sport_page_one);
            return;
        }
        this.activity.iv_new_sport_change.setImageResource(R.drawable.new_sport_page_two);
    }
}
