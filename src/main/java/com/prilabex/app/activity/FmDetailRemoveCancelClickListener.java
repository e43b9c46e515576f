/*
 * Click handler that only dismisses the dialog it was built with when pressed.
 */
package com.prilabex.app.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框
 */
class FmDetailRemoveCancelClickListener implements View.OnClickListener {
    final FmDetail detail;
    final AlertDialog dialog;

    FmDetailRemoveCancelClickListener(FmDetail fmDetail, AlertDialog d) {
        detail = fmDetail;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
