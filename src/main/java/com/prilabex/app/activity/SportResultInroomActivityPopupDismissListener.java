package com.prilabex.app.activity;

import android.widget.PopupWindow;

class SportResultInroomActivityPopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final SportResultInroomActivity activity;

  SportResultInroomActivityPopupDismissListener(SportResultInroomActivity paramSportResultInroomActivity)
  {
    this.activity = paramSportResultInroomActivity;
  }

  @Override
  public void onDismiss()
  {
    this.activity.button_change.setBackgroundResource(2130838430);
  }
}
