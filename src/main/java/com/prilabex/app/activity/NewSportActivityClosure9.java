package com.prilabex.app.activity;

import android.view.animation.Animation;

class NewSportActivityClosure9 implements Animation.AnimationListener {
    final NewSportActivity activity;

    NewSportActivityClosure9(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        this.activity.iv_new_sport_lock_open.setClickable(true);
        this.activity.rl_new_sport_stop.setClickable(false);
        this.activity.rl_new_sport_finish.setVisibility(8);
        this.activity.iv_new_sport_setting.setVisibility(8);
        this.activity.iv_new_sport_lock_open.setVisibility(8);
        this.activity.tv_new_sport_stop.setText(this.activity.getResources().getString(2131231533));
        this.activity.iv_new_sport_xiala.setVisibility(0);
        this.activity.iv_new_sport_xiala.setPosition(0);
        this.activity.rl_new_sport_lockscreen.setVisibility(0);
        this.activity.iv_new_sport_up.setClickable(false);
        this.activity.iv_new_sport_start.setClickable(false);
        this.activity.iv_new_sport_next.setClickable(false);
        if (!NewSportActivity.sportMode.equals("in")) {
            this.activity.iv_new_sport_map.setVisibility(8);
        }
        this.activity.vp_new_sport.setNoScroll(true);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        this.activity.iv_new_sport_lock_open.setClickable(false);
    }
}
