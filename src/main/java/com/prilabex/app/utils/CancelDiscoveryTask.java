/*
 * Runnable that, when run, cancels device discovery on the static adapter held by
 * BluetoothConnectUtils.
 */
package com.prilabex.app.utils;

class CancelDiscoveryTask implements Runnable
{
  final BluetoothConnectUtils connectUtils;

  CancelDiscoveryTask(BluetoothConnectUtils utils)
  {
    connectUtils = utils;
  }

  @Override
  public void run()
  {
    BluetoothConnectUtils.bluetoothAdapter.cancelDiscovery();
  }
}
