/*
 * Expands the map once the opening animation starts. The map view is resized to the full display
 * width and height, then the overlay layout rl_all plays a translate-in animation. Only when that
 * second animation ends is the overlay hidden, the close-map icon shown and paging on vp_new_sport
 * switched off with setNoScroll(true).
 */
package com.prilabex.app.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.prilabex.app.R;

class NewSportActivityMapOpenAnimationListener implements Animation.AnimationListener {

    final NewSportActivity activity;

    NewSportActivityMapOpenAnimationListener(NewSportActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens at the end of the outer animation; the follow-up work is driven by the inner
     * translate animation's end instead.
     */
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
        translation = AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in);
        activity.rl_all.startAnimation(translation);
        // The listener is attached right after startAnimation, but it still gets onAnimationEnd
        // because the animation only runs on later frames.
        translation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay is hidden only after it has slid fully away, so it stays visible
                // while moving.
                activity.rl_all.setVisibility(View.GONE);
                activity.iv_close_map.setVisibility(View.VISIBLE);
                activity.vp_new_sport.setNoScroll(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
