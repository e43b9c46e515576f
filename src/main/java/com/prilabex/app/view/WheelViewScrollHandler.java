/*
 * Animation loop for WheelView. Each message advances the scroller, applies the change since the
 * last step through doScroll, and re-posts itself until the scroller finishes. After that, what 0
 * leads to justify and any other value to finishScrolling.
 */
package com.prilabex.app.view;

import android.os.Handler;
import android.os.Message;

class WheelViewScrollHandler extends Handler
{

    final WheelView wheelView;

    WheelViewScrollHandler(WheelView wv)
    {
        wheelView = wv;
    }

    public void handleMessage(Message message)
    {
        wheelView.scroller.computeScrollOffset();
        int i = wheelView.scroller.getCurrY();
        int j = wheelView.lastScrollY - i;
        wheelView.lastScrollY = i;
        if(j != 0)
            wheelView.doScroll(j);
        // Within one pixel of the final Y, the scroller is forced finished so the loop ends.
        if(Math.abs(i - wheelView.scroller.getFinalY()) < 1)
        {
            i = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        if(!wheelView.scroller.isFinished())
            wheelView.animationHandler.sendEmptyMessage(message.what);
        else
        if(message.what == 0)
            wheelView.justify();
        else
            wheelView.finishScrolling();
    }
}
