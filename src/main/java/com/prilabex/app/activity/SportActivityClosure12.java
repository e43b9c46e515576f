package com.prilabex.app.activity;

import com.prilabex.app.bluetooth.j;

class SportActivityClosure12
  implements j
{
  final SportActivity activity;

  SportActivityClosure12(SportActivity paramSportActivity)
  {
    this.activity = paramSportActivity;
  }

  public void requestPublickKey()
  {
    if (this.activity.mSportService != null)
      this.activity.mSportService.sendMessageToBluetooth("{\"REPK\":\"1\" }");
  }

  public void requestSportType(int sportttype, int timeOrdistance)
  {
  }
}
