package com.prilabex.app.activity;

import android.view.View;

class SportResultActivityClosure4 implements View.OnClickListener {
    final SportResultActivity activity;

    SportResultActivityClosure4(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
