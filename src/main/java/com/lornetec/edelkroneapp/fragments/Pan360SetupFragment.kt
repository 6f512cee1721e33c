/*
 * Builds the setup screen for a 360-degree panorama shoot and starts the shoot over Bluetooth.
 * Each numeric field is checked and clamped when it loses focus, then copied into a fragment field
 * and saved to the "MODE360PREF" shared preferences. The angle per photo and the photo count are
 * linked through the pan range, and angleActive records which of the two the other is derived
 * from. onViewCreated must attach the listeners before parseSavedValues restores the stored
 * values, and updateTiltPass must run last so the automatic-shoot label reflects the tilt setting.
 * Held arrow buttons repeat a manual move command every 200 ms until release.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.DollyOne
import com.lornetec.edelkroneapp.device.DollyPlus
import com.lornetec.edelkroneapp.device.DollyPlusPro
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.device.HeadOne
import com.lornetec.edelkroneapp.device.HeadPlus
import com.lornetec.edelkroneapp.device.HeadPlusPro
import com.lornetec.edelkroneapp.device.HeadPlusProV2
import com.lornetec.edelkroneapp.device.HeadPlusV2
import com.lornetec.edelkroneapp.device.PanPro
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

import java.util.Locale

/**
 * Setup fragment for 360 mode; the host activity must implement OnFragmentInteractionListener,
 * which onAttach enforces.
 */
class Pan360SetupFragment : EdelFragment() {

    private var mListener: OnFragmentInteractionListener? = null

    /**
     * These defaults match the fallbacks in parseSavedValues, so a first launch with no saved
     * values shows the same numbers either way.
     */
    private var tiltPass = 2
    /**
     * Photo count per tilt row; with panRange 360 the angle field shows 360 / 60 = 6.0 degrees.
     */
    private var photoCount = 60
    /**
     * Shutter duration in the units typed by the user, saved under the "interval" key and never
     * negative after editing.
     */
    private var shutterDuration = 1f
    /**
     * Tilt angle; 0 turns off the tilt pass field and makes the label count a single row.
     */
    private var tiltAngle = 50f
    /**
     * Pan range, kept within 1 to 360 by the pan range field.
     */
    private var panRange = 360f

    /**
     * Holds the repeating move runnable of the turn buttons; releasing a button clears every
     * callback and message on this handler.
     */
    val turnHandler = Handler()
    private val numericLoopHandler = Handler()

    /**
     * Each entry maps to one preference key in save360ModeShared, which also fixes the value type
     * the caller must pass.
     */
    internal enum class MODE360PREFENUM{
        ANGLE,
        PHOTO_COUNT,
        INTERVAL,
        PAN_DIRECTION,
        PAN_RANGE,
        TILT_RANGE,
        TILT_PASS
    }

    /**
     * Separate preference file from "MODE360PREF"; it only stores whether the Pan Pro shutter
     * notice is skipped.
     */
    private val PREFS_NAME = "panproShutterDialogSP"

    private var panLive = true
    private var tiltLive = true
    private var focusLive = true
    private var slideLive = true

    /**
     * True once the angle field has taken or lost focus, false after the photo count field has;
     * the pan range handler uses it to choose which of the two it recomputes.
     */
    private var angleActive = true

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360

