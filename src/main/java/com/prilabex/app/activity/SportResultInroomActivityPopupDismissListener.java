/*
 * When the popup window is dismissed, resets the activity's button_change background to the
 * jt_down drawable; it keeps only the activity reference passed in.
 */
package com.prilabex.app.activity;

import android.widget.PopupWindow;

import com.prilabex.app.R;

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
    this.activity.button_change.setBackgroundResource(R.drawable.jt_down);
  }
}
