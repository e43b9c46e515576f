/*
 * Negative button of the mobile-network music prompt; it does nothing, leaving the preference
 * untouched and starting no music.
 */
package com.prilabex.app.activity;

import android.content.DialogInterface;

class NewSportActivityMobileMusicCancelListener implements DialogInterface.OnClickListener {

    final NewSportActivity activity;

    NewSportActivityMobileMusicCancelListener(NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
