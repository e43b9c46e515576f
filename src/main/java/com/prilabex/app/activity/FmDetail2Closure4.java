package com.prilabex.app.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框
 */
class FmDetail2Closure4 implements View.OnClickListener {
    final FmDetail detail;
    final AlertDialog dialog;

    FmDetail2Closure4(FmDetail fmDetail2, AlertDialog d) {
        detail = fmDetail2;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
