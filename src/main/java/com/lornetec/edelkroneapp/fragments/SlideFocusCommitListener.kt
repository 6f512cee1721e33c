/*
 * Checks the slide position typed into slideEditText once the field loses focus. An out-of-range
 * entry shows a Snackbar on dialogView for SliderONE-type or JibONE setups. The value is then
 * clamped into [minSlide, maxSlide] and written back with precision that depends on the device.
 * When live or the fragment's slideLive is set, the rewritten value is queued as a slide command,
 * converted with Utils.inchToCm unless isUnitCm is set.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.JibDevice
import com.lornetec.edelkroneapp.device.SliderOne
import com.lornetec.edelkroneapp.device.SliderOnePro
import com.lornetec.edelkroneapp.util.Utils
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

class SlideFocusCommitListener(private val fragment: MainFragment, private val slideEditText: ExtendedEditText, private val minSlide: Float, private val maxSlide: Float, private val isUnitCm: Boolean, private val dialogView: View, private val live: Boolean) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // This is true when the connected device object is a SliderOne or SliderOnePro, or
            // when generalStatus reports one of those as the remote device type. A null
            // generalStatus makes the second part false.
            val isSliderOne = EdelBluetoothManager.connectedEdelDevice is SliderOne ||
                        EdelBluetoothManager.connectedEdelDevice is SliderOnePro ||
                        (EdelStateManager.generalStatus.let { it?.remoteDeviceType ==  EdelRemoteDevice.SLIDER_ONE || it?.remoteDeviceType ==  EdelRemoteDevice.SLIDER_ONE_PRO})
            val value = slideEditText.value

            if (value < minSlide || value > maxSlide) {
                val unit = if (isUnitCm) "cm" else "inch"
                // Other device types get no message, but their value is still clamped below.
                if (isSliderOne) {
                    Snackbar.make(dialogView, String.format("SliderONE has limits between 0 and %.2f %s", maxSlide, unit), Snackbar.LENGTH_SHORT).show()
                } else if (EdelBluetoothManager.connectedEdelDevice is JibDevice || EdelStateManager.generalStatus?.remoteDeviceType == EdelRemoteDevice.JIB_ONE) {
                    Snackbar.make(dialogView, String.format("JibONE has limits between %.1f and %.1f %s", minSlide, maxSlide, unit), Snackbar.LENGTH_SHORT).show()
                }
            }

            // SliderONE setups keep two decimals and others keep one, so 12.346 becomes "12.35" or
            // "12.3". Locale.ENGLISH keeps the dot as the decimal separator whatever the device
            // locale is.
            slideEditText.setText(String.format(Locale.ENGLISH, if (isSliderOne) "%.2f" else "%.1f", Math.min(maxSlide, Math.max(value, minSlide))))

            // Unlike the focus listeners, no lensCalibrated check gates this command.
            if (live || fragment.slideLive) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlSlideTo(if (isUnitCm) slideEditText.value else Utils.inchToCm(slideEditText.value)), true)
            }
        }
    }
}
