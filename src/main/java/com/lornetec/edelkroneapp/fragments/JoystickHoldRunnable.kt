/*
 * Sends one joystick command every 30 ms while posted. Using the listener's last X and Y, it
 * shifts the target when the state is TARGET_LOCKED and updates pan/tilt otherwise. It then logs
 * the event and reposts itself until it is removed from the handler.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.util.Utils

class JoystickHoldRunnable(private val listener: MainFragmentJoystickListener) : Runnable {


    override fun run() {

        val generalStatus = EdelStateManager.generalStatus
        // A null general status takes the pan/tilt branch.
        if (generalStatus != null &&
                generalStatus.state == EdelState.TARGET_LOCKED) {

            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.shiftTarget(listener.lastJoystickX, listener.lastJoystickY), true)
            Utils.logEvent(listener.fragment.context, "shift_target", null)
        } else {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(listener.lastJoystickX, listener.lastJoystickY), true)
            Utils.logEvent(listener.fragment.context, "pan_tilt", null)
        }

        listener.joystickDataHandler.postDelayed(this, 30)
    }

}
