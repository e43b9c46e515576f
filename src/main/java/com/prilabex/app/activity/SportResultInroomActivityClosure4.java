package com.prilabex.app.activity;

import android.widget.PopupWindow;

class SportResultInroomActivityClosure4
  implements PopupWindow.OnDismissListener
{
  final SportResultInroomActivity activity;

  SportResultInroomActivityClosure4(SportResultInroomActivity paramSportResultInroomActivity)
  {
    this.activity = paramSportResultInroomActivity;
  }

  @Override
  public void onDismiss()
  {
    this.activity.button_change.setBackgroundResource(2130838430);
  }
}
