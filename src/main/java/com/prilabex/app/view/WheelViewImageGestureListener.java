/*
 * Gesture callbacks that drive a WheelViewimage. A touch-down during scrolling halts the scroller,
 * and a drag passes the negated distance to doScroll. A fling starts the scroller and posts
 * message 0 to begin the handler loop that animates it.
 */
package com.prilabex.app.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelViewImageGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final WheelViewimage wheelViewImage;

    WheelViewImageGestureListener(WheelViewimage wheelViewimage)
    {
        wheelViewImage = wheelViewimage;
    }

    public boolean onDown(MotionEvent motionevent)
    {
        boolean flag;
        // A touch-down stops the scroller and clears queued messages only when a scroll is under
        // way. It returns true in that case and false otherwise.
        if(wheelViewImage.isScrollingPerformed)
        {
            wheelViewImage.scroller.forceFinished(true);
            wheelViewImage.clearMessages();
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        // The start position is in pixels: item 3 with height 40 and offset 10 gives 130.
        int i = wheelViewImage.currentItem * wheelViewImage.getItemHeight() + wheelViewImage.scrollingOffset;
        wheelViewImage.lastScrollY = i;
        int j;
        int k;
        if(wheelViewImage.isCyclic)
            j = 0x7fffffff;
        else
            j = wheelViewImage.adapter.getItemsCount() * wheelViewImage.getItemHeight();
        if(wheelViewImage.isCyclic)
            k = -j;
        else
            k = 0;
        // The cast applies before the halving: a velocityY of -1501 gives 1501 / 2 = 750. Cyclic
        // wheels use bounds of plus and minus Integer.MAX_VALUE.
        wheelViewImage.scroller.fling(0, i, 0, (int) -f1 / 2, 0, 0, k, j);
        wheelViewImage.setNextMessage(0);
        return true;
    }

    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        wheelViewImage.startScrolling();
        wheelViewImage.doScroll((int) -f1);
        return true;
    }
}
