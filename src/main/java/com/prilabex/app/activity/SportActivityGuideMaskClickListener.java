/*
 * Dismisses the sport screen's mengban_first overlay on click, setting it to GONE so it no longer
 * takes layout space.
 */
package com.prilabex.app.activity;

import android.view.View;

class SportActivityGuideMaskClickListener implements View.OnClickListener {
    final SportActivity activity;

    SportActivityGuideMaskClickListener(final SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.mengban_first.setVisibility(View.GONE);
    }
}
