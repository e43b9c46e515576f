/*
 * Turns a vertical drag on either of two arrow views into a switch between the goal panel and the
 * distance panel. ACTION_DOWN records the start point, and ACTION_MOVE marks whether the finger is
 * more than 5 pixels above or below it. ACTION_UP swaps panel visibility when that mark is set and
 * the target type is not "nosetting".
 */
package com.prilabex.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.utils.SportSettings;

class SportindoomActivityPanelSwipeListener
    implements android.view.View.OnTouchListener
{
    private float startX;
    private float startY;
    final SportindoomActivity activity;
    /**
     * Reflects only the latest move event, so a finger dragged away and back to within 5 pixels
     * ends with false and no switch.
     */
    private boolean isUp;

    SportindoomActivityPanelSwipeListener(SportindoomActivity sportindoomactivity)
    {
        this.activity = sportindoomactivity;
        isUp = false;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            startX = motionevent.getX();
            startY = motionevent.getY();
            isUp = false;
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            // a vertical swipe toggles between the goal and the distance panel
            if(isUp && !(SportSettings.getTargetType().equals("nosetting")))
            {
                int i = view.getId();
                if(i == R.id.image_goto_juli)
                {
                    activity.mRelativeLayout_mubiao.setVisibility(View.INVISIBLE);
                    activity.mRelativeLayout_juli.setVisibility(View.VISIBLE);
                } else
                if(i == R.id.image_goto_mubiao)
                {
                    activity.mRelativeLayout_mubiao.setVisibility(View.VISIBLE);
                    activity.mRelativeLayout_juli.setVisibility(View.INVISIBLE);
                }
            }
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Example: down at y=100 and move to y=107 gives 7 > 5, so the release switches
            // panels.
            if(Math.abs(motionevent.getY() - startY) > 5F)
                isUp = true;
            else
                isUp = false;
        } else
        {
            // Other actions are left unconsumed, while the three handled ones return true so the
            // view keeps receiving the gesture.
            return false;
        }
        return true;
    }
}
