/*
 * Dialog click listener that switches the media player to random mode if it is in any other mode,
 * then closes the activity with finish(). The player is therefore always left in random mode once
 * the activity finishes.
 */
package com.prilabex.app.activity;

import android.content.DialogInterface;

import com.prilabex.app.service.MediaPlayerManager;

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
        if(activity.mediaPlayerManager.getPlayerMode() != MediaPlayerManager.MODE_RANDOM)
            activity.mediaPlayerManager.setPlayerMode(MediaPlayerManager.MODE_RANDOM);
        activity.finish();
    }
}
