/*
 * Stores the speed seek bar's value in EdelStateManager.speed as a fraction clamped to 0.01–1.0.
 * It then shows the clamped speed in the text field as a percent with one decimal.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.HorizontalSeekBar
import java.util.Locale

class SpeedSeekBarListener(private val fragment: MainFragment) : HorizontalSeekBar.OnProgressChangedListener {
    override fun onProgressChanged(seekBar: HorizontalSeekBar, val_f: Float) {
        // A progress of 50 stores 0.5, while 0.5 gives 0.005, which is raised to 0.01 and shown as
        // "1.0".
        EdelStateManager.speed = val_f / 100.0f
        if (EdelStateManager.speed > 1.0) {
            EdelStateManager.speed = 1.0f
        } else if (EdelStateManager.speed < 0.01) {
            EdelStateManager.speed = 0.01f
        }
        val mainSpeedText: ExtendedEditText? = fragment.requireView()
                .findViewById(R.id.main_speed_value_text)
        // The text shows the clamped value, not the raw progress, so it never reads below 1.0 or
        // above 100.0.
        if (mainSpeedText != null) {
            mainSpeedText.setText(String.format(Locale.ENGLISH,"%.1f",
                            EdelStateManager.speed * 100.0f))
        }
    }
}
