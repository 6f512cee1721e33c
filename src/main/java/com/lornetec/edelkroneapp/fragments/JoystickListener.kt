/*
 * Turns joystick gestures into a stream of manual move commands for the connected device. onDrag
 * converts the polar angle and offset into X and Y and stores them. onDown starts a runnable that
 * reads those fields, queues one move command and re-posts itself every 30 ms. onUp cancels the
 * loop, zeroes the stored position and queues a single zero-valued command, while onTap opens the
 * fragment's numeric control dialog instead. The stored X and Y are the only state shared between
 * the gesture callbacks and the loop.
 */
package com.lornetec.edelkroneapp.fragments

import android.os.Handler
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelDollyPathType
import com.lornetec.edelkroneapp.util.Utils
import kotlin.math.cos
import kotlin.math.sin

internal class JoystickListener(private val fragment: MainFragment) : Joystick.JoystickListener {
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this listener, so
     * the send loop runs on that thread.
     */
    private val joystickDataHandler = Handler()
    private var lastJoystickX = 0f
    private var lastJoystickY = 0f

    override fun onDown() {
        joystickDataHandler.post(OnDownRunnable(this))
    }

    // Keeps sending the current stick position every 30 ms while the stick is held
    private class OnDownRunnable(private val listener: JoystickListener) : Runnable {
        override fun run() {
            val status = EdelStateManager.generalStatus
            // Command choice on each tick: jib-plus sends X and Y together, other jib setups send
            // one axis chosen by the estimated jib angle, a DOLLY path type sends Y, and anything
            // else, including a null status, sends X.
            if (status != null && EdelDevice.isConfigurationHaveJib(status.configuration)) {
                val jibHeight = status.jibOneAngleEstimated
                if (EdelDevice.isConfigurationHaveJibPlus(status.configuration)) {
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualJibPlusPanTilt(listener.lastJoystickX, listener.lastJoystickY), true)
                } else {
                    if (jibHeight == 0.0f) {
                        // Jib angle is zero so move with the X axis
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdateSlide(listener.lastJoystickX), true)
                    } else {
                        // Otherwise move with the Y axis
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdateSlide(listener.lastJoystickY), true)
                    }
                }
            } else if (status != null && status.dollyPathType == EdelDollyPathType.DOLLY) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdateSlide(listener.lastJoystickY), true)
            } else {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdateSlide(listener.lastJoystickX), true)
            }

            Utils.logEvent(listener.fragment.context, "manual_slide", null)
            // Re-posting itself is what makes the loop repeat; only removeCallbacksAndMessages in
            // onUp stops it.
            listener.joystickDataHandler.postDelayed(this, 30)
        }

    }

    override fun onDrag(degrees: Float, offset: Float) {
        // Example: degrees 90 and offset 0.5 give X about 0 and Y 0.5, while degrees 180 gives X
        // -0.5 and Y about 0.
        this.lastJoystickX = cos(Math.toRadians(degrees.toDouble())).toFloat() * offset
        this.lastJoystickY = offset * sin(Math.toRadians(degrees.toDouble())).toFloat()
    }

    override fun onUp() {
        joystickDataHandler.removeCallbacksAndMessages(null)
        lastJoystickX = 0f
        lastJoystickY = 0f
        val status = EdelStateManager.generalStatus
        // A jib-plus configuration stops through manualJibPlusPanTilt; every other configuration
        // stops with a slide update.
        if (status != null && EdelDevice.isConfigurationHaveJibPlus(status.configuration)) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualJibPlusPanTilt(0f, 0f), true)
        } else {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdateSlide(0f), true)
        }
    }

    override fun onTap() {
        fragment.showNumericControlDialog(true, -1, 0L)
    }
}
