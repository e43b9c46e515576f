/*
 * Receives Bluetooth sport data packets passed on by the sport service.
 */
package com.prilabex.app.service;

import com.prilabex.app.basebean.BluetoothSportData;

public interface FunctionStateListener {
    void onSelectFunctionState(BluetoothSportData sportData);
}
