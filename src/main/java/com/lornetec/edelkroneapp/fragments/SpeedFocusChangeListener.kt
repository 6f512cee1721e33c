/*
 * Checks the speed text field when it loses focus. The text is read as a percent and turned into a
 * 0.01–1.0 fraction. The field is then rewritten as a percent with one decimal, and the speed seek
 * bar is moved to match. Anything that cannot be parsed falls back to the current
 * EdelStateManager.speed.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.HorizontalSeekBar
import java.util.Locale

class SpeedFocusChangeListener(private val fragment: MainFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            var fValue: Float
            try {
                // Typing "150" gives 1.5, which is clamped to 1.0 and shown as "100.0"; typing "0"
                // is raised to 0.01 and shown as "1.0".
                fValue = if ((fragment).requireView().findViewById<ExtendedEditText>(R.id.main_speed_value_text) != null) {
                    (fragment.requireView().findViewById(R.id.main_speed_value_text) as ExtendedEditText)
                            .text.toString().trim().toFloat() / 100.0f
                } else {
                    EdelStateManager.speed
                }
            } catch (e: NumberFormatException) {
                // Non-numeric or empty text keeps the stored speed rather than failing.
                fValue = EdelStateManager.speed
            }

            if (fValue > 1) {
                fValue = 1.0f
            } else if (fValue < 0.01) {
                fValue = 0.01f
            }

            val mainSpeedText: ExtendedEditText? = (fragment).requireView()
                    .findViewById(R.id.main_speed_value_text)
            if (mainSpeedText != null) {
                // Locale.ENGLISH keeps a dot as the decimal separator, so toFloat can read the
                // text back.
                mainSpeedText.setText(String.format(Locale.ENGLISH,"%.1f",
                        fValue * 100.0f))
            }

            val mainSpeedSeekBar: HorizontalSeekBar? = (fragment).requireView()
                    .findViewById(R.id.speed_seek_bar)
            // The seek bar takes the percent value, from 1 to 100.
            mainSpeedSeekBar?.setProgress(fValue * 100.0f)
        }
    }


}
