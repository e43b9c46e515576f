/*
 * Button click handler for the GPS prompt that cancels the dialog given to its constructor, which
 * also fires any cancel listener set on that dialog.
 */
package com.prilabex.app.activity;

import android.app.Dialog;
import android.view.View;

class NewSportActivityGpsDialogCancelListener implements android.view.View.OnClickListener {

    final NewSportActivity activity;
    final Dialog mDialog;

    @Override
    public void onClick(View view) {
        // Only the dialog is touched here; the activity reference is not used on this path.
        mDialog.cancel();
    }

    NewSportActivityGpsDialogCancelListener(NewSportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.mDialog = dialog;
    }
}
