/*
 * Turns the ease slider value into matching acceleration-in and acceleration-out values in
 * EdelStateManager and logs the change.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.components.HorizontalSeekBar
import com.lornetec.edelkroneapp.util.Utils

class EaseSeekBarListener(private val fragment: MainFragment) : HorizontalSeekBar.OnProgressChangedListener {
    override fun onProgressChanged(seekBar: HorizontalSeekBar, val_f: Float) {
        // Higher slider values mean lower acceleration values: 40 gives 0.6, and 100 gives 0,
        // which is then raised to the 0.01 floor below.
        EdelStateManager.accelerationIn = 1 - val_f / 100.0f
        EdelStateManager.accelerationOut = 1 - val_f / 100.0f
        if (EdelStateManager.accelerationIn < 0.01) {
            EdelStateManager.accelerationIn = 0.01f
        }
        if (EdelStateManager.accelerationOut < 0.01) {
            EdelStateManager.accelerationOut = 0.01f
        }
        Utils.logEvent(fragment.context, "change_ease", String.format("%.1f", val_f))
    }
}
