/*
 * Callback receiving each connection-state change together with a BleService.State that may be
 * null.
 */
package com.lornetec.edelkroneapp.listeners

import com.lornetec.edelkroneapp.bluetooth.BleService
import com.lornetec.edelkroneapp.bluetooth.EdelConnectionState

interface OnConnectionStateChangedListener {
    fun onConnectionChanged(connectionState: EdelConnectionState, bleStatus: BleService.State?)
}
