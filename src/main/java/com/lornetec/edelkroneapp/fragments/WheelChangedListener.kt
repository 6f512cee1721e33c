/*
 * Maps wheel rotation to focus commands. While the device reports TARGET_LOCKED, the delta becomes
 * a relative shiftFocus; otherwise it becomes a focusMove. Each branch logs its own analytics
 * event.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.util.OnWheelChangedListener
import com.lornetec.edelkroneapp.util.Utils
import com.lornetec.edelkroneapp.util.WheelView

class WheelChangedListener(private val mainFragment: MainFragment) : OnWheelChangedListener {

    override fun onDeltaChanged(wheel: WheelView?, deltaValue: Int) {
        val state = EdelStateManager.generalStatus
        if (state != null && state.state === EdelState.TARGET_LOCKED) {
            // The delta is negated and scaled by 10, so a delta of 3 sends -30 and a delta of -2
            // sends 20.
            EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.shiftFocus(-deltaValue * 10), true)
            Utils.logEvent(mainFragment.context, "relative_focus", null)
        } else {
            EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.focusMove(-deltaValue * 10), true)
            Utils.logEvent(mainFragment.context, "focus", null)
        }
    }
}
