package com.prilabex.app.activity;

import android.support.v4.view.ViewPager;

class NewSportActivityClosure6 implements ViewPager.OnPageChangeListener {
    final NewSportActivity activity;

    NewSportActivityClosure6(final NewSportActivity activity) {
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
        if (position == 0) {
            this.activity.iv_new_sport_change.setImageResource(2130838134);
            return;
        }
        this.activity.iv_new_sport_change.setImageResource(2130838135);
    }
}
