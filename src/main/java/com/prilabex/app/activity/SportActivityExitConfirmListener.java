/*
 * Dialog click listener that switches the activity's media player to random mode if it is in any
 * other mode, then finishes SportActivity.
 */
package com.prilabex.app.activity;

import android.content.DialogInterface;

import com.prilabex.app.service.MediaPlayerManager;

class SportActivityExitConfirmListener
  implements DialogInterface.OnClickListener
{
  final SportActivity activity;

  SportActivityExitConfirmListener(SportActivity paramSportActivity)
  {
    this.activity = paramSportActivity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (this.activity.mediaPlayerManager.getPlayerMode() != MediaPlayerManager.MODE_RANDOM)
      this.activity.mediaPlayerManager.setPlayerMode(MediaPlayerManager.MODE_RANDOM);
    this.activity.finish();
  }
}
