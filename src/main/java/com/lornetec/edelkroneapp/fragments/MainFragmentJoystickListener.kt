/*
 * Converts joystick drags into x/y movement and sends a zero movement to the connected device when
 * the stick is released. onDrag only stores the latest x and y; onDown posts a
 * JoystickHoldRunnable that is given this listener. onUp cancels everything pending on the
 * handler, zeroes the stored values, and sends them as either a target shift or a pan/tilt update,
 * depending on the shared device state.
 */
package com.lornetec.edelkroneapp.fragments

import android.os.Handler
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.device.EdelStatus
import com.lornetec.edelkroneapp.util.Utils
import kotlin.math.cos
import kotlin.math.sin

class MainFragmentJoystickListener(val fragment: MainFragment)
    : Joystick.JoystickListener {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this listener.
     */
    val joystickDataHandler = Handler()
    var lastJoystickX = 0f
    var lastJoystickY = 0f

    override fun onDrag(degrees: Float, offset: Float) {
        // Converts polar input to Cartesian: 90 degrees at offset 0.5 gives x≈0 and y=0.5.
        lastJoystickX = offset * cos(Math.toRadians(degrees.toDouble())).toFloat()
        lastJoystickY = offset * sin(Math.toRadians(degrees.toDouble())).toFloat()
    }

    override fun onDown() {
        joystickDataHandler.post(JoystickHoldRunnable(this))
    }

    override fun onUp() {
        // Removing all callbacks first keeps a queued hold runnable from running after release.
        joystickDataHandler.removeCallbacksAndMessages(null)
        lastJoystickX = 0f
        lastJoystickY = 0f
        // Send a zero movement so the device stops
        val generalStatus: EdelStatus? = EdelStateManager.generalStatus
        if (generalStatus != null &&
                generalStatus.state == EdelState.TARGET_LOCKED) {
            // In TARGET_LOCKED state the zero is sent as a target shift; in every other state, or
            // with no status, it is sent as a pan/tilt update.
            EdelBluetoothManager.addCommand(EdelBluetoothManager
                    .connectedEdelDevice.shiftTarget(lastJoystickX, lastJoystickY), true)
            Utils.logEvent(fragment.context, "focus", null)
        } else {
            EdelBluetoothManager
                    .addCommand(EdelBluetoothManager
                            .connectedEdelDevice.manualSlideUpdatePanTilt(lastJoystickX, lastJoystickY), true)
            Utils.logEvent(fragment.context, "pan_tilt", null)
        }
    }

    override fun onTap() {
        fragment.showNumericControlDialog(true, -1, 0)
    }
}
