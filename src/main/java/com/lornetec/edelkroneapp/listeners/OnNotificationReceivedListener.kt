/*
 * Callback for incoming notifications; command type, response shorts and BLE state may each arrive
 * null.
 */
package com.lornetec.edelkroneapp.listeners

import com.lornetec.edelkroneapp.bluetooth.BleService
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType

interface OnNotificationReceivedListener {
    fun onNotificationReceived(
        commandType: EdelCommandType?,
        responseArray: ShortArray?,
        bleState: BleService.State?,
    )
}
