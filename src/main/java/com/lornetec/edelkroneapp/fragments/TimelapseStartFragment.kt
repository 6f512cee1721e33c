/*
 * Builds the timelapse setup screen, where record length in minutes, play length in seconds,
 * frames per second, shot interval, video speed, shutter, start and end slots, an optional target
 * and two warper panels are kept consistent and saved to the TIMELAPSEPREF preferences.
 * onViewCreated restores saved values through parseTimelapseShared and then wires every control.
 * Each numeric field's focus-loss handler recomputes the other values from record seconds =
 * playTime × fpsValue × setTheInterval and saves them all. Spinner, slider and layout events call
 * calculateTimelapseAndGetData, which hands the current fields to the connected device's
 * calculateTimelapseParameters, and adjustWarperTimeText turns that result into warper labels.
 */
package com.lornetec.edelkroneapp.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.Target
import com.lornetec.edelkroneapp.adapters.ShutterSpinnerAdapter
import com.lornetec.edelkroneapp.adapters.TimelapseSpinnerAdapter
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelAppCompatTextView
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.WarperView
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.device.EdelTimelapseData
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.device.OldSlideModule
import com.lornetec.edelkroneapp.device.PanPro
import com.lornetec.edelkroneapp.entities.StaticVariables
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Every value the screen shows is held three times: in the var fields near the end of the class,
 * in a text field, and in the TIMELAPSEPREF preferences through saveTimelapseShared. The handlers
 * update all three together, so a change that skips one of them leaves the copies out of step.
 */
class TimelapseStartFragment : EdelFragment() {

    /**
     * Names the warper panel the handlers are working on. INTERVAL is the dynamic-interval warper
     * and MOTION_WARPER is the ramping warper. adjustWarperTimeText and controlSwitch both branch
     * on it.
     */
    private enum class TimelapseMode {
        INTERVAL, MOTION_WARPER
    }

    /**
     * Selects what saveTimelapseShared writes. Each constant maps to one preference key and one
     * expected value type: Int, Float or Boolean. The two warper constants instead re-read their
     * values from the views.
     */
    enum class TIMELAPSEPREFENUM {
        RECORD_TIME, PLAY_TIME, FPS_VALUE, SET_THE_INTERVAL, SHUTTER_SPEED, SHUTTER_SPEED_SELECTION, VIDEO_SPEED, IS_MOTION_WARP_ENABLED, INTERVAL_TYPE, DYNAMIC_WARPER_VALUES, RAMPING_WARPER_VALUES, ACTIVE_FIELD
    }

