/*
 * Puts the sport screen into its locked state when the lock animation ends. It hides the finish,
 * setting and lock controls and disables the stop, previous, start and next buttons. It shows the
 * lock-screen overlay and stops the pager from scrolling. The lock button is unclickable while the
 * animation runs and becomes clickable again at the end.
 */
package com.prilabex.app.activity;

import android.view.View;
import android.view.animation.Animation;

import com.prilabex.app.R;

class NewSportActivityLockAnimationListener implements Animation.AnimationListener {
    final NewSportActivity activity;

    NewSportActivityLockAnimationListener(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        this.activity.iv_new_sport_lock_open.setClickable(true);
        this.activity.rl_new_sport_stop.setClickable(false);
        this.activity.rl_new_sport_finish.setVisibility(View.GONE);
        this.activity.iv_new_sport_setting.setVisibility(View.GONE);
        this.activity.iv_new_sport_lock_open.setVisibility(View.GONE);
        this.activity.tv_new_sport_stop.setText(this.activity.getResources().getString(R.string.new_sport_activity_pause));
        this.activity.iv_new_sport_xiala.setVisibility(View.VISIBLE);
        // iv_new_sport_xiala is shown at position 0 each time the screen locks.
        this.activity.iv_new_sport_xiala.setPosition(0);
        this.activity.rl_new_sport_lockscreen.setVisibility(View.VISIBLE);
        this.activity.iv_new_sport_up.setClickable(false);
        this.activity.iv_new_sport_start.setClickable(false);
        this.activity.iv_new_sport_next.setClickable(false);
        // The map icon is hidden only outside mode "in". In that mode it keeps whatever visibility
        // it had.
        if (!NewSportActivity.sportMode.equals("in")) {
            this.activity.iv_new_sport_map.setVisibility(View.GONE);
        }
        this.activity.vp_new_sport.setNoScroll(true);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        // Disabling the lock button here prevents repeated taps from restarting the animation
        // before it ends.
        this.activity.iv_new_sport_lock_open.setClickable(false);
    }
}
