/*
 * Turns raw touches on the settings button into a short click or a delayed long press. ACTION_DOWN
 * dims the button, marks a press and schedules a SettingsLongPressRunnable. ACTION_UP restores the
 * button and performs a click unless the runnable has opened calibration. The two BooleanRef boxes
 * are shared with that runnable, and every up or cancel resets them and clears the handler.
 */
package com.lornetec.edelkroneapp.fragments

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.EdelButton
import kotlin.jvm.internal.Ref

/**
 * isLongPress and calibratePageOpen are mutable boxes that are read and written both here and in
 * SettingsLongPressRunnable.
 */
class SettingsTouchListener(val fragment: MainFragment,
                            val isLongPress: Ref.BooleanRef,
                            val calibratePageOpen: Ref.BooleanRef,
                            val longClickDuration: Int) : View.OnTouchListener {

    private val handler = Handler()

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Lowering alpha to 0.3 is the pressed-state feedback; up and cancel put it back to
            // 1.0.
            fragment.requireView().findViewById<EdelButton>(R.id.main_settings_button)?.alpha = 0.3f
            isLongPress.element = true
            // Long press opens the calibration or settings page after the delay
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(SettingsLongPressRunnable(this), longClickDuration.toLong())
        } else if (event.action == MotionEvent.ACTION_UP) {
            fragment.requireView().findViewById<EdelButton>(R.id.main_settings_button)?.alpha = 1.0f
            // After the runnable has opened calibration, the release must not also trigger the
            // settings click.
            if (!calibratePageOpen.element) {
                fragment.requireView().findViewById<EdelButton>(R.id.main_settings_button)?.performClick()
            }
            calibratePageOpen.element = false
            isLongPress.element = false
            handler.removeCallbacksAndMessages(null)
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture resets state without clicking.
            fragment.requireView().findViewById<EdelButton>(R.id.main_settings_button)?.alpha = 1.0f
            calibratePageOpen.element = false
            isLongPress.element = false
            handler.removeCallbacksAndMessages(null)
        }
        // Returning true consumes every event, so the click on release comes only from the
        // performClick above.
        return true
    }
}
