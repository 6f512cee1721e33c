/*
 * Handles gestures on the focus area. A double tap sends a direct focus command of 0, but only
 * while the general status is TARGET_LOCKED. A single tap opens the numeric control dialog through
 * mainFragment.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.GestureDetector
import android.view.MotionEvent

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.EdelState

/**
 * Simple class for touch gesture listening.
 *
 */
class FocusGestureListener(private val mainFragment: MainFragment) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val state = EdelStateManager.generalStatus
        // A null status or any other state makes the double tap do nothing, yet it is still
        // reported as handled.
        if (state != null && state.state === EdelState.TARGET_LOCKED) {
            EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.setDirectFocus(0),
                    false)
        }
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        mainFragment.showNumericControlDialog(true, -1, 0)
        return true
    }
}
