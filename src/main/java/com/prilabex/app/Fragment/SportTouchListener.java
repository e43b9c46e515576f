/*
 * Touch handler that switches which of the distance and target panels is shown after a vertical
 * drag. It stores the down position and flags a move when the finger is more than 5 pixels above
 * or below it. On release after such a move, it makes the touched view's panel the visible one,
 * unless sportDestination is "nosetting".
 */
package com.prilabex.app.Fragment;

import android.view.MotionEvent;
import android.view.View;

import com.prilabex.app.R;

class SportTouchListener implements View.OnTouchListener {
    /**
     * Position of the last ACTION_DOWN, used as the reference for later move events.
     */
    private float downX = 0.0f;
    private float downY = 0.0f;
    private boolean moved = false;
    final SportFragment fragment;

    SportTouchListener(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        if (event.getAction() == 0) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.moved = false;
        } else if (event.getAction() == 1) {
            if (this.moved && !(this.fragment.sharedPreferencesHelper.getString("sportDestination")).equals("nosetting")) {
                if (v.getId() == R.id.mRelativeLayout_juli) {
                    this.fragment.mRelativeLayout_mubiao.setVisibility(View.INVISIBLE);
                    this.fragment.mRelativeLayout_juli.setVisibility(View.VISIBLE);
                } else if (v.getId() == R.id.mRelativeLayout_mubiao) {
                    this.fragment.mRelativeLayout_mubiao.setVisibility(View.VISIBLE);
                    this.fragment.mRelativeLayout_juli.setVisibility(View.INVISIBLE);
                }
            }
        } else if (event.getAction() == 2) {
            // moved reflects only the latest move event: a drag of 8 pixels that comes back within
            // 5 of the start resets it to false.
            if (Math.abs(event.getY() - this.downY) > 5.0f) {
                this.moved = true;
            } else {
                this.moved = false;
            }
        } else {
            // Other actions, such as cancel, are not consumed.
            return false;
        }
        // Consuming ACTION_DOWN is what lets this view go on receiving the move and up events of
        // the same gesture.
        return true;
    }
}