    /**
     * The layout holds every view id that onViewCreated and the helpers look up.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pan360, container, false)
    }


    /**
     * Wires all listeners, fills default text, restores saved values and then adjusts the tilt
     * controls to the connected configuration; the order matters because parseSavedValues
     * overwrites the defaults and updateTiltPass recomputes the label afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The manual-shoot label is a large bold accent-coloured title followed by a smaller grey
        // hint; it is built once because, unlike the automatic label, it shows no count.
        val buttonTextManualShoot = SpannableStringBuilder()
        val spannableStartManual = SpannableString("MANUAL SHOOT\n")
        val startDotColor = ForegroundColorSpan(getColor(R.color.colorAccent))
        val startDotSize = AbsoluteSizeSpan(24, true)
        val bolds = StyleSpan(android.graphics.Typeface.BOLD)

        spannableStartManual.setSpan(startDotColor, 0, spannableStartManual.length, 0)
        spannableStartManual.setSpan(startDotSize, 0, spannableStartManual.length, 0)
        spannableStartManual.setSpan(bolds, 0, spannableStartManual.length, 0)

        val spannableStartResetManual = SpannableString("Asks you before taking photos")
        val startResetDotColorManual = ForegroundColorSpan(getColor(R.color.gray))
        val resetDotSizeManual = AbsoluteSizeSpan(14, true)
        spannableStartResetManual.setSpan(startResetDotColorManual, 0, spannableStartResetManual.length, 0)
        spannableStartResetManual.setSpan(resetDotSizeManual, 0, spannableStartResetManual.length, 0)

        buttonTextManualShoot.append(spannableStartManual)
        buttonTextManualShoot.append(spannableStartResetManual)

        // Each span covers its whole piece, so the title and hint keep separate styles after the
        // two pieces are appended.
        requireView().findViewById<EdelButton>(R.id.pan360_config_manual_shoot_button)?.setText(
            buttonTextManualShoot,
            TextView.BufferType.SPANNABLE
        )
        buttonTextManualShoot.clear()

        // The checked state is passed to start360Mode as the start direction and is stored under
        // "panDirectionIsCCW".
        val startSlideDirection = requireView().findViewById<SwitchCompat>(R.id.pan360_start_slide_direction_switch)
        val listener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Fires only when the checked state actually changes, including the change made by
                // parseSavedValues when it restores the stored direction.
                save360ModeShared(MODE360PREFENUM.PAN_DIRECTION, isChecked)
            }
        }

        startSlideDirection.setOnCheckedChangeListener(listener)

        requireView().findViewById<EdelButton>(R.id.pan360_config_automatic_shoot_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // If the switch cannot be found, the shoot starts with the direction set to true.
                val start = requireView().findViewById<SwitchCompat>(R.id.pan360_start_slide_direction_switch)?.isChecked?: true

                // Without a known device status haveTilt is false, so the shoot runs with a tilt
                // angle of 0.
                val haveTilt: Boolean = EdelStateManager.generalStatus?.let { EdelDevice.isConfigurationHaveTilt(it.configuration) }?: false

                // true marks automatic shooting; the manual button sends false with otherwise the
                // same arguments. The device command and Utils.start360 both choose the tilt
                // angle by haveTilt.
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.start360Mode(tiltPass, true, if (haveTilt) tiltAngle else 0f, start, shutterDuration, photoCount, panRange))

                // Runs only while the fragment is attached; the Bluetooth command above is queued
                // either way.
                context?.let {
                    Utils.start360(it, tiltPass, true, if (haveTilt) tiltAngle else 0f, panRange, start, photoCount, shutterDuration)
                }

            }

        })

        requireView().findViewById<EdelButton>(R.id.pan360_config_manual_shoot_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // Same direction lookup as the automatic button, so both buttons start the same
                // way.
                val start = requireView().findViewById<SwitchCompat>(R.id.pan360_start_slide_direction_switch)?.isChecked?: true

                // Same tilt rule as the automatic button: no status or no tilt in the
                // configuration sends an angle of 0.
                val haveTilt: Boolean = EdelStateManager.generalStatus?.let { EdelDevice.isConfigurationHaveTilt(it.configuration) }?: false

                // Identical to the automatic command except that the second argument is false.
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.start360Mode(tiltPass, false, if (haveTilt) tiltAngle else 0f, start, shutterDuration, photoCount, panRange))

                context?.let {
                    Utils.start360(it, tiltPass, false, if (haveTilt) tiltAngle else 0f, panRange, start, photoCount, shutterDuration)
                }

            }

        })

        // Leaves the screen through the activity's back handling.
        requireView().findViewById<EdelButton>(R.id.pan360_config_back_button).setOnClickListener(View.OnClickListener {
            activity?.onBackPressed()
        })

        requireView().findViewById<EdelImageButton>(R.id.pan360_info_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                showNumericControlDialog(true, -1, 0L)
            }

        })


        // While a turn button is held, the manual move command is repeated every 200 ms
        val turnButtonListener = object : View.OnTouchListener {
            // Shared by all four arrow buttons; the view id picks the pan or tilt direction, with
            // +1 or -1 on one axis and 0 on the other.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The first post runs at once, so the move starts without waiting 200 ms.
                        turnHandler.post(object : Runnable {
                            override fun run() {

                                // The ids are looked up again on every tick; a view matching none
                                // of the four sends nothing but keeps rescheduling.
                                if (v!!.id == requireView().findViewById<EdelImageButton>(R.id.pan360_config_turncw_button).id) {
                                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(1f, 0f), true)
                                } else if (v.id == requireView().findViewById<EdelImageButton>(R.id.pan360_config_turnccw_button).id) {
                                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(-1f, 0f), true)
                                } else if (v.id == requireView().findViewById<EdelImageButton>(R.id.pan360_config_turnup_button).id) {
                                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(0f, 1f), true)
                                } else if (v.id == requireView().findViewById<EdelImageButton>(R.id.pan360_config_turndown_button).id) {
                                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(0f, -1f), true)
                                }
                                // Reschedules itself; only the removal on ACTION_UP or
                                // ACTION_CANCEL ends the loop.
                                turnHandler.postDelayed(this, 200)
                            }
                        })
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Clearing before sending the zero command stops a pending tick from
                        // restarting motion after the stop.
                        turnHandler.removeCallbacksAndMessages(null)

                        // A pan and tilt of 0 and 0 stops the manual move.
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(0f, 0f),
                            true
                        )
                    }
                }
                // Returning false does not consume the event, so the view's own touch handling
                // also runs.
                return false
            }
        }

        requireView().findViewById<EdelImageButton>(R.id.pan360_config_turncw_button).setOnTouchListener(turnButtonListener)
        requireView().findViewById<EdelImageButton>(R.id.pan360_config_turnccw_button).setOnTouchListener(turnButtonListener)
        requireView().findViewById<EdelImageButton>(R.id.pan360_config_turnup_button).setOnTouchListener(turnButtonListener)
        requireView().findViewById<EdelImageButton>(R.id.pan360_config_turndown_button).setOnTouchListener(turnButtonListener)



        // Runs its checks only on focus loss; a value that is not a number throws, the exception
        // is printed, and the field and stored state stay unchanged.
        requireView().findViewById<ExtendedEditText>(R.id.pan360_pan_range_edit).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    try {
                        var value = (v as ExtendedEditText).text.toString().toFloat()
                        // Clamps to 1..360; for example 400 becomes 360.0 and 0.5 becomes 1.0.
                        if (value < 1) {
                            value = 1f
                        } else if (value > 360){
                            value = 360f
                        }
                        v.setText(java.lang.String.format(Locale.ENGLISH, "%.1f", value))
                        // panRange is stored and saved before the count or angle is recomputed, so
                        // if the angle field holds no number the new range is kept even though the
                        // exception skips the rest.
                        panRange = value
                        save360ModeShared(MODE360PREFENUM.PAN_RANGE, value)
                        if (angleActive) {
                            // The photo count is the pan range divided by the angle, truncated
                            // toward zero, at least 1. For example, 360 / 7 = 51.43 gives 51 photos.
                            photoCount = (panRange/requireView().findViewById<ExtendedEditText>(R.id.pan360_angle_edit).text.toString().toFloat()).toInt().coerceAtLeast(1)
                            requireView().findViewById<ExtendedEditText>(R.id.pan360_photo_count_edit).setText(java.lang.String.format(Locale.ENGLISH, "%d", photoCount))
                            save360ModeShared(MODE360PREFENUM.PHOTO_COUNT, photoCount)
                        } else {
                            // With the count driving, the angle is range over count, e.g. 180 / 60
                            // = 3.0; the decimals come from countDigits.
                            val singleAngle = panRange/photoCount
                            requireView().findViewById<ExtendedEditText>(R.id.pan360_angle_edit).setText(java.lang.String.format(Locale.ENGLISH, "%.${countDigits(singleAngle)}f", singleAngle))
                            save360ModeShared(MODE360PREFENUM.ANGLE, singleAngle)
                        }

                        // A tilt angle of 0 means one row, so the label shows the plain photo
                        // count.
                        setSpans(photoCount, if (tiltAngle == 0f) 1 else tiltPass)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        requireView().findViewById<ExtendedEditText>(R.id.pan360_angle_edit).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            // Every focus change, gained or lost, marks the angle as the driving value.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                // Highlight the angle field; it now drives the photo count
                requireView().findViewById<ExtendedEditText>(R.id.pan360_angle_edit).setTextColor(getColor(R.color.colorPrimary))
                requireView().findViewById<ExtendedEditText>(R.id.pan360_photo_count_edit).setTextColor(getColor(R.color.gray))

                angleActive = true
                // The new angle is applied only on focus loss, after the user finishes typing.
                if (!hasFocus) {
                    try {
                        var value = (v as ExtendedEditText).text.toString().toFloat()
                        // Raises the angle to a device-dependent minimum: 0.00061 on HeadOne,
                        // 0.022 on the Head Plus family and PanPro, 0.1 on the Dolly family; any
                        // device caps it at 360. The field is rewritten only when a value is
                        // clamped.
                        if (EdelBluetoothManager.connectedEdelDevice is HeadOne && value < 0.00061) {
                            value = 0.00061f
                            v.setText(java.lang.String.format(Locale.ENGLISH, "%.5f", value))
                        } else if ( (EdelBluetoothManager.connectedEdelDevice is HeadPlus || EdelBluetoothManager.connectedEdelDevice is HeadPlusV2 || EdelBluetoothManager.connectedEdelDevice is HeadPlusProV2 || EdelBluetoothManager.connectedEdelDevice is HeadPlusPro) && value < 0.022) {
                            value = 0.022f
                            v.setText(java.lang.String.format(Locale.ENGLISH, "%.3f", value))
                        } else if (EdelBluetoothManager.connectedEdelDevice is PanPro && value < 0.022) {
                            value = 0.022f
                            v.setText(java.lang.String.format(Locale.ENGLISH, "%.3f", value))
                        } else if ( (EdelBluetoothManager.connectedEdelDevice is DollyOne || EdelBluetoothManager.connectedEdelDevice is DollyPlus || EdelBluetoothManager.connectedEdelDevice is DollyPlusPro) && value < 0.1) {
                            value = 0.1f
                            v.setText(java.lang.String.format(Locale.ENGLISH, "%.1f", value))
                        } else if (value > 360){
                            value = 360f
                            v.setText(java.lang.String.format(Locale.ENGLISH, "%.1f", value))
                        }

                        // Saves the clamped angle, not the text as typed.
                        save360ModeShared(MODE360PREFENUM.ANGLE, value)
                        // The count shown and the count stored are the same truncated quotient,
                        // at least 1. For example, 360 / 0.022 gives 16363.
                        requireView().findViewById<ExtendedEditText>(R.id.pan360_photo_count_edit).setText(
                            java.lang.String.format(Locale.ENGLISH, "%d",(panRange/value).toInt().coerceAtLeast(1)))
                        // Recomputed from the same clamped value as the text above, so the field
                        // and the stored count agree.
                        photoCount = (panRange/value).toInt().coerceAtLeast(1)
                        save360ModeShared(MODE360PREFENUM.PHOTO_COUNT, photoCount)

                        setSpans(photoCount, if (tiltAngle == 0f) 1 else tiltPass)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // Every focus change marks the photo count as the driving value.
        requireView().findViewById<ExtendedEditText>(R.id.pan360_photo_count_edit).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Highlight the photo count field; it now drives the angle
                requireView().findViewById<ExtendedEditText>(R.id.pan360_photo_count_edit).setTextColor(getColor(R.color.colorPrimary))
                requireView().findViewById<ExtendedEditText>(R.id.pan360_angle_edit).setTextColor(getColor(R.color.gray))

                angleActive = false
                if (!hasFocus) {
                    try {
                        // toInt rejects decimals such as "60.5"; the exception is caught and
                        // nothing changes.
                        var value = (v as ExtendedEditText).text.toString().toInt()
                        // A count below 1 becomes 1, so the angle division below never divides by
                        // zero.
                        if (value < 1) value = 1
                        v.setText(java.lang.String.format(Locale.ENGLISH, "%d", value))
                        save360ModeShared(MODE360PREFENUM.PHOTO_COUNT, value)


                        // The angle follows the count, e.g. 360 / 60 shows 6.0; the derived angle
                        // is not saved here, only the count.
                        requireView().findViewById<ExtendedEditText>(R.id.pan360_angle_edit).setText(java.lang.String.format(Locale.ENGLISH, "%.${countDigits(panRange/value)}f", panRange/value))

                        // The field is updated after the angle text, and the label is then
                        // refreshed with the new count.
                        photoCount = value

                        setSpans(photoCount, if (tiltAngle == 0f) 1 else tiltPass)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // Negative durations are raised to 0; the value is shown and saved with one decimal.
        requireView().findViewById<ExtendedEditText>(R.id.pan360_shutter_duration_edit).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    try {
                        var value = (v as ExtendedEditText).text.toString().toFloat()

                        if (value < 0) value = 0f
                        v.setText(java.lang.String.format(Locale.ENGLISH, "%.1f", value))

                        shutterDuration = value
                        save360ModeShared(MODE360PREFENUM.INTERVAL, shutterDuration)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // Only an upper limit of 89 applies; negative input is accepted as typed.
        requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_angle_edit).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    try {
                        var value = (v as ExtendedEditText).text.toString().toFloat()

                        if (value > 89) value = 89f
                        v.setText(
                            java.lang.String.format(
                                Locale.ENGLISH,
                                "%.1f",
                                value
                            )
                        )

                        tiltAngle = value

                        // Refreshes the enabled state of the tilt pass field, which depends on
                        // whether the angle is 0.
                        updateTiltPass(tiltPass, tiltAngle)
                        save360ModeShared(MODE360PREFENUM.TILT_RANGE, tiltAngle)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // Values below 2 are raised to 2; updateTiltPass then writes the accepted value back into
        // the field and saves it.
        requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_pass_edit).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    try {
                        var value = (v as ExtendedEditText).text.toString().toInt()

                        if (value < 2) value = 2

                        tiltPass = value
                        updateTiltPass(tiltPass, tiltAngle)
                        save360ModeShared(MODE360PREFENUM.TILT_PASS, tiltPass)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // Default text shown before parseSavedValues; parseSavedValues replaces these whenever a
        // context is available.
        requireView().findViewById<ExtendedEditText>(R.id.pan360_angle_edit).setText(
            java.lang.String.format(Locale.ENGLISH, "%.${countDigits(panRange/photoCount)}f", 360f/photoCount))
        requireView().findViewById<ExtendedEditText>(R.id.pan360_photo_count_edit).setText(
            java.lang.String.format(Locale.ENGLISH, "%d",photoCount))
        requireView().findViewById<ExtendedEditText>(R.id.pan360_shutter_duration_edit)
            .setText(java.lang.String.format(Locale.ENGLISH, "%.1f", shutterDuration))
        requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_angle_edit).setText(java.lang.String.format(Locale.ENGLISH, "%.1f", tiltAngle))


        // Restores saved values and rewrites every field, overriding the defaults set just above.
        parseSavedValues()

        // Pan-only and dolly-only setups have no tilt, so the tilt arrows and tilt fields are
        // hidden.
        if (EdelStateManager.generalStatus?.configuration == EdelConfiguration.PAN_ONLY || EdelStateManager.generalStatus?.configuration == EdelConfiguration.DOLLY_ONLY) {
            requireView().findViewById<EdelImageButton>(R.id.pan360_config_turnup_button)?.visibility = View.GONE
            requireView().findViewById<EdelImageButton>(R.id.pan360_config_turndown_button)?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.pan360_tilt_pass_layout)?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.pan360_tilt_angle_layout)?.visibility = View.GONE

            // Stores and saves a tilt pass of 1, below the field's own minimum of 2, and the label
            // then counts a single row.
            updateTiltPass(1, 0f)
        } else {
            // Runs after parseSavedValues, so it uses the restored tilt values and corrects the
            // label if the tilt angle is 0.
            updateTiltPass(tiltPass, tiltAngle)
        }
        if (EdelStateManager.generalStatus?.configuration == EdelConfiguration.DOLLY_ONLY) {
            requireView().findViewById<EdelImageButton>(R.id.pan360_info_button)?.visibility = View.GONE
        }
        val status = EdelStateManager.generalStatus
        if (status != null) {
            // The shutter notice is shown only for a Pan Pro in the pan-only configuration, and
            // only when status is known.
            if (EdelBluetoothManager.connectedEdelDevice is PanPro) {
                if (status.configuration == EdelConfiguration.PAN_ONLY) {
                    context?.let { panproShutterAlertsDialogMsg(it) }
                }
            }
        }


    }

    /**
     * Counts the characters after the decimal point in Float.toString, for use as a format
     * precision; "6.0" gives 1 and "0.125" gives 3, and a string with no point gives 1.
     */
    private fun countDigits(float: Float): Int {
        val floatString: String = float.toString()
        return if (floatString.split(".").size > 1) {
            floatString.split(".")[1].length
        } else {
            1
        }
    }

