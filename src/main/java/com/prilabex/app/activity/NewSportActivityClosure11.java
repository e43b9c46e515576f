package com.prilabex.app.activity;

import android.content.DialogInterface;

class NewSportActivityClosure11 implements DialogInterface.OnClickListener {

    final NewSportActivity activity;

    NewSportActivityClosure11(NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
