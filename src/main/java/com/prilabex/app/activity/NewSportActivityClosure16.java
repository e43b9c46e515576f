package com.prilabex.app.activity;

import android.app.Dialog;
import android.view.View;

class NewSportActivityClosure16 implements android.view.View.OnClickListener {

    final NewSportActivity activity;
    final Dialog mDialog;

    @Override
    public void onClick(View view) {
        mDialog.cancel();
    }

    NewSportActivityClosure16(NewSportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.mDialog = dialog;
    }
}
