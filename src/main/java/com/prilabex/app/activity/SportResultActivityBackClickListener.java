/*
 * Closes the result activity when its back view is clicked.
 */
package com.prilabex.app.activity;

import android.view.View;

class SportResultActivityBackClickListener implements View.OnClickListener {
    final SportResultActivity activity;

    SportResultActivityBackClickListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
