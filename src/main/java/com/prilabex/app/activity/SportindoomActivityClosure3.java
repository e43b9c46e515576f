package com.prilabex.app.activity;

import android.content.DialogInterface;

class SportindoomActivityClosure3
    implements android.content.DialogInterface.OnClickListener
{

    final SportindoomActivity activity;

    SportindoomActivityClosure3(SportindoomActivity sportindoomactivity)
    {
        activity = sportindoomactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
