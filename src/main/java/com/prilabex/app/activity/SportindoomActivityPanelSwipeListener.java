package com.prilabex.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.utils.n;

class SportindoomActivityPanelSwipeListener
    implements android.view.View.OnTouchListener
{
    private float startX;
    private float startY;
    final SportindoomActivity activity;
    private boolean isUp;

    SportindoomActivityPanelSwipeListener(SportindoomActivity sportindoomactivity)
    {
        this.activity = sportindoomactivity;
        isUp = false;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == 0)
        {
            startX = motionevent.getX();
            startY = motionevent.getY();
            isUp = false;
        } else
        if(motionevent.getAction() == 1)
        {
            // a vertical swipe toggles between the goal and the distance panel
            if(isUp && !(n.m().equals("nosetting")))
            {
                int i = view.getId();
                if(i == R.id.image_goto_juli)
                {
                    activity.mRelativeLayout_mubiao.setVisibility(4);
                    activity.mRelativeLayout_juli.setVisibility(0);
                } else
                if(i == R.id.image_goto_mubiao)
                {
                    activity.mRelativeLayout_mubiao.setVisibility(0);
                    activity.mRelativeLayout_juli.setVisibility(4);
                }
            }
        } else
        if(motionevent.getAction() == 2)
        {
            if(Math.abs(motionevent.getY() - startY) > 5F)
                isUp = true;
            else
                isUp = false;
        } else
        {
            return false;
        }
        return true;
    }
}
