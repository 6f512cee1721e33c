/*
 * Fills the numeric position fields from EdelStateManager and then tracks them, rescheduling
 * itself on the fragment's numericLoopHandler. Until a numeric position is received it retries
 * every 10 ms, and the first time one arrives it writes each reading into its field once.
 * Afterwards it reposts every 200 ms, requests status from the device and colours each field blue
 * when it is within tolerance of the device reading and red otherwise.
 */
package com.lornetec.edelkroneapp.fragments

import android.graphics.Color
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.EdelStatus
import com.lornetec.edelkroneapp.device.SliderOne
import com.lornetec.edelkroneapp.device.SliderOnePro
import com.lornetec.edelkroneapp.util.Utils
import java.util.Locale

class NumericControlPoller(
    private val fragment: MainFragment,
    private val panEditText: ExtendedEditText,
    private val tiltEditText: ExtendedEditText,
    private val focusEditText: ExtendedEditText,
    private val isUnitCm: Boolean,
    private val slideEditText: ExtendedEditText,
    private val jibPanEditText: ExtendedEditText,
    private val jibTiltEditText: ExtendedEditText,
    private val status: EdelStatus
) : Runnable {


    /**
     * Set once the fields have been filled, and from then on selects the slow polling branch.
     */
    private var initialized = false

    fun updateEditTextColors(editText: ExtendedEditText, expectedValue: Float, delta: Float, isUnitCm: Boolean) {
        val expected = if(isUnitCm) expectedValue else Utils.cmToInch(expectedValue)
        // The field is blue when it is within delta of the reading after conversion; e.g. a
        // reading of 10.0, a field of 10.1 and a delta of 0.2 give a difference of 0.1, so blue.
        if (Math.abs(expected - editText.value) <= delta) {
            editText.setBackgroundResource(R.drawable.blue_border_black_background)
            editText.setTextColor(Color.parseColor("#25CFC9"))
        } else {
            editText.setBackgroundResource(R.drawable.red_border_black_background)
            editText.setTextColor(Color.parseColor("#FF5454"))
        }
    }

    override fun run() {

        if (!initialized) { //init

            if (EdelStateManager.numericPositionReceived) {

                // Slider One and Slider One Pro, whether connected directly or reported as the
                // remote device, show the slide with two decimals.
                val isSliderOne = EdelBluetoothManager.connectedEdelDevice is SliderOne || EdelBluetoothManager.connectedEdelDevice is SliderOnePro ||
                        EdelStateManager.generalStatus?.remoteDeviceType == EdelRemoteDevice.SLIDER_ONE ||
                                EdelStateManager.generalStatus?.remoteDeviceType == EdelRemoteDevice.SLIDER_ONE_PRO

                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale
                // is.
                panEditText.setText(String.format(Locale.ENGLISH, "%.1f", EdelStateManager.numericPositionPan))
                tiltEditText.setText(String.format(Locale.ENGLISH, "%.1f", EdelStateManager.numericPositionTilt))
                // Converts to inches only when isUnitCm is false; a null reading passes through
                // unconverted.
                focusEditText.setText(String.format(Locale.ENGLISH, "%.1f",  EdelStateManager.numericPositionFocus.run { if (isUnitCm || this == null) this else Utils.cmToInch(this) }))
                // e.g. 12.346 shows as 12.35 on Slider One devices and as 12.3 otherwise.
                slideEditText.setText(String.format(Locale.ENGLISH, if (isSliderOne) "%.2f" else "%.1f",  EdelStateManager.numericPositionSlide.run { if (isUnitCm || this == null) this else Utils.cmToInch(this) }))
                jibPanEditText.setText(String.format(Locale.ENGLISH, "%.1f", EdelStateManager.numericJibPanDeg))

                // A missing jib tilt reading shows as 0.0.
                if (EdelStateManager.numericJibTiltDeg != null) jibTiltEditText.setText(String.format(Locale.ENGLISH, "%.1f", EdelStateManager.numericJibTiltDeg!!))
                else jibTiltEditText.setText(String.format(Locale.ENGLISH, "%.1f", 0.0f))

                initialized = true
            }
            // Runs on every init tick, both before and after the readings arrive.
            if(!isUnitCm) {
                focusEditText.setSuffix(" inch")
                slideEditText.setSuffix(" inch")
            }
            fragment.numericLoopHandler.postDelayed(this, 10) //fast init
        } else {
            // Each slow tick queues a numeric status request with argument -1 before comparing the
            // fields to the stored readings.
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.updateNumericControlStatus(-1), true)
            if (EdelStateManager.numericPositionPan != null) {
                updateEditTextColors(panEditText, EdelStateManager.numericPositionPan!!, 0.2f, true)
            }
            if (EdelStateManager.numericPositionTilt != null) {
                updateEditTextColors(tiltEditText, EdelStateManager.numericPositionTilt!!, 0.2f,true)
            }
            if (EdelStateManager.numericPositionFocus != null) {
                // Focus tolerance is 0.8 with haveFocusPlusPro and 0.5 otherwise; in inch mode the
                // reading is converted but the tolerance is not.
                updateEditTextColors(focusEditText, EdelStateManager.numericPositionFocus!!, if(status.haveFocusPlusPro) 0.8f else 0.5f, isUnitCm)
            }
            if (EdelStateManager.numericPositionSlide != null) {
                updateEditTextColors(slideEditText, EdelStateManager.numericPositionSlide!!, 0.2f, isUnitCm)
            }
            if (EdelStateManager.numericJibPanDeg != null) {
                updateEditTextColors(jibPanEditText, EdelStateManager.numericJibPanDeg!!, 0.2f, true)
            }
            if (EdelStateManager.numericJibTiltDeg != null) {
                updateEditTextColors(jibTiltEditText, EdelStateManager.numericJibTiltDeg!!, 0.2f, true)
            }

            fragment.numericLoopHandler.postDelayed(this, 200)

        }
    }

}
