package com.prilabex.app.activity;

import android.content.DialogInterface;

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
    if (this.activity.mediaPlayerManager.getPlayerMode() != 1)
      this.activity.mediaPlayerManager.setPlayerMode(1);
    this.activity.finish();
  }
}