    /**
     * Applies the same device minimums and 360 cap as the angle field's focus handler, without
     * touching any view; only parseSavedValues uses it.
     */
    private fun angleCheck(float: Float): Float {
        var angle = float
        if (EdelBluetoothManager.connectedEdelDevice is HeadOne && float < 0.00061) {
            angle = 0.00061f
        } else if ((EdelBluetoothManager.connectedEdelDevice is HeadPlus || EdelBluetoothManager.connectedEdelDevice is HeadPlusV2 || EdelBluetoothManager.connectedEdelDevice is HeadPlusProV2 || EdelBluetoothManager.connectedEdelDevice is HeadPlusPro) && float < 0.022) {
            angle = 0.022f
        } else if (EdelBluetoothManager.connectedEdelDevice is PanPro && float < 0.022) {
            angle = 0.022f
        } else if ((EdelBluetoothManager.connectedEdelDevice is DollyOne || EdelBluetoothManager.connectedEdelDevice is DollyPlus || EdelBluetoothManager.connectedEdelDevice is DollyPlusPro) && float < 0.1){
            angle = 0.1f
        } else if (float > 360){
            angle = 360f
        }
        return angle
    }

    /**
     * Shows a non-cancellable notice unless "skipMsg" in PREFS_NAME is "checked"; the listeners
     * below are attached whether or not the dialog is shown.
     */
    private fun panproShutterAlertsDialogMsg(context: Context) {
        val builder = AlertDialog.Builder(context)

        val viewInflated = LayoutInflater.from(context)
            .inflate(R.layout.remember_choice_popup, null)

        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key reads as "not_checked", so the notice shows on first use.
        val savedString = preferences.getString("skipMsg", "not_checked")

        val dontShowAgain = viewInflated.findViewById<CheckBox>(R.id.remember_choice_popup_checkbox)
        val message = viewInflated.findViewById<TextView>(R.id.remember_choice_popup_message)
        // The flagged fromHtml overload exists only from API 24; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message.text = Html.fromHtml(getString(R.string.panpro_shutter_alerts_only_panpro_device_dialog_message),
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            message.text = Html.fromHtml(getString(R.string.panpro_shutter_alerts_only_panpro_device_dialog_message))
        }

