package com.prilabex.app.activity;

import com.prilabex.app.view.UnlockListener;

class NewSportActivityClosure7 implements UnlockListener {
    final NewSportActivity activity;

    NewSportActivityClosure7(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void unlock(final boolean unlocked) {
        if (unlocked) {
            this.activity.stop = true;
            this.activity.rl_new_sport_stop.setClickable(true);
            this.activity.iv_new_sport_setting.setVisibility(0);
            this.activity.iv_new_sport_lock_open.setVisibility(0);
            this.activity.tv_new_sport_stop.setText(this.activity.getResources().getString(2131231533));
            this.activity.rl_new_sport_lockscreen.setVisibility(8);
            this.activity.iv_new_sport_xiala.setVisibility(8);
            this.activity.iv_new_sport_up.setClickable(true);
            this.activity.iv_new_sport_start.setClickable(true);
            this.activity.iv_new_sport_next.setClickable(true);
            if (!NewSportActivity.sportMode.equals("in")) {
                this.activity.iv_new_sport_map.setVisibility(0);
            }
            this.activity.vp_new_sport.setNoScroll(false);
        }
    }
}
