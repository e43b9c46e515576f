package com.prilabex.app.activity;

import android.content.DialogInterface;

class SportindoomActivityClosure2
    implements android.content.DialogInterface.OnClickListener
{

    final SportindoomActivity activity;

    SportindoomActivityClosure2(SportindoomActivity sportindoomactivity)
    {
        activity = sportindoomactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(activity.mediaPlayerManager.getPlayerMode() != 1)
            activity.mediaPlayerManager.setPlayerMode(1);
        activity.finish();
    }
}