    /**
     * Set in onAttach from the host activity and cleared again in onDetach.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Holds MOTION_WARPER while the ramping switch is on. controlSwitch adds and removes it, and
     * within this class it is read only by the log line in calculateTimelapseAndGetData.
     */
    private val activeModes: ArrayList<TimelapseMode> = ArrayList()
    /**
     * Records the panel the user last touched. The switch listeners set it before calling
     * controlSwitch. adjustWarperTimeText overwrites it from the ramping layout's vertical bias,
     * so it can change without any switch event.
     */
    private var activeOpenTab = TimelapseMode.INTERVAL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments and a missing key both count as a normal timelapse, which selects the
        // fragment_timelapse_start layout.
        val isRecordTimelapse =
            arguments?.getBoolean(IS_RECORD_TIMELAPSE_KEY, false) ?: false
        return if (isRecordTimelapse) {
            inflater.inflate(R.layout.fragment_timelapse_start_record, container, false)
        } else {
            inflater.inflate(R.layout.fragment_timelapse_start, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before parseTimelapseShared pushes the saved values into this warper.
        requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)?.setTimelapse()

        // Titles come from StaticVariables.shutterTitles, but a selected position indexes
        // StaticVariables.shutterValues. The two lists must therefore line up index for index.
        val shutterAdapter =
            ShutterSpinnerAdapter(requireContext(), StaticVariables.shutterTitles.toList(), R.layout.shutter_spinner_row_position_text)
        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_shutter_spinner)
            ?.setPopupBackgroundResource(R.drawable.timelapse_border_backgorund)

        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_shutter_spinner)
            ?.adapter = shutterAdapter
        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_shutter_spinner)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                itemView: View?,
                position: Int,
                id: Long
            ) {

                // The listed/custom choice is re-read from preferences on every selection. While
                // the custom field is active (isListed false), a selection changes nothing and the
                // typed shutter value stays in place.
                val t = context?.getSharedPreferences("TIMELAPSEPREF", Context.MODE_PRIVATE)
                var isListed: Boolean = t?.getBoolean("isListed", true) ?: true
                if (isListed) {
                    // Both the value in seconds and the position are saved, so
                    // parseTimelapseShared can restore the spinner by position.
                    shutterSpeed = StaticVariables.shutterValues[position].toFloat()
                    saveTimelapseShared(TIMELAPSEPREFENUM.SHUTTER_SPEED,shutterSpeed)
                    saveTimelapseShared(TIMELAPSEPREFENUM.SHUTTER_SPEED_SELECTION,position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nothing is done here
            }

        }
        // Sets a starting position only. parseTimelapseShared, called right after, replaces it
        // with the saved shutterSpeedSelection, which falls back to this same position.
        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_shutter_spinner)
            ?.setSelection(29)

        // Recall the timelapse variables from shared pref
        parseTimelapseShared()

        // Moving any slider on either warper recalculates the plan and relabels the open warper
        // through adjustWarperTimeText.
        requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)
            ?.setOnSliderValueChangedListener(object :
                WarperView.OnSliderValueChangedListener {
                override fun onSliderValueChanged() {
                    // The warper view has changed now.
                    adjustWarperTimeText()
                }
            })

        requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)
            ?.setOnSliderValueChangedListener(object :
                WarperView.OnSliderValueChangedListener {
                override fun onSliderValueChanged() {
                    // The warper view has changed now.
                    adjustWarperTimeText()
                }
            })

        // Starts the dynamic warper in non-dynamic mode. controlSwitch switches it to dynamic when
        // the interval switch is turned on.
        requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)
            ?.setDynamicInterval(false)

        // Null slots are dropped, so spinner positions index these filtered lists, not the
        // EdelStateManager arrays. That is why the listeners send each slot's own targetIndex to
        // the device rather than the position.
        val keyposeList = EdelStateManager.keyposes.filterNotNull()
        val remoteList = EdelStateManager.remotePositions.filterNotNull()
        val targetList = EdelStateManager.targets.filterNotNull()
        // Position 0 of the target spinner is a Target(-1, -1, false) placeholder meaning no
        // target, so spinner position n stands for device target n-1.
        var targetsWithNull = ArrayList<Target>()
        targetsWithNull.add(Target(-1, -1, false))
        for (i in targetList) {
            targetsWithNull.add(i)
        }
        // The status is read once here. The spinner and start-button listeners keep using this
        // snapshot, while the preview button, controlSwitch and calculateTimelapseAndGetData read
        // EdelStateManager.generalStatus afresh each time.
        val status = EdelStateManager.generalStatus
        // True outside target mode, and also when no status is known yet. It picks keyposes over
        // remote positions and is passed to every adapter and to the start button's listener.
        var listedElements =
            !(status?.uiState == EdelUIState.TARGET_MODE)
        status?.let {
            // With a valid record, the direction row is hidden and both last-selected indexes
            // become -1. The spinner listeners keep them at -1 for as long as this snapshot says
            // recordValid.
            if (it.recordValid == true) {
                requireView().findViewById<LinearLayout>(R.id.timelapse_start_direction_layout)
                    ?.visibility = View.GONE
                lastSelectedEndPosIndex = -1
                lastSelectedStartPosIndex = -1
            }
        }

        // The start and end spinners share this slot list, but each gets its own adapter instance.
        val spinnerSlots = if (listedElements) keyposeList else remoteList
        val startAdapter = TimelapseSpinnerAdapter(
            requireContext(),
            R.layout.timelapse_spinner_row_item,
            spinnerSlots,
            listedElements,
            false
        )
        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_start_position_spinner)
            ?.setPopupBackgroundResource(R.drawable.timelapse_border_backgorund)

        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_start_position_spinner)
            ?.adapter = startAdapter

        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_start_position_spinner)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                itemView: View?,
                position: Int,
                id: Long
            ) {
                // Keeps start and end apart. Picking the position the end spinner already shows
                // moves the end spinner to the start's previous position, which is still in
                // lastSelectedStartPosIndex because that field is updated only after this check.
                // Example: with start 0 and end 1, picking start 1 moves end to 0, so the two
                // swap.
                val endPosSpinner =
                    requireView().findViewById<AppCompatSpinner>(R.id.timelapse_end_position_spinner)
                if (endPosSpinner != null && position == endPosSpinner.selectedItemPosition)
                    requireView().findViewById<AppCompatSpinner>(R.id.timelapse_end_position_spinner)
                        .setSelection(lastSelectedStartPosIndex)

                // The cast relies on TimelapseSpinnerAdapter returning Target items.
                val selectedSlot = parent.getItemAtPosition(position) as Target
                lastSelectedStartPosIndex = if (status != null && status.recordValid == true)
                    -1
                else
                    spinnerSlots.indexOf(selectedSlot)
                // The device-facing index is the slot's targetIndex, not the spinner position. The
                // recalculation that follows passes it to the device.
                selectedTimelapseStartPosIndex = selectedSlot.targetIndex

                calculateTimelapseAndGetData()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        val endAdapter = TimelapseSpinnerAdapter(
            requireContext(),
            R.layout.timelapse_spinner_row_item,
            spinnerSlots,
            listedElements,
            false
        )
        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_end_position_spinner)
            ?.setPopupBackgroundResource(R.drawable.timelapse_border_backgorund)

        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_end_position_spinner)
            ?.adapter = endAdapter

        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_end_position_spinner)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                itemView: View?,
                position: Int,
                id: Long
            ) {
                // Mirrors the start spinner's swap. Choosing the position the start spinner shows
                // moves the start spinner to the end's previous position, since
                // lastSelectedEndPosIndex is updated only after this check.
                val startPosSpinner =
                    requireView().findViewById<AppCompatSpinner>(R.id.timelapse_start_position_spinner)
                if (startPosSpinner != null && position == startPosSpinner.selectedItemPosition)
                    requireView().findViewById<AppCompatSpinner>(R.id.timelapse_start_position_spinner)
                        .setSelection(lastSelectedEndPosIndex)

                val selectedSlot = parent.getItemAtPosition(position) as Target
                lastSelectedEndPosIndex = if (status != null && status.recordValid == true)
                    -1
                else
                    spinnerSlots.indexOf(selectedSlot)
                // The end slot's device index is stored before recalculating, so
                // calculateTimelapseAndGetData sees the new pair.
                selectedTimelapseendPosIndex = selectedSlot.targetIndex
                calculateTimelapseAndGetData()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nothing is done here
            }
        }
        // End defaults to the second slot while start stays on the first, so the two begin
        // different. A record timelapse may come from a single slot, which has no second one.
        if (spinnerSlots.size > 1)
            requireView().findViewById<AppCompatSpinner>(R.id.timelapse_end_position_spinner)
                ?.setSelection(1)

        val targetAdapter = TimelapseSpinnerAdapter(
            requireContext(),
            R.layout.timelapse_spinner_row_item,
            targetsWithNull,
            listedElements,
            true
        )
        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_target_position_spinner)
            ?.setPopupBackgroundResource(R.drawable.timelapse_border_target_background)

        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_target_position_spinner)
            ?.adapter = targetAdapter

        requireView().findViewById<AppCompatSpinner>(R.id.timelapse_target_position_spinner)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                itemView: View?,
                position: Int,
                id: Long
            ) {
                // Selecting a target sends a command straight away. The placeholder at position 0
                // disengages targeting. Position n goes to device target n-1, so position 2 sends
                // goToTarget(1, true).
                if (position == 0) {
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.targetDisengage()
                    )
                } else {
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.goToTarget(
                            position - 1,
                            true
                        )
                    )
                }
                val selectedTarget = parent.getItemAtPosition(position) as Target
                // Stays -1 during a valid record. Otherwise it is the device index of the chosen
                // target, which is -1 again for the placeholder.
                lastSelectedTargetPosIndex =
                    if (status != null && status.recordValid == true) -1 else selectedTarget.targetIndex
                calculateTimelapseAndGetData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }


        // Caps the shutter list popup at half the screen height, using setMaxHeightSpinner's
        // default.
        setMaxHeightSpinner(requireView().findViewById(R.id.timelapse_shutter_spinner))


        // With a target locked, the spinner shows that target: currentTargetIndex plus one skips
        // the placeholder, so locked target 0 shows position 1. Otherwise the placeholder is
        // selected. Because the selection goes through the listener above, it can also send the
        // matching goToTarget or targetDisengage command.
        if (status != null && status.state == EdelState.TARGET_LOCKED) {
            requireView().findViewById<AppCompatSpinner>(R.id.timelapse_target_position_spinner)
                    ?.setSelection(status.currentTargetIndex + 1)
        } else {
            requireView().findViewById<AppCompatSpinner>(R.id.timelapse_target_position_spinner)
                ?.setSelection(0)
        }

        // Sets the frame-count label. With play time in charge it is playTime × fps (10 s at 25
        // fps gives 250). With the interval in charge it is record seconds over the interval,
        // rounded (3600 / 14.4 = 250).
        if (playTimeActive) {
            requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                "%s frame at".format((playTime * fpsValue).toString())
        } else {
            requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                "%s frame at".format(Math.round(recordTime * 60 / setTheInterval))
        }

        // Both switches share controlSwitch. activeOpenTab tells it which panel the change belongs
        // to, so it must be set before the call.
        requireView().findViewById<SwitchCompat>(R.id.timelapse_interval_switch)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                    activeOpenTab = TimelapseMode.INTERVAL
                    controlSwitch(isChecked)
                }

            })

        requireView().findViewById<SwitchCompat>(R.id.timelapse_ramping_switch)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                    activeOpenTab = TimelapseMode.MOTION_WARPER
                    controlSwitch(isChecked)
                }
            })

        // The five numeric fields below follow one scheme. Focus gain stores the current value in
        // lastValidValue. Focus loss parses the text, recomputes the linked values from record
        // seconds = playTime × fps × interval, updates the fields and saves them. Any
        // RuntimeException, such as unparsable text or an Int division by zero, restores
        // lastValidValue.
        requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
            ?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // Gaining focus makes the interval the driving field. It turns
                    // primary-coloured, play time turns gray, and playTimeActive false is saved,
                    // so the fps and record handlers derive play time from the interval.
                    if (hasFocus) {
                        requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                            ?.setTextColor(getColor(R.color.colorPrimary))
                        requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                            ?.setTextColor(getColor(R.color.gray))

                        lastValidValue = setTheInterval.toString()
                        playTimeActive = false
                        saveTimelapseShared(TIMELAPSEPREFENUM.ACTIVE_FIELD, playTimeActive)


                    } else {
                        try {
                            // A zero interval is refused, and the last valid one is written back
                            // with one decimal.
                            if (requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                                    ?.text.toString().toFloat() == 0F
                            ) {

                                setTheInterval = lastValidValue.toFloat()
                                saveTimelapseShared(TIMELAPSEPREFENUM.SET_THE_INTERVAL, setTheInterval)

                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                                    ?.setText(
                                        String.format(
                                            Locale.ENGLISH,
                                            "%.1f",
                                            setTheInterval
                                        )
                                    )
                            } else {
                                // Play time follows from the new interval as round(recordTime×60 /
                                // interval / fps). Example: 60 min, interval 7.2 and 25 fps give
                                // 3600 / 7.2 / 25 = 20 s, and the integer video speed is 3600 / 20
                                // = 180. If play time rounds to 0, the Int division throws and the
                                // catch below restores the interval.
                                val newPlayTime = Math.round(
                                    (recordTime * 60).toFloat() / requireView().findViewById<ExtendedEditText>(
                                        R.id.timelapse_set_the_interval_edit
                                    )?.text.toString()
                                        .toFloat() / fpsValue
                                )
                                videoSpeed = recordTime * 60 / newPlayTime
                                playTime = newPlayTime
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                                    ?.setText(playTime.toString())
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_video_speed_spinner)
                                    ?.setText(videoSpeed.toString())
                                // The label uses record seconds over the typed interval, so 3600 /
                                // 7.2 gives 500 frames.
                                requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                                    "%s frame at".format(
                                        Math.round(
                                            (recordTime * 60).toFloat() / requireView()
                                                .findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)?.text.toString()
                                                .toFloat()
                                        ).toString()
                                    )
                                // setTheInterval is stored only after every derived value and
                                // field has been written from the typed text.
                                setTheInterval = requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)?.text.toString()
                                    .toFloat()

                                saveTimelapseShared(TIMELAPSEPREFENUM.PLAY_TIME, playTime)
                                saveTimelapseShared(TIMELAPSEPREFENUM.VIDEO_SPEED, videoSpeed)
                                saveTimelapseShared(TIMELAPSEPREFENUM.SET_THE_INTERVAL, setTheInterval)
                            }
                        } catch (e: RuntimeException) {
                            // Parse failures and division by zero both land here. lastValidValue
                            // holds the interval text captured when this field gained focus.
                            setTheInterval = lastValidValue.toFloat()
                            saveTimelapseShared(TIMELAPSEPREFENUM.SET_THE_INTERVAL, setTheInterval)
                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                                ?.setText(String.format(Locale.ENGLISH, "%.1f", setTheInterval))
                        }

                    }
                }

            })

        requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
            ?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // Gaining focus hands control to play time. With playTimeActive true, the fps
                    // and record handlers keep play time fixed and derive the interval instead.
                    if (hasFocus) {
                        requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                            ?.setTextColor(getColor(R.color.colorPrimary))
                        requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                            ?.setTextColor(getColor(R.color.gray))
                        lastValidValue = playTime.toString()
                        playTimeActive = true
                        saveTimelapseShared(TIMELAPSEPREFENUM.ACTIVE_FIELD, playTimeActive)

                    } else {
                        try {
                            // Both derived values come from the typed seconds. Video speed is
                            // integer recordTime×60 / seconds, and the interval is recordTime×60 /
                            // (seconds × fps). Example: 60 min and 20 s at 25 fps give speed 180
                            // and interval 3600 / 500 = 7.2. A 0 makes the Int division throw, so
                            // the catch restores play time.
                            videoSpeed = recordTime * 60 / requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)?.text.toString()
                                .toInt()
                            setTheInterval =
                                (recordTime * 60) / (requireView().findViewById<ExtendedEditText>(
                                    R.id.timelapse_play_time_sec_edit
                                )?.text.toString()
                                    .toInt() * fpsValue).toFloat()
                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                                ?.setText(String.format(Locale.ENGLISH, "%.1f", setTheInterval))
                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_video_speed_spinner)
                                ?.setText(videoSpeed.toString())
                            // This label multiplies the texts of the seconds and fps fields rather
                            // than the variables, giving 20 × 25 = 500 in the example above.
                            requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                                "%s frame at".format(
                                    (requireView().findViewById<ExtendedEditText>(
                                        R.id.timelapse_play_time_sec_edit
                                    )?.text.toString().toInt() * requireView().findViewById<ExtendedEditText>(
                                        R.id.timelapse_play_time_fps_edit
                                    )?.text.toString()
                                        .toInt()).toString()
                                )
                            playTime = requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)?.text.toString()
                                .toInt()

                            saveTimelapseShared(TIMELAPSEPREFENUM.SET_THE_INTERVAL, setTheInterval)
                            saveTimelapseShared(TIMELAPSEPREFENUM.VIDEO_SPEED, videoSpeed)
                            saveTimelapseShared(TIMELAPSEPREFENUM.PLAY_TIME, playTime)
                        } catch (e: RuntimeException) {
                            // lastValidValue was taken from the Int playTime on focus gain, so
                            // toInt applies to it.
                            playTime = lastValidValue.toInt()
                            saveTimelapseShared(TIMELAPSEPREFENUM.PLAY_TIME, playTime)
                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                                ?.setText(playTime.toString())
                        }
                    }
                }

            })

        requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_fps_edit)
            ?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // Fps never becomes the driving field. Focus gain only records the value to
                    // fall back to.
                    if (hasFocus) {
                        lastValidValue = fpsValue.toString()
                    } else {
                        try {
                            // Zero fps is refused, and the previous value is written back.
                            if (requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_fps_edit)
                                    ?.text.toString().toInt() == 0
                            ) {
                                fpsValue = lastValidValue.toInt()
                                saveTimelapseShared(TIMELAPSEPREFENUM.FPS_VALUE, fpsValue)
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_fps_edit)
                                    ?.setText(fpsValue.toString())
                            } else {
                                // Which value absorbs the new fps depends on the driving field.
                                // With play time in charge, the interval changes: 60 min, 10 s and
                                // 30 fps give 3600 / 300 = 12.0 and a label of 300. Otherwise play
                                // time changes: an interval of 14.4 at 30 fps gives round(250 /
                                // 30) = 8 s, and the label stays round(3600 / 14.4) = 250.
                                if (playTimeActive) {
                                    setTheInterval =
                                        (recordTime * 60) / (playTime * requireView().findViewById<ExtendedEditText>(
                                            R.id.timelapse_play_time_fps_edit
                                        )?.text.toString()
                                            .toInt()).toFloat()
                                    requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                                        "%s frame at".format(
                                            (requireView().findViewById<ExtendedEditText>(
                                                R.id.timelapse_play_time_fps_edit
                                            )?.text.toString()
                                                .toInt() * requireView().findViewById<ExtendedEditText>(
                                                R.id.timelapse_play_time_sec_edit
                                            )?.text.toString()
                                                .toInt()).toString()
                                        )
                                } else {
                                    playTime = Math.round((recordTime * 60) / setTheInterval / requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_fps_edit)?.text.toString()
                                        .toFloat())
                                    requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                                        "%s frame at".format(
                                            Math.round(
                                                recordTime * 60 / setTheInterval
                                            ).toString()
                                        )
                                }
                                // Both fields are rewritten in either case, since only one of them
                                // changed above. fpsValue itself is set afterwards, because the
                                // recalculation read the new fps straight from the field text.
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                                    .setText(playTime.toString())
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                                    ?.setText(String.format(Locale.ENGLISH, "%.1f", setTheInterval))
                                fpsValue = requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_fps_edit)?.text.toString()
                                    .toInt()
                                saveTimelapseShared(TIMELAPSEPREFENUM.SET_THE_INTERVAL, setTheInterval)
                                saveTimelapseShared(TIMELAPSEPREFENUM.FPS_VALUE, fpsValue)
                                saveTimelapseShared(TIMELAPSEPREFENUM.PLAY_TIME, playTime)
                            }


                        }catch (e: RuntimeException){
                            // Reached for text that isn't an Int. The fps captured on focus gain
                            // is restored and saved.
                            fpsValue = lastValidValue.toInt()

                            saveTimelapseShared(TIMELAPSEPREFENUM.FPS_VALUE, fpsValue)

                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_fps_edit)
                                ?.setText(fpsValue.toString())


                        }
                    }
                }

            })

        requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)
            ?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        // Only captures the fallback value. Record time never changes which field
                        // drives the recalculation.
                        lastValidValue = recordTime.toString()
                    } else {
                        try {
                            // A zero record time is refused and written back. adjustWarperTimeText
                            // still runs afterwards.
                            if (requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.text.toString().toInt() == 0) {
                                recordTime = lastValidValue.toInt()
                                saveTimelapseShared(TIMELAPSEPREFENUM.RECORD_TIME, recordTime)
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)
                                    ?.setText(recordTime.toString())

                            } else {
                                // The new record seconds are split according to the driving field.
                                // With play time in charge, 30 min at 10 s and 25 fps give
                                // interval 1800 / 250 = 7.2 and integer speed 1800 / 10 = 180.
                                // With the interval in charge, 30 min at 14.4 s and 25 fps give
                                // play time round(1800 / 14.4 / 25) = 5 and speed round(1800 / 5)
                                // = 360.
                                if (playTimeActive) {
                                    setTheInterval = (requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.text.toString().toInt() * 60).toFloat() / (playTime * fpsValue)
                                    videoSpeed = requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.text.toString().toInt() * 60 / playTime
                                } else {
                                    playTime =
                                        Math.round(
                                            (requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.text.toString().toInt() * 60).toFloat() / setTheInterval / fpsValue
                                        )
                                    videoSpeed =
                                        Math.round(
                                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.text.toString().toFloat() * 60 / playTime
                                        )
                                }
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                                    ?.setText(playTime.toString())
                                // With play time in charge, the label is seconds × fps from the
                                // field texts, 10 × 25 = 250. With the interval in charge, it is
                                // new record seconds over the interval, round(1800 / 14.4) = 125.
                                if (playTimeActive) {
                                    requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                                        "%s frame at".format(
                                            (requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)?.text.toString().toInt() * requireView().findViewById<ExtendedEditText>(
                                                R.id.timelapse_play_time_fps_edit
                                            )?.text.toString()
                                                .toInt()).toString()
                                        )
                                } else {
                                    requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                                        "%s frame at".format(Math.round(requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.text.toString().toInt() * 60 / setTheInterval).toString())
                                }
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                                    ?.setText(String.format(Locale.ENGLISH, "%.1f", setTheInterval))
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_video_speed_spinner)
                                    ?.setText(videoSpeed.toString())
                                // recordTime is stored after the derived values, which read the
                                // new minutes directly from the field text.
                                recordTime = requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.text.toString()
                                    .toInt()


                                saveTimelapseShared(TIMELAPSEPREFENUM.SET_THE_INTERVAL, setTheInterval)
                                saveTimelapseShared(TIMELAPSEPREFENUM.VIDEO_SPEED, videoSpeed)
                                saveTimelapseShared(TIMELAPSEPREFENUM.PLAY_TIME, playTime)
                                saveTimelapseShared(TIMELAPSEPREFENUM.RECORD_TIME, recordTime)
                            }
                            // Runs after both the accepted and the refused case, and in the catch
                            // too. The warper labels' end time comes from durationSeconds reading
                            // this field, so they always follow the field's final text.
                            adjustWarperTimeText()
                        }catch (e: RuntimeException){
                            recordTime = lastValidValue.toInt()

                            saveTimelapseShared(TIMELAPSEPREFENUM.RECORD_TIME, recordTime)

                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)
                                ?.setText(recordTime.toString())
                            adjustWarperTimeText()

                        }
                    }
                }

            })

        requireView().findViewById<ExtendedEditText>(R.id.timelapse_video_speed_spinner)
            ?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        // Captures the speed to restore if the typed one can't be used.
                        lastValidValue = videoSpeed.toString()
                    } else {
                        try {

                            // Video speed fixes play time by Int division: 60 min at speed 180
                            // gives 3600 / 180 = 20 s, then interval 3600 / (20 × 25) = 7.2. A
                            // speed that doesn't divide the record seconds evenly leaves play time
                            // rounded down, so 500 gives 7 s. A speed of 0 throws, and the catch
                            // restores the previous speed.
                            playTime =
                                (recordTime * 60) / requireView().findViewById<ExtendedEditText>(R.id.timelapse_video_speed_spinner)?.text.toString()
                                    .toInt()
                            setTheInterval = (recordTime * 60).toFloat() / (playTime * fpsValue)
                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                                ?.setText(playTime.toString())
                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                                ?.setText(String.format(Locale.ENGLISH, "%.1f", setTheInterval))
                            videoSpeed =
                                requireView().findViewById<ExtendedEditText>(R.id.timelapse_video_speed_spinner)?.text.toString()
                                    .toInt()
                            saveTimelapseShared(TIMELAPSEPREFENUM.PLAY_TIME, playTime)
                            saveTimelapseShared(
                                TIMELAPSEPREFENUM.SET_THE_INTERVAL,
                                setTheInterval
                            )
                            saveTimelapseShared(TIMELAPSEPREFENUM.VIDEO_SPEED, videoSpeed)
                            requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                                "%s frame at".format(
                                    (requireView().findViewById<ExtendedEditText>(
                                        R.id.timelapse_play_time_sec_edit
                                    )?.text.toString().toInt() * requireView().findViewById<ExtendedEditText>(
                                        R.id.timelapse_play_time_fps_edit
                                    )?.text.toString()
                                        .toInt()).toString()
                                )
                        }catch (e: RuntimeException){
                            videoSpeed = lastValidValue.toInt()

                            saveTimelapseShared(TIMELAPSEPREFENUM.VIDEO_SPEED, videoSpeed)

                            requireView().findViewById<ExtendedEditText>(R.id.timelapse_video_speed_spinner)
                                ?.setText(videoSpeed.toString())
                        }
                    }
                }

            })


        // The start click listener receives the status snapshot taken above, plus listedElements
        // boxed in a Ref.BooleanRef, which is a mutable holder. It does not read either value
        // itself.
        requireView().findViewById<EdelButton>(R.id.timelapse_start_button)
            ?.setOnClickListener(
                TimelapseStartClickListener(
                    this,
                    status,
                    Ref.BooleanRef().apply { element = listedElements }
                )
            )
        // Back delegates to the hosting activity's back handling.
        requireView().findViewById<EdelButton>(R.id.timelapse_back_button)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.onBackPressed()
                }

            }
        )
        requireView().findViewById<EdelButton>(R.id.timelapse_preview_button)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Preview reads the current status, not the snapshot, and acts as a toggle:
                    // while a move is running, the same button aborts it.
                    val generalStatus = EdelStateManager.generalStatus
                    generalStatus?.let {
                        when (it.uiState) {
                            EdelUIState.KEYPOSE -> {
                                if (it.state == EdelState.KEYPOSE_MOVING || it.state == EdelState.KEYPOSE_LOCATING) {
                                    EdelBluetoothManager.addCommand(
                                        EdelBluetoothManager.connectedEdelDevice.abortKeypose(),
                                        false
                                    )
                                } else {
                                    // Moves between the chosen start and end slots in playTime
                                    // seconds, so a 10 s play time previews as a 10 s move.
                                    EdelBluetoothManager.addCommand(
                                        EdelBluetoothManager.connectedEdelDevice.goToKeyposeWithFixedTime(
                                            selectedTimelapseStartPosIndex,
                                            selectedTimelapseendPosIndex,
                                            false,
                                            playTime.toFloat()
                                        ),
                                        false
                                    )
                                }
                            }
                            // Target mode previews across remote positions with the same indexes
                            // and duration. Any other UI state sends nothing.
                            EdelUIState.TARGET_MODE -> {
                                if (it.remoteState == EdelState.SLIDING) {
                                    EdelBluetoothManager.addCommand(
                                        EdelBluetoothManager.connectedEdelDevice.remotePositionMoveAbort(),
                                        false
                                    )
                                } else {
                                    EdelBluetoothManager.addCommand(
                                        EdelBluetoothManager.connectedEdelDevice.remotePositionMoveFixedTime(
                                            selectedTimelapseStartPosIndex,
                                            selectedTimelapseendPosIndex,
                                            false,
                                            playTime.toFloat()
                                        ),
                                        false
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    // The tap is logged every time, even when no status is known.
                    Utils.buttonTap(context, "Timelapse Preview", null)
                }

            }
        )

        // Recalculates once after the first layout pass. The listener then removes itself, so
        // later layouts don't repeat the calculation.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                calculateTimelapseAndGetData()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })


        // Shows the record-duration explanation in a dialog that has only an OK button. Nothing
        // happens if the fragment is detached.
        requireView().findViewById<EdelImageButton>(R.id.timelapse_record_time_info_button)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    context?.let {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(it)
                        builder.setMessage(resources.getString(R.string.timelapse_duration_info))
                        builder.setPositiveButton(
                            resources.getString(R.string.text_ok),
                            null
                        )
                        builder.create().show()
                    }
                }
            })

        // The button's own label serves as the state. It reads done while the warper is open, so a
        // tap closes it; otherwise a tap opens it. adjustWarperTimeText then relabels, reading the
        // new panel from the layout bias that showWarper set.
        requireView().findViewById<EdelButton>(R.id.timelapse_ramping_set_button)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (requireView().findViewById<EdelButton>(R.id.timelapse_ramping_set_button)?.text == resources.getString(R.string.text_done)){
                    showWarper(false)
                }else {
                    showWarper(true)
                }
                adjustWarperTimeText()
            }
        })

        // Runs on focus gain and focus loss alike. Each time, it copies the typed value into
        // shutterSpeed and saves it to preferences.
        requireView().findViewById<ExtendedEditText>(R.id.timelapse_shutter_custom_edit)
            ?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    requireView().findViewById<ExtendedEditText>(R.id.timelapse_shutter_custom_edit)?.let {
                        shutterSpeed = it.getValue()
                    }
                    saveTimelapseShared(
                        TIMELAPSEPREFENUM.SHUTTER_SPEED,
                        requireView().findViewById<ExtendedEditText>(R.id.timelapse_shutter_custom_edit)?.getValue()
                    )
                }

            })


        // Restores the listed/custom shutter choice. The toggle is checked for custom, and only
        // one of the spinner and the custom field is visible. The toggle's listener receives the
        // same preferences object and the current isListed in a BooleanRef.
        var isListed: Boolean = true
        context?.let {
            val t = it.getSharedPreferences("TIMELAPSEPREF", Context.MODE_PRIVATE)
            isListed = t.getBoolean("isListed", true)

            requireView().findViewById<ToggleButton>(R.id.timelapse_shutter_toggle_button)
                ?.setChecked(!isListed)
            requireView().findViewById<AppCompatSpinner>(R.id.timelapse_shutter_spinner)
                ?.setVisibility(if (isListed) View.VISIBLE else View.INVISIBLE)
            requireView().findViewById<ExtendedEditText>(R.id.timelapse_shutter_custom_edit)
                ?.setVisibility(if (isListed) View.INVISIBLE else View.VISIBLE)
            requireView().findViewById<ToggleButton>(R.id.timelapse_shutter_toggle_button)
                ?.setOnCheckedChangeListener(TimelapseShutterToggleListener(t, this, Ref.BooleanRef().apply { element = isListed }))
        }

        // Show the target controls while target mode is selected
        EdelStateManager.generalStatus?.let {
            // Target mode also removes the preview button from the layout altogether.
            if (it.uiState == EdelUIState.TARGET_MODE) {
                requireView().findViewById<AppCompatSpinner>(R.id.timelapse_target_position_spinner)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatTextView>(R.id.timelapse_target_text)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<EdelButton>(R.id.timelapse_preview_button)?.setVisibility(
                    View.GONE
                )
            }
        }

        status?.let {
            // Only a PanPro in the pan-only configuration gets the shutter notice.
            if (EdelBluetoothManager.connectedEdelDevice is PanPro && it.configuration == EdelConfiguration.PAN_ONLY){
               context?.let{ panproShutterAlertsDialogMsg(it)}
            }
        }
    }

    // Shows the PanPro shutter notice unless the user chose not to see it again.
    private fun panproShutterAlertsDialogMsg(context : Context) {
        // The dialog is always built and wired, but shown only when skipMsg isn't "checked". A
        // missing key reads as "not_checked".
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)

        val dialogView: View = inflater.inflate(R.layout.remember_choice_popup, null)
        val pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val skipMsg = pref.getString("skipMsg", "not_checked")
        val skipFurtherDisplayCheckBox = dialogView.findViewById<CheckBox>(R.id.remember_choice_popup_checkbox)
        val msgTextView = dialogView.findViewById<TextView>(R.id.remember_choice_popup_message)


        // FROM_HTML_MODE_COMPACT needs API 24 (N). Older devices fall back to the one-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            msgTextView.text =  Html.fromHtml(
                getString(R.string.panpro_shutter_alerts_only_panpro_device_dialog_message),
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            msgTextView.text = Html.fromHtml(getString(R.string.panpro_shutter_alerts_only_panpro_device_dialog_message))
        }
        builder.setView(dialogView)
        // The dialog is not cancelable, so it closes only through its done and close buttons.
        builder.setCancelable(false)
        val dialog = builder.create()
        if (!skipMsg.equals("checked")) {
            // A transparent window background lets the inflated layout supply the dialog's visible
            // shape.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
        val doneButton: EdelButton = dialogView.findViewById(R.id.remember_choice_popup_done_button)
        // Done saves the checkbox as the string "checked" or "not_checked" using commit, a
        // synchronous write, and then dismisses the dialog.
        doneButton.setOnClickListener {
            val skipMessage = skipFurtherDisplayCheckBox.isChecked
            val checkbox: String = if (skipMessage) "checked" else "not_checked"
            val pref = context.getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE
            )
            val editor = pref.edit()
            editor.putString("skipMsg", checkbox)
            editor.commit()
            dialog.dismiss()
        }

        val closePopup: ImageView = dialogView.findViewById(R.id.remember_choice_popup_close)
        // The close icon gets its own listener object, which holds the dialog.
        closePopup.setOnClickListener(PanproShutterAlertCloseClickListener(dialog))

    }

    /**
     * Sets the height of the spinner's dropdown by reading Spinner's private mPopup field through
     * reflection. The default height is half the display height in pixels, so a 1920-pixel display
     * gives 960. Any failure, such as a missing field or a popup that isn't a ListPopupWindow,
     * leaves the height unchanged.
     */
    private fun setMaxHeightSpinner(spinner:Spinner, popupHeight : Int = Resources.getSystem().displayMetrics.heightPixels/2) {
        try {
            val popup = Spinner::class.java.getDeclaredField("mPopup")
            popup.isAccessible = true
            val popupWindow = popup.get(spinner) as ListPopupWindow
            popupWindow.height = popupHeight
        } catch (e: NoClassDefFoundError) {
            // silently fail...
        } catch (e: ClassCastException) {
            // silently fail...
        } catch (e: NoSuchFieldException) {
            // silently fail...
        } catch (e: IllegalAccessException) {
        }
    }

    /**
     * Opens or closes the ramping warper. The layout's vertical bias doubles as state: 0 when
     * open, 1 when closed. adjustWarperTimeText reads that bias back to pick the panel. The set
     * button switches between done in red and set in the primary colour.
     */
    private fun showWarper(show: Boolean) {
        requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)?.visibility = if (show) View.VISIBLE else View.GONE
        val constraintParams = requireView().findViewById<ConstraintLayout>(R.id.timelapse_ramping_layout)?.layoutParams as ConstraintLayout.LayoutParams
        constraintParams.verticalBias = if (show) 0f else 1f
        requireView().findViewById<ConstraintLayout>(R.id.timelapse_ramping_layout)
            ?.layoutParams = constraintParams

        requireView().findViewById<EdelButton>(R.id.timelapse_ramping_set_button)?.text =
            resources.getString(if (show) R.string.text_done else R.string.text_set)
        requireView().findViewById<EdelButton>(R.id.timelapse_ramping_set_button)
            ?.setTextColor(getColor(if (show) R.color.red else R.color.colorPrimary))
        activeOpenTab = if (show) TimelapseMode.MOTION_WARPER else TimelapseMode.INTERVAL
    }

    /**
     * Handles both switches, with activeOpenTab picking which one. Turning a switch on can be
     * refused by a dialog whose OK calls setChecked(false). That call re-enters this method
     * through the switch listener with show false and undoes the state. Example: on an
     * OldSlideModule the interval path sets isDynamic true first, then OK unchecks the switch and
     * the off branch sets it back to false.
     */
    private fun controlSwitch(show: Boolean) {
        if (show) {
            var generalState = EdelStateManager.generalStatus
            if (activeOpenTab == TimelapseMode.INTERVAL) {
                requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)
                        ?.setDynamicInterval(true)
                isDynamic = true

                if (EdelBluetoothManager.connectedEdelDevice is OldSlideModule) {
                    context?.let {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(it)
                        builder.setMessage("We are still working on bringing this feature to you.")
                        builder.setPositiveButton(
                            resources.getString(R.string.text_ok),
                            DialogInterface.OnClickListener { di, _ ->
                                requireView().findViewById<SwitchCompat>(R.id.timelapse_interval_switch)
                                    ?.setChecked(false)
                                di.dismiss()
                            }
                        )
                        builder.create().show()
                    }

                } else {
                    intervalLayoutToggle(show)
                }
            } else if (activeOpenTab == TimelapseMode.MOTION_WARPER) {
                if (EdelBluetoothManager.connectedEdelDevice is OldSlideModule) {
                    context?.let {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(it)
                        builder.setMessage("We are still working on bringing this feature to you.")
                        builder.setPositiveButton(
                            resources.getString(R.string.text_ok),
                            DialogInterface.OnClickListener { di, _ ->
                                requireView().findViewById<SwitchCompat>(R.id.timelapse_ramping_switch)
                                    ?.setChecked(false)
                                di.dismiss()
                            }
                        )
                        builder.create().show()
                    }
                } else if (generalState != null && generalState.recordValid == true) {
                    context?.let {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(it)
                        builder.setMessage("Motion Warper can't be used in record timelapse")
                        builder.setPositiveButton(
                            resources.getString(R.string.text_ok),
                            DialogInterface.OnClickListener { _, _ ->
                                requireView().findViewById<SwitchCompat>(R.id.timelapse_ramping_switch)
                                    ?.setChecked(false)
                            }
                        )
                        builder.create().show()
                    }
                } else {
                    // The plan is recalculated before intervalRampingToggle sets
                    // isMotionWarpEnabled, so this call still passes the old flag to the device.
                    this.calculateTimelapseAndGetData()
                    activeModes.add(TimelapseMode.MOTION_WARPER)
                    intervalRampingToggle(show)
                }
            }
        } else {
            if (activeOpenTab == TimelapseMode.INTERVAL) {
                isDynamic = false
                requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)
                    ?.setDynamicInterval(false)
                intervalLayoutToggle(show)
            } else if (activeOpenTab == TimelapseMode.MOTION_WARPER) {
                activeModes.remove(TimelapseMode.MOTION_WARPER)
                intervalRampingToggle(show)
            }
        }
    }

    /**
     * Saves the motion-warp flag and makes the set and preview buttons mutually exclusive: set
     * works only with motion warp on, preview only with it off. Turning it off also closes an open
     * warper, the same way showWarper(false) does. isMotionWarpEnabled is assigned last, and
     * calculateTimelapseAndGetData passes it to the device.
     */
    private fun intervalRampingToggle(state: Boolean) {
        activeOpenTab = TimelapseMode.MOTION_WARPER
        saveTimelapseShared(TIMELAPSEPREFENUM.IS_MOTION_WARP_ENABLED, state)
        requireView().findViewById<EdelButton>(R.id.timelapse_ramping_set_button)?.isEnabled = state
        requireView().findViewById<EdelButton>(R.id.timelapse_preview_button)?.isEnabled = !state

        if (!state) {
            val constraintParams =
                requireView().findViewById<ConstraintLayout>(R.id.timelapse_ramping_layout)
                    ?.layoutParams as ConstraintLayout.LayoutParams
            constraintParams.verticalBias = 1f
            requireView().findViewById<ConstraintLayout>(R.id.timelapse_ramping_layout)
                .layoutParams = constraintParams

            requireView().findViewById<EdelButton>(R.id.timelapse_ramping_set_button)
                ?.setTextColor(getColor(R.color.colorPrimary))
            requireView().findViewById<EdelButton>(R.id.timelapse_ramping_set_button)?.text =
                resources.getString(R.string.text_set)
            requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)?.visibility =
                View.GONE
        }
        isMotionWarpEnabled = state
    }

    /**
     * Swaps the static interval block for the dynamic warper and highlights the active label.
     * parseTimelapseShared restores this view from the saved intervalType.
     */
    private fun intervalLayoutToggle(state: Boolean) {
        activeOpenTab = TimelapseMode.INTERVAL
        saveTimelapseShared(TIMELAPSEPREFENUM.INTERVAL_TYPE, state)
        requireView().findViewById<ConstraintLayout>(R.id.timelapse_static_interval_layout)?.visibility =
            if (state) View.GONE else View.VISIBLE
        requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)?.visibility =
            if (state) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.timelapse_static_interval_text)
            ?.setTextColor(if (state) getColor(R.color.gray) else getColor(R.color.colorPrimary))
        requireView().findViewById<AppCompatTextView>(R.id.timelapse_dynamic_interval_text)
            ?.setTextColor(if (state) getColor(R.color.colorPrimary) else getColor(R.color.gray))

    }

    /**
     * Recalculates the plan and relabels the open warper. Top labels are clock times on the
     * interval panel or percentages on the motion-warper panel. Bottom labels step evenly upward
     * from 0 by sectionTime.
     */
    private fun adjustWarperTimeText() {
        val calculatedTimelapse = calculateTimelapseAndGetData()
        val texts = arrayOfNulls<String>(WarperView.sectionCount)
        val videoTimeTexts = arrayOfNulls<String>(WarperView.sectionCount)
        // fpsValue × playTime is the frame total, so the bottom labels count frames. If
        // sectionCount were 6, then 25 fps × 10 s = 250 would give steps of 50 and labels 0, 50,
        // 100, 150, 200 and 250.
        val sectionTime = fpsValue * playTime.toFloat() / (WarperView.sectionCount - 1)
        // The panel is re-derived from the layout: bias 1 (ramping warper closed) means INTERVAL,
        // and any other bias means MOTION_WARPER.
        if (requireView().findViewById<ConstraintLayout>(R.id.timelapse_ramping_layout) != null) {
            val constraintParams =
                requireView().findViewById<ConstraintLayout>(R.id.timelapse_ramping_layout)
                    ?.layoutParams as ConstraintLayout.LayoutParams

            activeOpenTab =
                if (constraintParams.verticalBias == 1f) TimelapseMode.INTERVAL else TimelapseMode.MOTION_WARPER
        }

        var cumulativeVideoSeconds = 0f
        for (i in 0 until WarperView.sectionCount) {
            if (activeOpenTab == TimelapseMode.INTERVAL) {
                var date: Date? = null
                // The first label is now plus startSeconds, and the last is now plus the whole
                // duration. Inner label i adds partialVideoSeconds[i - 1] from the device's
                // result. With the default 60 min, the last label reads one hour from now.
                date = if (i == 0) {
                    val d = System.currentTimeMillis()
                    val startTime = startSeconds * 1000
                    Date(d + startTime)
                } else if (i == WarperView.sectionCount - 1) {
                    Date(
                    System.currentTimeMillis() + startSeconds * 1000 + durationSeconds * 1000
                    )
                } else {
                    Date(
                    System.currentTimeMillis() + startSeconds * 1000 + (1000 * (calculatedTimelapse.partialVideoSeconds[i - 1])).toLong()
                    )
                }
                texts[i] = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date)
                videoTimeTexts[i] = String.format(Locale.ENGLISH, "%.0f", cumulativeVideoSeconds)
                cumulativeVideoSeconds += sectionTime

            } else if (activeOpenTab == TimelapseMode.MOTION_WARPER) {
                // Percent labels put the sign first. The format %%%.0f gives a literal percent
                // sign followed by the rounded value, so 0.25 becomes "%25". The two ends are
                // fixed at %0 and %100.
                texts[i] = if (i == 0) {
                    "%0"
                } else if (i == WarperView.sectionCount - 1) {
                    "%100"
                } else {
                    String.format(
                        Locale.ENGLISH,
                        "%%%.0f",
                        calculatedTimelapse.partialPercentages[i - 1] * 100
                    )
                }
                videoTimeTexts[i] = String.format(Locale.ENGLISH, "%.0f", cumulativeVideoSeconds)
                cumulativeVideoSeconds += sectionTime
            }
        }

        // Only the open panel's warper receives the new labels.
        if (activeOpenTab == TimelapseMode.MOTION_WARPER) {
            requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)?.setTopTexts(texts)
            requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)
                ?.setBottomTexts(videoTimeTexts)


        } else if (activeOpenTab == TimelapseMode.INTERVAL) {
            requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)?.setTopTexts(texts)
            requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)
                ?.setBottomTexts(videoTimeTexts)
        }
    }


    /**
     * Gathers the fragment's state and asks the connected device to compute the timelapse.
     * Spinners, warper sliders, the first layout, controlSwitch and refresh all call it. Each call
     * also saves both warpers' values, so it writes preferences every time.
     */
    fun calculateTimelapseAndGetData(): EdelTimelapseData {
        // Falls back to eight values of 0.5 when a warper is absent from the inflated layout.
        val warperArray = FloatArray(8) { 0.5f }
        val rampingArray = requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)?.getValues() ?: warperArray
        val dynamicArray = requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)?.getValues() ?: warperArray
        // For these two keys, saveTimelapseShared ignores the array passed in and re-reads the
        // warper views itself.
        saveTimelapseShared(TIMELAPSEPREFENUM.DYNAMIC_WARPER_VALUES, dynamicArray)
        saveTimelapseShared(TIMELAPSEPREFENUM.RAMPING_WARPER_VALUES, rampingArray)
        // In target mode the locked target (0..2) is used unless a record timelapse is active
        var targetIndex = -1
        val generalStatus = EdelStateManager.generalStatus
        val isFreeTarget: Boolean
        // isFreeTarget is false in target mode even when no target qualifies and targetIndex stays
        // -1.
        if (generalStatus != null && generalStatus.uiState == EdelUIState.TARGET_MODE) {
            val currentTargetIndex = generalStatus.currentTargetIndex
            if (currentTargetIndex in 0..2 && !generalStatus.recordValid) {
                targetIndex = generalStatus.currentTargetIndex
            }
            isFreeTarget = false
        } else {
            isFreeTarget = true
        }
        // The frame total passed is playTime × fpsValue (10 × 25 = 250). The shutter goes in as
        // whole milliseconds, truncated, so 0.02 s becomes 20.
        val returned = EdelBluetoothManager.connectedEdelDevice.calculateTimelapseParameters(
            durationSeconds,
            startSeconds,
            dynamicArray,
            rampingArray,
            isMotionWarpEnabled,
            playTime*fpsValue,
            -1f,
            isFreeTarget,
            selectedTimelapseStartPosIndex,
            selectedTimelapseendPosIndex,
            targetIndex,
            (shutterSpeed * 1000).toLong()
        )

        Log.d("TIMELAPSEDATA", "totalShotCount: " + returned.shotCount + "intarval: " + returned.intervalCalculatedSec
                + " motionW: " + isMotionWarpEnabled + " activeModes: " + activeModes + " start: " + lastSelectedStartPosIndex + " end: " + lastSelectedEndPosIndex +" target " +
                targetIndex + " shutter speed " + shutterSpeed )
        return returned
    }

    /**
     * Always 0, so the warper clock labels start at the current time.
     */
    val startSeconds: Int
        get() = 0

    /**
     * Takes the record minutes from the field text and multiplies by 60, so "60" gives 3600. A
     * missing field gives 0. Text that isn't an Int makes toInt throw to the caller.
     */
    val durationSeconds: Int
        get() {
            val minuteSeconds = 60
            var minuteInput = 0
            requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.let{
                minuteInput += it.text.toString().toInt()
            }
            return minuteInput * minuteSeconds
        }

    /**
     * True when the interval leaves at least limitValue seconds after the exposure. The limit is
     * 3.5 s for a non-empty panProPairingType or a configuration with JibPlus. Otherwise it is 1.5
     * s, which also applies when no status is known. Example: 14.4 − 0.02 = 14.38 passes, while
     * 2.0 − 1.0 = 1.0 fails.
     */
    fun checkShutterValue(): Boolean {
        val generalStatus = EdelStateManager.generalStatus
        val pairingDevice = generalStatus?.let {  ManualConnectionFragment.panProPairingType != "" || EdelDevice.Companion.isConfigurationHaveJibPlus(it.configuration)}

        val limitValue = if (pairingDevice == true) 3.5 else 1.5
        val t = setTheInterval - shutterSpeed
        return t >= limitValue
    }
    /**
     * Returns the index of the closest listed shutter value strictly below `of`, or 0 when none is
     * below. Example: with 1.0 and 2.0 in the list, 1.5 picks 1.0. Exactly 2.0 also picks 1.0,
     * because equal values are skipped.
     */
    fun getShutterValue (of : Float) :  Int {
        val list = StaticVariables.shutterValues
        var i = 0
        var distance = Double.MAX_VALUE

        list.forEachIndexed { index, fl ->
            val currentDistance = abs(of - fl)
            if (currentDistance < distance && of > fl) {
                i = index
                distance = currentDistance
            }
        }
        return i
    }

    /**
     * Returns 0 when the fragment isn't attached, which as an ARGB colour is fully transparent.
     */
    private fun getColor(resId: Int): Int {
        return context?.let {
            ContextCompat.getColor(it, resId)
        } ?: 0
    }

    /**
     * Positions within the start and end spinners' filtered list, or -1 during a valid record.
     * They drive the swap logic and the log.
     */
    var lastSelectedStartPosIndex = 0
    var lastSelectedEndPosIndex = 1
    var lastSelectedTargetPosIndex = -1
    /**
     * Device indexes (Target.targetIndex) of the chosen start and end slots. They are sent in
     * calculations and preview moves.
     */
    var selectedTimelapseStartPosIndex = 0
    var selectedTimelapseendPosIndex = 1

    /**
     * The defaults satisfy recordTime × 60 = playTime × fpsValue × setTheInterval, since 3600 = 10
     * × 25 × 14.4, and videoSpeed 360 = 3600 / 10. Record time is in minutes and play time in
     * seconds.
     */
    var recordTime = 60
    var playTime = 10
    var fpsValue = 25
    var setTheInterval = 14.4f
    /**
     * In seconds. It is sent to the device multiplied by 1000.
     */
    var shutterSpeed = .02f

    private var videoSpeed = 360
    /**
     * Shared by all numeric fields. Each one stores its text here on focus gain and restores it on
     * bad input.
     */
    private var lastValidValue = ""

    /**
     * Mirrors the interval switch and is saved as intervalType.
     */
    var isDynamic: Boolean = false
    var isMotionWarpEnabled: Boolean = false

    /**
     * Says which of interval and play time drives recalculation. True keeps play time fixed and
     * derives the interval.
     */
    var playTimeActive: Boolean = true

    var shutterType = "listed"

    /**
     * A separate preferences file that holds only the skipMsg choice for the PanPro notice.
     */
    private val PREFS_NAME = "panproShutterDialogSP"

    /**
     * The host must implement OnFragmentInteractionListener. Attaching to any other context
     * throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_START

    /**
     * Recalculates and logs the interval on every refresh, then updates the preview button's label
     * and progress bar from the current status.
     */
    override fun refresh() {
        Log.e("Test",calculateTimelapseAndGetData().intervalCalculatedSec.toString())
        EdelStateManager.generalStatus?.let {
            if (it.state == EdelState.KEYPOSE_LOCATING || it.remoteState == EdelState.POSITIONING) {
                requireView().findViewById<EdelButton>(R.id.timelapse_preview_button)?.text =
                    resources.getString(R.string.text_locating)
            } else {
                requireView().findViewById<EdelButton>(R.id.timelapse_preview_button)?.text =
                    resources.getString(R.string.text_preview)
            }

            // Progress animates over 200 ms from its current value to the move ratio × 1000, so a
            // ratio of 0.42 targets 420. Keypose moves take precedence over remote sliding. With
            // neither running, the bar resets to 0.
            if (it.state == EdelState.KEYPOSE_MOVING) {
                val animation = ObjectAnimator.ofInt(
                    requireView().findViewById<ProgressBar>(R.id.timelapse_preview_progress_bar),
                    "progress",
                    requireView().findViewById<ProgressBar>(R.id.timelapse_preview_progress_bar).progress,
                    (it.keyposeMoveRatio * 1000).toInt()
                )
                animation.duration = 200
                animation.start()
            } else if (it.remoteState == EdelState.SLIDING) {
                val animation = ObjectAnimator.ofInt(
                    requireView().findViewById<ProgressBar>(R.id.timelapse_preview_progress_bar),
                    "progress",
                    requireView().findViewById<ProgressBar>(R.id.timelapse_preview_progress_bar).progress,
                    (it.remoteMoveRatio * 1000).toInt()
                )
                animation.duration = 200
                animation.start()
            } else {
                requireView().findViewById<ProgressBar>(R.id.timelapse_preview_progress_bar)
                    ?.progress = 0
            }
        }
    }

    /**
     * Opens one editor per call and writes with apply, which is asynchronous. The generic value is
     * cast to the type the key needs, so passing the wrong type throws ClassCastException. Without
     * a context, nothing is saved.
     */
    private fun <T> saveTimelapseShared(type: TIMELAPSEPREFENUM, value: T) {
        val t = context?.getSharedPreferences("TIMELAPSEPREF", Context.MODE_PRIVATE)?.edit()
        t?.let {
            when (type) {
                TIMELAPSEPREFENUM.RECORD_TIME -> it.putInt("recordTime", value as Int)
                TIMELAPSEPREFENUM.PLAY_TIME -> it.putInt("playTime", value as Int)
                TIMELAPSEPREFENUM.FPS_VALUE -> it.putInt("fpsValue", value as Int)
                TIMELAPSEPREFENUM.SET_THE_INTERVAL -> it.putFloat(
                    "setTheInterval",
                    value as Float
                )
                TIMELAPSEPREFENUM.SHUTTER_SPEED -> it.putFloat("shutterSpeed", value as Float)
                TIMELAPSEPREFENUM.SHUTTER_SPEED_SELECTION -> it.putInt(
                    "shutterSpeedSelection",
                    value as Int
                )
                TIMELAPSEPREFENUM.VIDEO_SPEED -> it.putInt("videoSpeed", value as Int)
                TIMELAPSEPREFENUM.IS_MOTION_WARP_ENABLED -> it.putBoolean(
                    "motionWarpEnabled",
                    value as Boolean
                )
                TIMELAPSEPREFENUM.INTERVAL_TYPE -> it.putBoolean("intervalType", value as Boolean)
                TIMELAPSEPREFENUM.ACTIVE_FIELD -> it.putBoolean("activeField", value as Boolean)
                // Warper keys are indexed as dynamicWarperValue0, dynamicWarperValue1 and so on,
                // one per value the view returns. parseTimelapseShared reads back indexes 0 to 7.
                TIMELAPSEPREFENUM.DYNAMIC_WARPER_VALUES -> {
                    val values =
                        requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)?.getValues()
                    values?.let { warperValues ->
                        for (i in warperValues.indices) {
                            it.putFloat("dynamicWarperValue%d".format(i), warperValues[i])
                        }
                    }
                }
                TIMELAPSEPREFENUM.RAMPING_WARPER_VALUES -> {
                    val values =
                        requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)?.getValues()
                    values?.let { warperValues ->
                        for (i in warperValues.indices) {
                            it.putFloat("rampingWarperValue%d".format(i), warperValues[i])
                        }
                    }
                }
            }

            it.apply()
        }
    }

    /**
     * Restores the fields first, then pushes them into the views. It needs the view to exist,
     * since it calls requireView throughout.
     */
    private fun parseTimelapseShared() {
        val t = context?.getSharedPreferences("TIMELAPSEPREF", Context.MODE_PRIVATE)
        t?.let {
            // With nothing saved, record, play, fps, interval and speed read back as 60, 10, 25,
            // 14.4 and 360, the same consistent set as the field defaults. activeField defaults to
            // false, so the interval drives.
            fpsValue = it.getInt("fpsValue", 25)
            isMotionWarpEnabled = it.getBoolean("motionWarpEnabled", false)
            playTime = it.getInt("playTime", 10)
            shutterSpeed = it.getFloat("shutterSpeed", .2f)
            recordTime = it.getInt("recordTime", 60)

            setTheInterval = it.getFloat("setTheInterval", 14.4f)
            videoSpeed = it.getInt("videoSpeed", 360)
            playTimeActive = it.getBoolean("activeField", false)

            requireView().findViewById<ExtendedEditText>(R.id.timelapse_shutter_custom_edit)?.setText(
                shutterSpeed.toString()
            )
            requireView().findViewById<ExtendedEditText>(R.id.timelapse_record_time_edit)?.setText(
                recordTime.toString()
            )
            requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_fps_edit)?.setText(
                fpsValue.toString()
            )
            requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)?.setText(
                playTime.toString()
            )
            requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)?.setText(
                String.format(Locale.ENGLISH, "%.1f", setTheInterval)
            )
            requireView().findViewById<ExtendedEditText>(R.id.timelapse_video_speed_spinner)?.setText(
                videoSpeed.toString()
            )

            // The colours and frame label follow the driving field, matching what the interval and
            // play-time focus handlers set.
            if (playTimeActive) {
                requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                    "%s frame at".format((playTime * fpsValue).toString())

                requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                    ?.setTextColor(getColor(R.color.gray))
                requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                    ?.setTextColor(getColor(R.color.colorPrimary))

            } else {
                requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_play_time_frame_text)?.text =
                    "%s frame at".format(Math.round(recordTime * 60 / setTheInterval).toString())

                requireView().findViewById<ExtendedEditText>(R.id.timelapse_set_the_interval_edit)
                    ?.setTextColor(getColor(R.color.colorPrimary))
                requireView().findViewById<ExtendedEditText>(R.id.timelapse_play_time_sec_edit)
                    ?.setTextColor(getColor(R.color.gray))
            }

            // Unlike most lookups, this one has no safe call, so it needs the shutter spinner in
            // the inflated layout.
            requireView().findViewById<AppCompatSpinner>(R.id.timelapse_shutter_spinner)
                .setSelection(it.getInt("shutterSpeedSelection", 29))

            // Warper values are restored by index 0 to 7, falling back to 0.5. The ramping
            // warper's two end points fall back to 0.0001 instead.
            for (i in 0..7) {
                requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)
                    ?.changeValue(i, it.getFloat("dynamicWarperValue%d".format(i), 0.5f))
            }

            for (i in 0..7) {
                requireView().findViewById<WarperView>(R.id.timelapse_ramping_warper)?.changeValue(
                    i,
                    it.getFloat("rampingWarperValue%d".format(i), if (i != 0 && i != 7) 0.5f else 0.0001f)
                )
            }

            // These setChecked calls run before onViewCreated attaches the switch listeners, so no
            // controlSwitch follows. The lines below apply the matching visibility, colours and
            // flags directly.
            requireView().findViewById<SwitchCompat>(R.id.timelapse_interval_switch)
                ?.setChecked(it.getBoolean("intervalType", false))
            requireView().findViewById<SwitchCompat>(R.id.timelapse_ramping_switch)
                ?.setChecked(isMotionWarpEnabled)
            requireView().findViewById<EdelButton>(R.id.timelapse_ramping_set_button)
                ?.setEnabled(isMotionWarpEnabled)
            requireView().findViewById<EdelButton>(R.id.timelapse_preview_button)
                ?.setEnabled(!isMotionWarpEnabled)
            isDynamic = it.getBoolean("intervalType", false)
            requireView().findViewById<ConstraintLayout>(R.id.timelapse_static_interval_layout)
                ?.visibility =
                (if (it.getBoolean("intervalType", false)) View.GONE else View.VISIBLE)
            requireView().findViewById<WarperView>(R.id.timelapse_dynamic_warper)?.visibility =
                (if (it.getBoolean("intervalType", false)) View.VISIBLE else View.GONE)
            requireView().findViewById<AppCompatTextView>(R.id.timelapse_static_interval_text)
                ?.setTextColor(
                    if (it.getBoolean(
                            "intervalType",
                            false
                        )
                    ) getColor(R.color.gray) else getColor(R.color.colorPrimary)
                )
            requireView().findViewById<AppCompatTextView>(R.id.timelapse_dynamic_interval_text)
                ?.setTextColor(
                    if (!it.getBoolean(
                            "intervalType",
                            false
                        )
                    ) getColor(R.color.gray) else getColor(R.color.colorPrimary)
                )


        }

    }

    companion object {
        /**
         * The argument key read in onCreateView to choose the record-timelapse layout.
         */
        var IS_RECORD_TIMELAPSE_KEY = "isRecordTimelapse"

    }
}
