/*
 * Runs after the settings button has been held for the long-press delay posted by
 * SettingsTouchListener. On a FocusPlusPro it opens brushless calibration; for other devices it
 * opens settings. Both paths first call the fragment's abort.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.FocusPlusPro

class SettingsLongPressRunnable(private val touchListener: SettingsTouchListener) : Runnable {
    override fun run() {
        // isLongPress is cleared on ACTION_UP or ACTION_CANCEL, so a release that comes before the
        // delay makes this run do nothing.
        if (touchListener.isLongPress.element) {
            if (EdelBluetoothManager.connectedEdelDevice is FocusPlusPro) {
                touchListener.fragment.abort()
                // Setting this flag stops the following ACTION_UP from also performing a normal
                // settings click.
                touchListener.calibratePageOpen.element = true
                val listener = touchListener.fragment.mListener
                listener?.onFragmentInteraction(EdelFragmentCommand.OPEN_BRUSHLESS_CALIBRATION)
            } else {
                touchListener.fragment.abort()
                val listener = touchListener.fragment.mListener
                listener?.onFragmentInteraction(EdelFragmentCommand.OPEN_SETTINGS)
            }
        }
    }
}
