/*
 * Implements BluetoothDataRequester for SportActivity by handing requests to the activity's sport
 * service, which sends them over Bluetooth.
 */
package com.prilabex.app.activity;

import com.prilabex.app.bluetooth.BluetoothDataRequester;

class SportActivityBluetoothDataRequester
  implements BluetoothDataRequester
{
  final SportActivity activity;

  SportActivityBluetoothDataRequester(SportActivity paramSportActivity)
  {
    this.activity = paramSportActivity;
  }

  /**
   * Sends nothing while the sport service is not bound, so a request made before binding is
   * dropped.
   */
  public void requestPublickKey()
  {
    if (this.activity.mSportService != null)
      this.activity.mSportService.sendMessageToBluetooth("{\"REPK\":\"1\" }");
  }

  public void requestSportType(int sportttype, int timeOrdistance)
  {
  }
}
