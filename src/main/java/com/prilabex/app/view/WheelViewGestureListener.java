/*
 * Gesture callbacks that drive a WheelView. A touch-down during scrolling halts the scroller, and
 * a drag passes the negated distance to doScroll. A fling starts the scroller and posts message 0
 * to begin the handler loop that animates it.
 */
package com.prilabex.app.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelViewGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final WheelView wheelView;

    WheelViewGestureListener(WheelView wheelview)
    {
        wheelView = wheelview;
    }

    public boolean onDown(MotionEvent motionevent)
    {
        boolean flag;
        if(wheelView.isScrollingPerformed)
        {
            wheelView.scroller.forceFinished(true);
            wheelView.clearMessages();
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
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollingOffset;
        int i1;
        int j;
        // Cyclic wheels are bounded by plus and minus Integer.MAX_VALUE; other wheels by 0 and the
        // item count times the item height.
        if(wheelView.isCyclic)
            i1 = 0x7fffffff;
        else
            i1 = wheelView.adapter.getItemsCount() * wheelView.getItemHeight();
        if(wheelView.isCyclic)
            j = -i1;
        else
            j = 0;
        // The cast applies before the halving: a velocityY of -1501 gives 1501 / 2 = 750.
        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -f1 / 2, 0, 0, j, i1);
        wheelView.setNextMessage(0);
        return true;
    }

    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        wheelView.startScrolling();
        wheelView.doScroll((int) -f1);
        return true;
    }
}
