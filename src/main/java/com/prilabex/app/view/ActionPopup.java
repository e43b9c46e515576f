/*
 * Builds and immediately shows a full-screen drop-down menu with four tappable item rows. The
 * constructor does all the setup, including showAsDropDown, so creating an ActionPopup is what
 * displays it. Each item tap goes to onClick. onClick forwards the tapped view to the supplied
 * ActionClickListener and then dismisses the popup, so the caller tells items apart by the view's
 * id.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;

public class ActionPopup extends PopupWindow implements View.OnClickListener {

    private ActionClickListener clickListener;

    public ActionPopup(Context context, ActionClickListener listener, View dropDown, View back, boolean isRuning) {
        clickListener = listener;

        View contentView = View.inflate(context, 2130968789, null);
        contentView.startAnimation(AnimationUtils.loadAnimation(context, 2131034127));
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.popwin_rl_left);
        layout.startAnimation(AnimationUtils.loadAnimation(context, 2131034133));

        LinearLayout gps = (LinearLayout) contentView.findViewById(R.id.ll_setup_item_one);
        LinearLayout ble = (LinearLayout) contentView.findViewById(R.id.ll_setup_item_two);
        LinearLayout bleAddress = (LinearLayout) contentView.findViewById(R.id.ll_setup_item_three);
        LinearLayout track = (LinearLayout) contentView.findViewById(R.id.ll_setup_item_four);
        TextView cancle = (TextView) contentView.findViewById(R.id.tv_setup_cancle_btn);
        // The cancel label depends on isRuning: one string resource when true, another when false.
        if (isRuning) {
            cancle.setText(context.getResources().getString(2131231108));
        } else {
            cancle.setText(context.getResources().getString(2131231095));
        }

        gps.setOnClickListener(this);
        ble.setOnClickListener(this);
        bleAddress.setOnClickListener(this);
        track.setOnClickListener(this);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable, together with the focusable and outside-touchable flags, lets
        // taps outside the content dismiss the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        this.showAsDropDown(dropDown);
        // As a side effect of showing the popup, the back view passed in gets a new background
        // resource.
        back.setBackgroundResource(2130837770);
        this.update();
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; the tap still dismisses the popup.
        if (clickListener != null)
            clickListener.onClick(v);
        dismiss();
    }
}
