package com.prilabex.app.activity;

import android.content.DialogInterface;

class SportindoomActivityExitConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final SportindoomActivity activity;

    SportindoomActivityExitConfirmListener(SportindoomActivity sportindoomactivity)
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
