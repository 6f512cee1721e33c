/*
 * Drives the slide field from a joystick. Each onDrag adds the change in the vertical deflection
 * since the previous drag to the current value. If the result leaves [minSlide, maxSlide] on
 * SliderONE or JibONE setups it shows a Snackbar, then clamps and rewrites the field and may queue
 * a slide command. lastJoystickY links consecutive drags and onUp resets it, so a new gesture
 * begins with zero movement.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.JibDevice
import com.lornetec.edelkroneapp.device.SliderOne
import com.lornetec.edelkroneapp.device.SliderOnePro
import com.lornetec.edelkroneapp.util.Utils
import com.google.android.material.snackbar.Snackbar
import android.view.View
import java.util.Locale
import kotlin.math.sin

class SlideJoystickListener(private val fragment: MainFragment, private val slideEditText: ExtendedEditText, private val minSlide: Float, private val maxSlide: Float, private val dialogView: View, private val measureTypeText: String, private val live: Boolean, private val isUnitCm: Boolean) : Joystick.JoystickListener {
    /**
     * This stays NaN until the first drag of a gesture.
     */
    private var lastJoystickY = Float.NaN

    override fun onDown() {}

    override fun onTap() {}

    override fun onDrag(degrees: Float, offset: Float) {
        // This is the vertical component of the deflection: degrees 90 with offset 0.5 gives 0.5,
        // and degrees 0 gives 0.
        val y = offset * sin(Math.toRadians(degrees.toDouble())).toFloat()
        val value: Float

        if (java.lang.Float.isNaN(lastJoystickY)) {
            lastJoystickY = y
        }
        val currentValue = slideEditText.value
        // The step is added to the value currently shown, so the field accumulates the movement
        // across drags.
        value = currentValue + (y - lastJoystickY)
        val isSliderOne = EdelBluetoothManager.connectedEdelDevice is SliderOne ||
                EdelBluetoothManager.connectedEdelDevice is SliderOnePro ||
                (EdelStateManager.generalStatus.let { it?.remoteDeviceType ==  EdelRemoteDevice.SLIDER_ONE || it?.remoteDeviceType ==  EdelRemoteDevice.SLIDER_ONE_PRO})
        // The check runs on the unclamped sum, so the warning appears on each drag event while the
        // stick keeps pushing past a limit. The unit text comes from measureTypeText, not from
        // isUnitCm.
        if (value < minSlide || value > maxSlide) {
            if (isSliderOne) {
                Snackbar.make(dialogView, String.format("SliderONE has limits between 0 and %.2f %s", maxSlide, measureTypeText), Snackbar.LENGTH_SHORT).show()
            } else if (EdelBluetoothManager.connectedEdelDevice is JibDevice || EdelStateManager.generalStatus?.remoteDeviceType == EdelRemoteDevice.JIB_ONE) {
                Snackbar.make(dialogView, String.format("JibONE has limits between %.1f and %.1f %s", minSlide, maxSlide, measureTypeText), Snackbar.LENGTH_SHORT).show()
            }
        }

        // The value is clamped to the limits with two decimals for SliderONE setups and one
        // otherwise, formatted with Locale.ENGLISH so the text uses a dot.
        slideEditText.setText(String.format(Locale.ENGLISH, if (isSliderOne) "%.2f" else "%.1f", Math.min(maxSlide, Math.max(value, minSlide))))
        if (live || fragment.slideLive) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlSlideTo(if (isUnitCm) slideEditText.value else Utils.inchToCm(slideEditText.value)), true)
        }
        // This is saved after clamping as well, so movement beyond a limit is discarded and
        // reversing direction moves the value back at once.
        lastJoystickY = y
    }

    override fun onUp() {
        lastJoystickY = Float.NaN
    }
}
