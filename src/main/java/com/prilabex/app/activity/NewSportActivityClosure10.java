package com.prilabex.app.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

class NewSportActivityClosure10 implements Animation.AnimationListener {

    final NewSportActivity activity;

    NewSportActivityClosure10(NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Stretch the map over the whole screen while the overlay slides away
        RelativeLayout.LayoutParams bds_map_params = new RelativeLayout.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight());
        activity.mvMapView.setLayoutParams(bds_map_params);
        Animation translation;
        translation = AnimationUtils.loadAnimation(activity, 2131034122);
        activity.rl_all.startAnimation(translation);
        translation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                activity.rl_all.setVisibility(8);
                activity.iv_close_map.setVisibility(0);
                activity.vp_new_sport.setNoScroll(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
