/*
 * Animation loop for WheelViewimage. Each message advances the scroller, applies the change since
 * the last step through doScroll, and re-posts the same what value until the scroller finishes.
 * After that, what 0 leads to justify and any other value to finishScrolling.
 */
package com.prilabex.app.view;

import android.os.Handler;
import android.os.Message;

class WheelViewImageScrollHandler extends Handler
{

    final WheelViewimage wheelViewImage;

    WheelViewImageScrollHandler(WheelViewimage wheelViewimage)
    {
        wheelViewImage = wheelViewimage;
    }

    public void handleMessage(Message message)
    {
        wheelViewImage.scroller.computeScrollOffset();
        int i = wheelViewImage.scroller.getCurrY();
        // Example: a lastScrollY of 130 and a current value of 150 give doScroll(-20).
        int j = wheelViewImage.lastScrollY - i;
        wheelViewImage.lastScrollY = i;
        if(j != 0)
            wheelViewImage.doScroll(j);
        if(Math.abs(i - wheelViewImage.scroller.getFinalY()) < 1)
        {
            i = wheelViewImage.scroller.getFinalY();
            wheelViewImage.scroller.forceFinished(true);
        }
        if(!wheelViewImage.scroller.isFinished())
            wheelViewImage.animationHandler.sendEmptyMessage(message.what);
        else
        if(message.what == 0)
            wheelViewImage.justify();
        else
            wheelViewImage.finishScrolling();
    }
}
