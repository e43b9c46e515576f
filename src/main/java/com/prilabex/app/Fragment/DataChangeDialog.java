/*
 * Shows a full-screen popup where the user picks which workout metric a SportFragment slot
 * displays. The constructor inflates and animates the layout and shows it right away. It then
 * marks the button for the fragment's current check key as pressed and gives each of the ten
 * buttons its own listener. Each listener calls setDateChange on the fragment with its drawable
 * and key, then calls dismiss. The dismiss override clears the fragment's four button highlights
 * before closing.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.prilabex.app.R;

public class DataChangeDialog extends PopupWindow {
    /**
     * Screen that opened the popup. The listeners reach it through this field to apply the chosen
     * metric, and dismiss uses it to reset its buttons.
     */
    final SportFragment fragment;

    public DataChangeDialog(SportFragment sportFragment, Context mContext, View parent) {
        this.fragment = sportFragment;
        // Inflated without a parent view; setContentView below makes the popup its container.
        View view = View.inflate(mContext, R.layout.datachange_dialog, null);
        // The whole view fades in while the inner ll_popup block slides in from the bottom.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        ((LinearLayout) view.findViewById(R.id.ll_popup)).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the full width and height.
        setWidth(-1);
        setHeight(-1);
        // PopupWindow needs a non-null background for outside touches and the back key to close
        // it. Together with setFocusable and setOutsideTouchable below, this lets the user close
        // the popup without picking a metric.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // 80 is Gravity.BOTTOM. The popup is shown inside the constructor, so creating the object
        // is enough to display it.
        showAtLocation(parent, 80, 0, 0);
        update();
        ImageView juli_huanzheng_img = (ImageView) view.findViewById(R.id.juli_huanzheng_img);
        ImageView kaluli_huanzheng_img = (ImageView) view.findViewById(R.id.kaluli_huanzheng_img);
        ImageView time_huanzheng_img = (ImageView) view.findViewById(R.id.time_huanzheng_img);
        ImageView rata_huanzheng_img = (ImageView) view.findViewById(R.id.rata_huanzheng_img);
        // The speed button uses id peisu_huanzheng_img, while the pace button below uses
        // peisu_huanzheng_imgs.
        ImageView speed_huanzheng_img = (ImageView) view.findViewById(R.id.peisu_huanzheng_img);
        ImageView maxspeed_huanzheng_img = (ImageView) view.findViewById(R.id.maxspeed_huanzheng_img);
        ImageView peisu_huanzheng_img = (ImageView) view.findViewById(R.id.peisu_huanzheng_imgs);
        ImageView temp_huanzheng_img = (ImageView) view.findViewById(R.id.temp_huanzheng_img);
        ImageView steprate_huanzheng_img = (ImageView) view.findViewById(R.id.steprate_huanzheng_img);
        // This is the step button: it is pressed for key "step" and wired to StepClickListener.
        ImageView fifth_huanzheng_img = (ImageView) view.findViewById(R.id.fifth_huanzheng_img);
        // Highlights the button for the metric now in use. The keys compared here are the same
        // ones the listeners pass to setDateChange, and a check value matching none leaves every
        // button unpressed.
        if (this.fragment.check.equals("time")) {
            time_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("juli")) {
            juli_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("kaluli")) {
            kaluli_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("rata")) {
            rata_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("speed")) {
            speed_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("maxspeed")) {
            maxspeed_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("temp")) {
            temp_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("peisu")) {
            peisu_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("steprate")) {
            steprate_huanzheng_img.setPressed(true);
        }
        if (this.fragment.check.equals("step")) {
            fifth_huanzheng_img.setPressed(true);
        }
        // Each listener gets this popup so that it can dismiss it after applying the choice.
        fifth_huanzheng_img.setOnClickListener(new StepClickListener(this, sportFragment));
        steprate_huanzheng_img.setOnClickListener(new StepRateClickListener(this, sportFragment));
        time_huanzheng_img.setOnClickListener(new TimeClickListener(this, sportFragment));
        juli_huanzheng_img.setOnClickListener(new DistanceClickListener(this, sportFragment));
        kaluli_huanzheng_img.setOnClickListener(new CaloriesClickListener(this, sportFragment));
        rata_huanzheng_img.setOnClickListener(new HeartRateClickListener(this, sportFragment));
        speed_huanzheng_img.setOnClickListener(new SpeedClickListener(this, sportFragment));
        maxspeed_huanzheng_img.setOnClickListener(new MaxSpeedClickListener(this, sportFragment));
        temp_huanzheng_img.setOnClickListener(new TempClickListener(this, sportFragment));
        peisu_huanzheng_img.setOnClickListener(new PaceClickListener(this, sportFragment));
    }

    @Override
    public void dismiss() {
        // Clears the selected state of all four fragment button layouts, whichever one opened the
        // popup, and then closes.
        this.fragment.button01_lay.setSelected(false);
        this.fragment.button02_lay.setSelected(false);
        this.fragment.button03_lay.setSelected(false);
        this.fragment.button04_lay.setSelected(false);
        super.dismiss();
    }
}