        builder.setView(viewInflated)
        // Not cancellable, so only the Done or close buttons dismiss it.
        builder.setCancelable(false)
        val dialog = builder.create()
        if (!savedString.equals("checked")) {
            if (dialog.window != null) {
                // A transparent window background leaves only the inflated layout's own look
                // visible.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.show()
        }

        viewInflated.findViewById<EdelButton>(R.id.remember_choice_popup_done_button)
            .setOnClickListener {
                // Done stores the checkbox state; an unchecked box saves "not_checked", so the
                // notice keeps appearing.
                val checkBoxResult = if (dontShowAgain.isChecked)
                    "checked" //skippable
                else
                    "not_checked" //not skippable
                val preferences =
                    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putString("skipMsg", checkBoxResult)
                // commit writes synchronously, before the dialog closes.
                editor.commit()
                dialog.dismiss()
            }

        viewInflated.findViewById<ImageView>(R.id.remember_choice_popup_close)
            .setOnClickListener {
                // Closing this way dismisses without saving any choice.
                dialog.dismiss()
            }
    }

    private fun showNumericControlDialog(isLive: Boolean, target: Int, targetUniqueID: Long) {
        if (EdelStateManager.generalStatus?.uiState != EdelUIState.KEYPOSE) {
        }
    }

    /**
     * Sets the tilt pass field, saves it, and greys out and disables the tilt pass controls when
     * the angle is 0; the parameters shadow the fields of the same name, and only tiltPass is
     * copied back.
     */
    private fun updateTiltPass(tiltPass: Int, tiltAngle: Float) {
        this.tiltPass = tiltPass
        save360ModeShared(MODE360PREFENUM.TILT_PASS, tiltPass)
        if (tiltAngle == 0f) {
            requireView().findViewById<AppCompatTextView>(R.id.pan360_tilt_pass_text)?.setTextColor(getColor(R.color.inactive_tab_text))
            requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_pass_edit)?.setTextColor(getColor(R.color.inactive_tab_text))
            requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_pass_edit)?.isEnabled = false
            requireView().findViewById<AppCompatTextView>(R.id.pan360_tilt_pass_row_text)?.setTextColor(getColor(R.color.inactive_tab_text))
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.pan360_tilt_pass_text)?.setTextColor(getColor(R.color.gray))
            requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_pass_edit)?.setTextColor(getColor(R.color.gray))
            requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_pass_edit)?.isEnabled = true
            requireView().findViewById<AppCompatTextView>(R.id.pan360_tilt_pass_row_text)?.setTextColor(getColor(R.color.gray))
        }
        // Formatted with the default locale, unlike the other fields, which use Locale.ENGLISH.
        requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_pass_edit)?.setText(String.format("%d", tiltPass))
        // Keeps the automatic-shoot total in step with the new tilt values.
        setSpans(photoCount, if (tiltAngle == 0f) 1 else tiltPass)
    }

    /**
     * Rebuilds the automatic-shoot label as a title, then grey text around an accent-coloured
     * photo total; it is called after any value that changes the total.
     */
    private fun setSpans(photoCount: Int, tiltPass: Int) {
        val buttonText = SpannableStringBuilder()
        val spannableStartAutomatic = SpannableString("AUTOMATIC SHOOT\n")
        val startDotColor = ForegroundColorSpan(getColor(R.color.colorAccent))
        val startDotSize = AbsoluteSizeSpan(24, true)
        val bolds = StyleSpan(android.graphics.Typeface.BOLD)

        spannableStartAutomatic.setSpan(startDotColor, 0, spannableStartAutomatic.length, 0)
        spannableStartAutomatic.setSpan(startDotSize, 0, spannableStartAutomatic.length, 0)
        spannableStartAutomatic.setSpan(bolds, 0, spannableStartAutomatic.length, 0)

        val spannableStartResetAutomatic = SpannableString("Automatically takes all ")
        val spannableStartResetAutomatic2 = SpannableString(" photos")

        // The total is photoCount times tiltPass, plus one when the range is not a full 360; for
        // example 60 and 2 give 120 at 360 degrees and 121 at 180 degrees.
        val spannableStartResetAutomaticNumber = SpannableString(java.lang.String.format(Locale.ENGLISH, "%d", if (panRange != 360f) photoCount * tiltPass + 1 else photoCount * tiltPass))

        val startResetDotColorAutomatic = ForegroundColorSpan(getColor(R.color.gray))
        val resetDotSizeAutomatic = AbsoluteSizeSpan(14, true)

        val startResetDotColorAutomatic2 = ForegroundColorSpan(getColor(R.color.gray))
        val resetDotSizeAutomatic2 = AbsoluteSizeSpan(14, true)

        val startResetDotColorAutoNumber = ForegroundColorSpan(getColor(R.color.colorAccent))
        val startResetDotNumberSize = AbsoluteSizeSpan(14, true)

        spannableStartResetAutomatic.setSpan(
            startResetDotColorAutomatic,
            0,
            spannableStartResetAutomatic.length,
            0
        )
        spannableStartResetAutomatic.setSpan(
            resetDotSizeAutomatic,
            0,
            spannableStartResetAutomatic.length,
            0
        )
        spannableStartResetAutomatic2.setSpan(
            startResetDotColorAutomatic2,
            0,
            spannableStartResetAutomatic2.length,
            0
        )
        spannableStartResetAutomatic2.setSpan(
            resetDotSizeAutomatic2,
            0,
            spannableStartResetAutomatic2.length,
            0
        )
        spannableStartResetAutomaticNumber.setSpan(
            startResetDotColorAutoNumber,
            0,
            spannableStartResetAutomaticNumber.length,
            0
        )
        spannableStartResetAutomaticNumber.setSpan(
            startResetDotNumberSize,
            0,
            spannableStartResetAutomaticNumber.length,
            0
        )

        buttonText.append(spannableStartAutomatic)
        buttonText.append(spannableStartResetAutomatic)
        buttonText.append(spannableStartResetAutomaticNumber)
        buttonText.append(spannableStartResetAutomatic2)

        // Safe-call on the lookup, so a missing button leaves the label untouched.
        requireView().findViewById<EdelButton>(R.id.pan360_config_automatic_shoot_button)
            ?.setText(
                buttonText,
                TextView.BufferType.SPANNABLE
            )
        buttonText.clear()
    }

    override fun refresh() {
    }

    /**
     * Resolves a colour resource; while detached it returns 0, which is a fully transparent colour
     * int.
     */
    private fun getColor(color: Int): Int {
        return context?.let { ContextCompat.getColor(it, color) } ?: 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host activity does not implement the listener interface.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment holds no reference to the activity afterwards.
        mListener = null
    }


    /**
     * Writes one value under the key for pref; the value must have the type that key expects,
     * Float for ANGLE, INTERVAL, PAN_RANGE and TILT_RANGE, Int for TILT_PASS and PHOTO_COUNT, and
     * Boolean for PAN_DIRECTION, or the cast throws ClassCastException. While detached it does
     * nothing.
     */
    private fun <T> save360ModeShared(pref: MODE360PREFENUM, value: T) {
        context?.let { context ->
            val preferences = context.getSharedPreferences("MODE360PREF", Context.MODE_PRIVATE)
            val editor = preferences.edit()

            when (pref) {
                MODE360PREFENUM.ANGLE -> {
                    editor.putFloat("angle", value as Float)
                }
                MODE360PREFENUM.INTERVAL -> {
                    editor.putFloat("interval", value as Float)
                }
                MODE360PREFENUM.PAN_DIRECTION -> {
                    editor.putBoolean("panDirectionIsCCW", value as Boolean)
                }
                MODE360PREFENUM.PAN_RANGE -> {
                    editor.putFloat("panRange", value as Float)
                }
                MODE360PREFENUM.TILT_PASS -> {
                    editor.putInt("tiltPass", value as Int)
                }
                MODE360PREFENUM.PHOTO_COUNT -> {
                    editor.putInt("photoCount", value as Int)
                }
                MODE360PREFENUM.TILT_RANGE -> {
                    editor.putFloat("tiltRange", value as Float)
                }
            }
            // apply writes in the background; the in-memory preferences reflect the new value at
            // once.
            editor.apply()
        }
    }

    /**
     * Reads the six stored values with defaults equal to the field initializers; the stored
     * "angle" is not read, and the angle is rebuilt from range and count instead. While detached
     * nothing is restored.
     */
    private fun parseSavedValues() {
        context?.let { context ->
            val preferences = context.getSharedPreferences("MODE360PREF", Context.MODE_PRIVATE)

            // Set after the listener is attached, so a changed state is saved again under the same
            // key.
            requireView().findViewById<SwitchCompat>(R.id.pan360_start_slide_direction_switch).isChecked = preferences.getBoolean("panDirectionIsCCW", false)
            photoCount = preferences.getInt("photoCount", 60)
            shutterDuration = preferences.getFloat("interval", 1f)
            panRange = preferences.getFloat("panRange", 360f)
            tiltPass = preferences.getInt("tiltPass", 2)
            tiltAngle = preferences.getFloat("tiltRange", 50f)

            // Uses the raw tiltPass even when the tilt angle is 0; onViewCreated corrects this
            // through updateTiltPass afterwards.
            setSpans(photoCount, tiltPass)

            requireView().findViewById<ExtendedEditText>(R.id.pan360_shutter_duration_edit).setText(
                java.lang.String.format(Locale.ENGLISH, "%.1f", shutterDuration))
            // The angle shown is panRange / photoCount clamped by angleCheck, with at most 5
            // decimals; for example 360 / 60 gives "6.0", and a HeadOne minimum of 0.00061 is
            // shown to 5 places.
            requireView().findViewById<ExtendedEditText>(R.id.pan360_angle_edit).setText(
                java.lang.String.format(Locale.ENGLISH, "%.${if(countDigits(angleCheck(panRange/photoCount)) <= 5) countDigits(angleCheck(panRange/photoCount)) else 5}f", angleCheck(panRange/photoCount)))
            requireView().findViewById<ExtendedEditText>(R.id.pan360_photo_count_edit).setText(
                java.lang.String.format(Locale.ENGLISH, "%d",photoCount))
            requireView().findViewById<ExtendedEditText>(R.id.pan360_pan_range_edit).setText(
                java.lang.String.format(Locale.ENGLISH, "%.1f",panRange))
            requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_angle_edit).setText(
                java.lang.String.format(Locale.ENGLISH, "%.1f",tiltAngle))
            // The restored tilt pass is written as is; updateTiltPass rewrites it for
            // configurations without tilt.
            requireView().findViewById<ExtendedEditText>(R.id.pan360_tilt_pass_edit).setText(java.lang.String.format(Locale.ENGLISH, "%d", tiltPass))
        }
    }
}
