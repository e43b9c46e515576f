/*
 * Lets the user pause a running sport session by dragging a view. ACTION_DOWN saves the view's
 * bounds into the activity's l1/t1/r1/b1 fields and stores the raw start point. ACTION_MOVE shifts
 * the view and records the last point. ACTION_UP after a drag restores the saved bounds and pauses
 * the session when the pointer ended away from where it started. A release without any upward move
 * returns false.
 */
package com.prilabex.app.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.prilabex.app.MyApplication;

class SportActivityPauseDragListener implements View.OnTouchListener {
    int endX;
    int endY;
    int lastX;
    int lastY;
    /**
     * Set by the first upward move and cleared on release after a drag. It separates drags from
     * plain taps.
     */
    boolean moved;
    int startX;
    int startY;
    final SportActivity activity;
    final int screenHeight;

    SportActivityPauseDragListener(final SportActivity activity, final int screenHeight) {
        this.activity = activity;
        this.screenHeight = screenHeight;
        this.moved = false;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        boolean handled = true;
        final int action = motionEvent.getAction();
        Log.i("TAG", new StringBuilder("Touch:").append(action).toString());
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                this.activity.t1 = view.getTop();
                this.activity.b1 = view.getBottom();
                this.activity.l1 = view.getLeft();
                this.activity.r1 = view.getRight();
                // The raw screen coordinates overwrite the view coordinates just read, and
                // ACTION_MOVE measures against these raw values.
                this.startX = (int)view.getX();
                this.startY = (int)view.getY();
                this.startX = (int)motionEvent.getRawX();
                this.startY = (int)motionEvent.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!this.moved) {
                    handled = false;
                    break;
                }
                boolean paused = false;
                // Pausing needs the last MOVE point to differ from the DOWN point, so a drag that
                // ends exactly where it began does not pause.
                if (this.lastX != this.startX || this.lastY != this.startY) {
                    view.layout(this.activity.l1, this.activity.t1, this.activity.r1, this.activity.b1);
                    view.setVisibility(View.INVISIBLE);
                    // Clearing ispuse makes the ticker stop reposting itself on its next run.
                    this.activity.ispuse = false;
                    MyApplication.getInstance().isPause = false;
                    this.activity.mSportService.pause();
                    this.activity.sport_finsh_btn.setVisibility(View.VISIBLE);
                    this.activity.sport_goon_btn.setVisibility(View.VISIBLE);
                    this.activity.xunFeiSpeaking("\u8fd0\u52a8\u5df2\u6682\u505c\u3002");
                    paused = true;
                }
                // moved is always true here, so this resets moved to false for the next gesture
                // and returns whether the session was paused.
                if (this.moved) {
                    handled = false;
                }
                this.moved = handled;
                handled = paused;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int deltaX = this.startX - (int)motionEvent.getRawX();
                final int deltaY = this.startY - (int)motionEvent.getRawY();
                // Only moves above the DOWN point count. deltaY is the whole distance from that
                // point, and it is added to the view's current top and bottom on every MOVE event.
                if (deltaY > 0) {
                    this.moved = true;
                    final int left = view.getLeft();
                    int top = view.getTop() + deltaY;
                    final int right = view.getRight();
                    final int newBottom = view.getBottom() + deltaY;
                    int bottom = newBottom;
                    // The clamp keeps the view's height. With screenHeight 1920, bottom 1900 and
                    // deltaY 50, bottom becomes 1920 and top becomes 1920 minus the height.
                    if (newBottom > this.screenHeight) {
                        bottom = this.screenHeight;
                        top = bottom - view.getHeight();
                    }
                    view.layout(left, top, right, bottom);
                }
                this.lastX = (int)motionEvent.getRawX();
                this.lastY = (int)motionEvent.getRawY();
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }
}
