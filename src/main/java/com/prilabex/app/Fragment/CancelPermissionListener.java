/*
 * Button listener for a dialog tied to a SportResultMapFragment. Its onClick runs no code, so
 * pressing that button triggers nothing of its own.
 */
package com.prilabex.app.Fragment;

import android.content.DialogInterface;

class CancelPermissionListener implements DialogInterface.OnClickListener {
    final SportResultMapFragment fragment;

    CancelPermissionListener(SportResultMapFragment sportResultMapFragment) {
        this.fragment = sportResultMapFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
