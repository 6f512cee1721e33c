/*
 * Validates a slide entry when slideEditText loses focus. It works out whether the setup is a
 * SliderONE variant, warns through a Snackbar on dialogView if the typed value lies outside
 * [minSlide, maxSlide], and clamps the value before writing it back. When live or
 * fragment.slideLive is set, it sends the result to the connected device as a slide command in
 * centimetres.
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

class SlideFocusListener(private val fragment: MainFragment, private val slideEditText: ExtendedEditText, private val minSlide: Float, private val maxSlide: Float, private val isUnitCm: Boolean, private val dialogView: View, private val live: Boolean) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Either the connected device's class or generalStatus's remoteDeviceType can mark the
            // setup as a SliderONE, and a null status counts as no match.
            val isSliderOne = EdelBluetoothManager.connectedEdelDevice is SliderOne ||
                    EdelBluetoothManager.connectedEdelDevice is SliderOnePro ||
                    (EdelStateManager.generalStatus.let { it?.remoteDeviceType ==  EdelRemoteDevice.SLIDER_ONE || it?.remoteDeviceType ==  EdelRemoteDevice.SLIDER_ONE_PRO})
            val value = slideEditText.value
            // Only a SliderONE-type or JibONE setup gets a message. The SliderONE text names 0 as
            // its lower bound, while the JibONE text prints minSlide.
            if (value < minSlide || value > maxSlide) {
                val unit = if (isUnitCm) "cm" else "inch"
                if (isSliderOne) {
                    Snackbar.make(dialogView, String.format("SliderONE has limits between 0 and %.2f %s", maxSlide, unit), Snackbar.LENGTH_SHORT).show()
                } else if (EdelBluetoothManager.connectedEdelDevice is JibDevice || EdelStateManager.generalStatus?.remoteDeviceType == EdelRemoteDevice.JIB_ONE) {
                    Snackbar.make(dialogView, String.format("JibONE has limits between %.1f and %.1f %s", minSlide, maxSlide, unit), Snackbar.LENGTH_SHORT).show()
                }
            }

            // The clamp uses the raw value, so with limits 0 and 80 an entry of 95 is written as
            // "80.00" on a SliderONE and "80.0" on other devices.
            slideEditText.setText(String.format(Locale.ENGLISH, if (isSliderOne) "%.2f" else "%.1f", Math.min(maxSlide, Math.max(value, minSlide))))

            // The field is read again after setText, so the command carries the rewritten text
            // rather than the original entry.
            if (live || fragment.slideLive) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlSlideTo(if (isUnitCm) slideEditText.value else Utils.inchToCm(slideEditText.value)), true)
            }
        }
    }
}
