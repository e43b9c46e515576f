/*
 * Undoes the sport screen's lock when the unlock control reports success. It sets the activity's
 * stop flag and re-enables the stop, previous, start and next controls. It also brings back the
 * setting and lock icons, hides the lock overlay and the iv_new_sport_xiala view, and lets the
 * pager scroll again. A false argument changes nothing.
 */
package com.prilabex.app.activity;

import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.view.UnlockListener;

class NewSportActivityUnlockListener implements UnlockListener {
    final NewSportActivity activity;

    NewSportActivityUnlockListener(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void unlock(final boolean unlocked) {
        if (unlocked) {
            this.activity.stop = true;
            this.activity.rl_new_sport_stop.setClickable(true);
            this.activity.iv_new_sport_setting.setVisibility(View.VISIBLE);
            this.activity.iv_new_sport_lock_open.setVisibility(View.VISIBLE);
            this.activity.tv_new_sport_stop.setText(this.activity.getResources().getString(R.string.new_sport_activity_pause));
            this.activity.rl_new_sport_lockscreen.setVisibility(View.GONE);
            this.activity.iv_new_sport_xiala.setVisibility(View.GONE);
            this.activity.iv_new_sport_up.setClickable(true);
            this.activity.iv_new_sport_start.setClickable(true);
            this.activity.iv_new_sport_next.setClickable(true);
            // The map icon comes back only when sportMode is not "in".
            if (!NewSportActivity.sportMode.equals("in")) {
                this.activity.iv_new_sport_map.setVisibility(View.VISIBLE);
            }
            this.activity.vp_new_sport.setNoScroll(false);
        }
    }
}
