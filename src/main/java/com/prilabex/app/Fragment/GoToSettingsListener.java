/*
 * Dialog button handler that opens the system app-details settings page for this package, using a
 * package URI built from the activity's package name. It starts that page through the fragment
 * with requestNum, so the result and its request code come back to the fragment rather than to the
 * activity.
 */
package com.prilabex.app.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * opens the app's settings page; SportResultMapFragment.onActivityResult checks the permission again
 */
class GoToSettingsListener implements DialogInterface.OnClickListener {
    final SportResultMapFragment fragment;
    final int requestNum;

    GoToSettingsListener(SportResultMapFragment sportResultMapFragment, int requestNum) {
        this.fragment = sportResultMapFragment;
        this.requestNum = requestNum;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivityForResult(intent, requestNum);
    }
}
