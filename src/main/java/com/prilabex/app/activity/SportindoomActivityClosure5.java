package com.prilabex.app.activity;

import android.view.View;

class SportindoomActivityClosure5
    implements android.view.View.OnClickListener
{

    final SportindoomActivity activity;

    SportindoomActivityClosure5(SportindoomActivity sportindoomactivity)
    {
        activity = sportindoomactivity;
    }

    public void onClick(View view)
    {
        activity.mengban_first.setVisibility(8);
    }
}
