/*
 * Builds the stop-motion setup screen and turns its inputs into stop-motion commands for the
 * connected device through EdelBluetoothManager. onViewCreated fills three spinners: shutter
 * speed, start/end positions (keyposes, or remote positions in target mode) and targets with a
 * leading placeholder row. It then wires the play-time, fps, warper and button listeners. Most
 * input changes go through calculateStopMotionAndGetData, which asks the device object for the
 * resulting parameters. adjustWarperTimeText uses those parameters to relabel the warper. User
 * choices are kept in the "STOPMOTIONPREF" shared preferences through saveStopMotionShared and
 * restored by parseSavedValues, which must run after the views exist because it writes into them.
 * refresh keeps the preview button and progress bar in step with the status held by
 * EdelStateManager.
 */
package com.lornetec.edelkroneapp.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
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
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.Target
import com.lornetec.edelkroneapp.adapters.ShutterSpinnerAdapter
import com.lornetec.edelkroneapp.adapters.TimelapseSpinnerAdapter
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelAppCompatTextView
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.WarperView
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.device.EdelStopMotionData
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.device.PanPro
import com.lornetec.edelkroneapp.entities.StaticVariables
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils
import java.lang.reflect.Field
import java.util.Arrays
import java.util.Locale

/**
 * The hosting context must implement OnFragmentInteractionListener, or onAttach throws. The view
 * lookups run through requireView, so the listeners and helpers here only work while the
 * fragment's view exists.
 */
class StopMotionSetupFragment: EdelFragment() {
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Mirrors the ramping switch. It is restored from preferences and changed only by
     * controlSwitch, which refuses to turn it on during a record or with too few frames. It is
     * sent with every calculation and start command.
     */
    var isMotionWarpEnabled = false
    /**
     * Row index into the start spinner's rows, used by calculateStopMotionAndGetData and for
     * keypose starts. It is forced to -1 while a record is valid. It is also the row the end
     * spinner jumps to when the user picks the same row for both.
     */
    var lastSelectedStartPosIndex = 0
    /**
     * The targetIndex of the chosen start row rather than its row position. It is sent with the
     * start and preview commands and set to -1 on start when a record is valid.
     */
    var selectedStopMotionStartPosIndex: Int = 0
    /**
     * Row index for the end spinner, the counterpart of lastSelectedStartPosIndex. It starts at 1
     * so the defaults differ from the start spinner's row 0.
     */
    var lastSelectedEndPosIndex = 1
    /**
     * targetIndex of the row picked in the target spinner, or -1 for the placeholder row or while
     * a record is valid. It is passed unchanged to the start command and to Utils.startStopmotion.
     */
    var lastSelectedTargetPosIndex = -1
    /**
     * targetIndex of the chosen end row, the counterpart of selectedStopMotionStartPosIndex.
     */
    var selectedStopMotionendPosIndex: Int = 1
    /**
     * Playback length in seconds. Total frames are always playTime * fpsValue; for example, 10 s
     * at 25 fps gives 250 frames.
     */
    var playTime = 10
    /**
     * Frames per second used with playTime to get the total shot count.
     */
    var fpsValue = 25
    /**
     * Shutter time, multiplied by 1000 and truncated to a whole number before it is sent. For
     * example, 0.5 is sent as 500.
     */
    var shutterSpeed = 0.02f
    /**
     * Separate preferences file holding only the "skipMsg" flag of the pan-only shutter dialog.
     */
    private val PREFS_NAME ="panproShutterDialogSP"
    /**
     * Written by the shutter toggle as "custom" or "listed". The active mode is read from the
     * "isListed" preference instead.
     */
    var shutterType:String="listed"

    /**
     * Picks between the record and the normal layout. Missing arguments or a missing flag give the
     * normal layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val isRecordStopMotion = arguments?.getBoolean(IS_RECORD_STOPMOTION_KEY, false)
        if (isRecordStopMotion != null && isRecordStopMotion) {
            return inflater.inflate(R.layout.fragment_stop_motion_setup_record, container, false)
        } else {
            return inflater.inflate(R.layout.fragment_stop_motion_setup, container, false)
        }
    }

    /**
     * The order matters here. The shutter spinner gets its adapter before parseSavedValues
     * restores its row. parseSavedValues runs before the ramping switch listener is attached, so
     * restoring the switch state does not call controlSwitch. Spinner rows are built from the
     * EdelStateManager snapshot taken at this moment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // shutter row items
        val shutterAdapter = ShutterSpinnerAdapter(
            requireContext(),
            StaticVariables.shutterTitles.toList(),
            R.layout.timelapse_spinner_row_item
        )
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.run {
            setPopupBackgroundResource(R.drawable.timelapse_border_backgorund)
        }
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.run {
            adapter = shutterAdapter
        }
        // A listed speed is taken from shutterValues at the same position as the title shown in
        // the row. In custom mode, selection changes are ignored so they cannot overwrite the
        // typed speed.
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.run {
            onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {
                    val isListed = this@StopMotionSetupFragment.context?.getSharedPreferences("STOPMOTIONPREF",Context.MODE_PRIVATE)?.getBoolean("isListed", true) ?: true
                    if (isListed) {
                        shutterSpeed = StaticVariables.shutterValues[position].toFloat()
                        saveStopMotionShared(STOPMOTIONPREFENUM.SHUTTER_SPEED, shutterSpeed)
                        saveStopMotionShared(STOPMOTIONPREFENUM.SHUTTER_SPEED_SELECTION, position)
                        calculateStopMotionAndGetData()
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        // Row 29 is the same default that parseSavedValues falls back to when no saved row exists;
        // the saved row then replaces it.
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.run {
            setSelection(29)
        }
        // parse saved values
        parseSavedValues()
        // Moving a warper slider changes the partial percentages, so the labels are recomputed.
        // adjustWarperTimeText also saves the warper values through calculateStopMotionAndGetData.
        requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
            setOnSliderValueChangedListener(object : WarperView.OnSliderValueChangedListener {
                override fun onSliderValueChanged() {
                    adjustWarperTimeText()
                }

            })
        }

        // Null slots in the state manager's arrays are dropped. Row positions therefore need not
        // equal slot numbers, which is why the listeners keep both the row index and targetIndex.
        var keyposeRows = EdelStateManager.keyposes.filterNotNull()
        val targetRows = EdelStateManager.remotePositions.filterNotNull()
        // A Target(-1, -1, false) placeholder is put at row 0, so target row n maps to device
        // target n - 1 in the target listener. The same +1 shift is applied when restoring a
        // locked target.
        val targets = EdelStateManager.targets.filterNotNull().toMutableList().apply {
            add(0,Target(-1, -1, false))
        }
        // Target mode switches the position spinners to remote positions and reveals the target
        // spinner and its label; every other UI state keeps keyposes.
        var isKeyposeRow = true
        val gen = EdelStateManager.generalStatus
        if (gen != null) {
            when (gen.uiState) {
                EdelUIState.TARGET_MODE -> {
                    isKeyposeRow = false
                    requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_target_position_spinner)?.run {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<AppCompatTextView>(R.id.stop_motion_target_text)?.run {
                        visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }
        // When a recorded motion is valid, the row indices are not used and are passed as -1.
        if (gen != null && gen.recordValid) {
            lastSelectedStartPosIndex = -1
            lastSelectedEndPosIndex = -1
        }
        // The start and end spinners share one list, so an index from rows.indexOf means the same
        // row in both.
        val rows = if(isKeyposeRow) keyposeRows else targetRows
        val startPositionAdapter = TimelapseSpinnerAdapter(
            requireContext(),
            R.layout.timelapse_spinner_row_item,
            rows, isKeyposeRow, false
        )
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_start_position_spinner)?.run {
            setPopupBackgroundResource(R.drawable.timelapse_border_backgorund)
        }
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_start_position_spinner)?.run {
            adapter = startPositionAdapter
        }
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_start_position_spinner)?.run {
            onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {
                    // Start and end may not share a row. If the new start equals the end, the end
                    // is moved to the row the start held before. For example, start 0 and end 1,
                    // then picking start 1, moves the end to 0. The order is needed because
                    // lastSelectedStartPosIndex still holds the old row at this point.
                    if (position == requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_end_position_spinner)?.selectedItemPosition) {
                        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_end_position_spinner)?.setSelection(lastSelectedStartPosIndex)
                    }
                    // Rows are cast to Target in both keypose and target modes, and their
                    // targetIndex is what the device commands receive.
                    val selectedRow = parent.getItemAtPosition(position) as Target
                    val gen = EdelStateManager.generalStatus
                    // The live status is read again here because the record state can change after
                    // the screen was built.
                    if (gen != null && gen.recordValid) {
                        lastSelectedStartPosIndex = -1
                    } else {
                        lastSelectedStartPosIndex = rows.indexOf(selectedRow)
                        selectedStopMotionStartPosIndex = selectedRow.targetIndex
                    }
                    calculateStopMotionAndGetData()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }

        val endPositionAdapter = TimelapseSpinnerAdapter(
            requireContext(),
            R.layout.timelapse_spinner_row_item,
            rows, isKeyposeRow, false
        )
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_end_position_spinner)?.run {
            setPopupBackgroundResource(R.drawable.timelapse_border_backgorund)
        }
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_end_position_spinner)?.run {
            adapter = endPositionAdapter
        }
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_end_position_spinner)?.run {
            onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {
                    // Mirror of the start listener: a clash moves the start spinner to the end's
                    // previous row.
                    if (position == requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_start_position_spinner)?.selectedItemPosition) {
                        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_start_position_spinner)?.setSelection(lastSelectedEndPosIndex)
                    }
                    val selectedRow = parent.getItemAtPosition(position) as Target
                    val gen = EdelStateManager.generalStatus
                    if (gen != null && gen.recordValid) {
                        lastSelectedEndPosIndex = -1
                    } else {
                        lastSelectedEndPosIndex = rows.indexOf(selectedRow)
                        selectedStopMotionendPosIndex = selectedRow.targetIndex
                    }
                    calculateStopMotionAndGetData()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_end_position_spinner)?.run {
            // The end spinner starts on row 1 so it differs from the start spinner's default row
            // 0. A record stop motion may come from a single slot, which has no row 1.
            if (rows.size > 1) setSelection(1)
        }
        // Only the shutter spinner's dropdown gets the height cap, since its list can be long.
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.run {
            setMaxHeightSpinner(this)
        }

        // The last flag marks this adapter as the target list with its placeholder row, unlike the
        // position adapters.
        val targetAdapter = TimelapseSpinnerAdapter(
            requireContext(),
            R.layout.timelapse_spinner_row_item,
            targets, isKeyposeRow, true
        )
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_target_position_spinner)?.run {
            setPopupBackgroundResource(R.drawable.timelapse_border_target_background)
        }
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_target_position_spinner)?.run {
            adapter = targetAdapter
        }
        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_target_position_spinner)?.run {
            onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {
                    // Row 0 is the placeholder, so it disengages instead of moving. Row n asks the
                    // device to go to target n - 1.
                    if (position == 0) {
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.targetDisengage())
                    } else {
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.goToTarget(
                                position - 1,
                                true
                            )
                        )
                    }
                    val selectedRow = parent.getItemAtPosition(position) as Target
                    // gen is the snapshot taken when the view was created, not a fresh status
                    // read.
                    lastSelectedTargetPosIndex =
                        if (gen != null && gen.recordValid) -1 else selectedRow.targetIndex
                    calculateStopMotionAndGetData()
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
        // A locked target is shown by selecting its row, shifted by one for the placeholder.
        // Otherwise the placeholder is selected.
        if (gen != null && gen.state == EdelState.TARGET_LOCKED) {
            requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_target_position_spinner)?.run {
                setSelection(gen.currentTargetIndex + 1)
            }
        } else {
            requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_target_position_spinner)?.run {
                setSelection(0)
            }
        }
        val recordStatus = EdelStateManager.recordStatus
        // During a valid record, the play time comes from the recording's length in whole seconds
        // (truncated) and replaces the saved value in the field.
        if (gen != null && gen.recordValid && recordStatus != null) {
            playTime = recordStatus.currentRecordTimeSec.toInt()
            requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_sec_edit)?.run {
                setText(playTime.toString())
            }
        }
        // Shows the total frame count, for example 10 s * 25 fps as "250 frame at".
        requireView().findViewById<EdelAppCompatTextView>(R.id.stop_motion_play_time_frame_text)?.run {
            text = String.format("%s frame at", "${playTime * fpsValue}")
        }
        // Switch changes go through controlSwitch, which may refuse to turn warping on and switch
        // it back off.
        requireView().findViewById<SwitchCompat>(R.id.stop_motion_ramping_switch)?.run {
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton, p1: Boolean) {
                    controlSwitch(p1)
                }

            })
        }
        requireView().findViewById<EdelButton>(R.id.stop_motion_start_button)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Eight values of 0.5 are the fallback if the warper cannot supply its own,
                    // matching the defaults in parseSavedValues.
                    var motionWarperValues = FloatArray(8) { 0.5f }
                    requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
                        getValues()?.let {
                            motionWarperValues = it
                        }
                    }
                    // The record check below overrides the chosen start and end with -1 and marks
                    // the run as a record run for logging.
                    val gen = EdelStateManager.generalStatus
                    var isKeyposeRow = true
                    if (gen != null) {
                        when (gen.uiState) {
                            EdelUIState.TARGET_MODE -> {
                                isKeyposeRow = false
                                var selectedTarget = -1
                                if (gen.currentTargetIndex < 3 && gen.currentTargetIndex >= 0) {
                                    if (!gen.recordValid) {
                                        selectedTarget = gen.currentTargetIndex
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    var isRecordActive = false
                    if (gen != null) {
                        if (gen.recordValid) {
                            selectedStopMotionStartPosIndex = -1
                            selectedStopMotionendPosIndex = -1
                            isRecordActive = true
                        }
                    }

                    // shutter speed confirmation dialog
                    var builder: AlertDialog.Builder =
                        AlertDialog.Builder(requireContext())
                    // Reuses the remember-choice popup with its checkbox row hidden, so this
                    // dialog is a plain acknowledgement. The start command is queued only from its
                    // done button, and the close icon dismisses without starting.
                    val layoutInflater = LayoutInflater.from(requireContext())
                    val popupView = layoutInflater.inflate(R.layout.remember_choice_popup, null)
                    val checkboxLinearLayout = popupView.findViewById<LinearLayout>(R.id.checkbox_linear_layout)
                    checkboxLinearLayout.setVisibility(View.GONE)
                    val message = popupView.findViewById<TextView>(R.id.remember_choice_popup_message)
                    message.text = "You must pick your camera’s shutter speed from the list so that the system knows how long it should stay stable after triggering a shot."

                    builder.setView(popupView)
                    // Not cancelable, so only the done button or the close icon can dismiss it.
                    builder.setCancelable(false)
                    val dialog = builder.create()
                    val doneButton = popupView.findViewById<EdelButton>(R.id.remember_choice_popup_done_button)
                    doneButton.setOnClickListener(object: View.OnClickListener{
                        override fun onClick(p0: View?) {
                            // The values here are read when done is pressed, so edits made while
                            // the dialog is open are included. The positions sent are targetIndex
                            // values, not row indices.
                            EdelBluetoothManager.addCommand(
                                EdelBluetoothManager.connectedEdelDevice.startStopMotion(
                                    motionWarperValues,
                                    isMotionWarpEnabled,
                                    playTime * fpsValue,
                                    isKeyposeRow,
                                    selectedStopMotionStartPosIndex,
                                    selectedStopMotionendPosIndex,
                                    lastSelectedTargetPosIndex,
                                    (shutterSpeed * 1000).toLong()
                                ), true
                            )
                            // Arrays.toString prints 0.0001f in scientific form. This rewrites
                            // that one spelling as a plain decimal, so "[0.5, 1.0E-4]" becomes
                            // "[0.5, 0.0001]".
                            val motionWarperValuesString =
                                Arrays.toString(motionWarperValues).replace("1.0E-4", "0.0001")
                            this@StopMotionSetupFragment.context?.let {
                                // Keypose runs report row indices and leave the target-style start
                                // and end at -1; target runs do the reverse. The shutter time is
                                // passed in thousandths as an Int here, but as a Long in the
                                // command.
                                Utils.startStopmotion(
                                    it,
                                    if (isKeyposeRow) lastSelectedStartPosIndex else -1,
                                    if (isKeyposeRow) lastSelectedEndPosIndex else -1,
                                    if (isKeyposeRow) -1 else selectedStopMotionStartPosIndex,
                                    if (isKeyposeRow) -1 else selectedStopMotionendPosIndex,
                                    lastSelectedTargetPosIndex,
                                    0.0,
                                    isMotionWarpEnabled,
                                    playTime * fpsValue,
                                    motionWarperValuesString,
                                    (shutterSpeed * 1000).toInt(),
                                    isRecordActive,
                                    playTime.toDouble()
                                )
                            }
                            dialog.dismiss()
                        }

                    })
                    // Closing only dismisses the dialog; nothing is queued or logged.
                    val close = popupView.findViewById<ImageView>(R.id.remember_choice_popup_close)
                    close.setOnClickListener(object: View.OnClickListener{
                        override fun onClick(p0: View?) {
                            dialog.dismiss()
                        }
                    })
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                }
            })
        }
        // Back is delegated to the activity's back handling.
        requireView().findViewById<EdelButton>(R.id.stop_motion_back_button)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.onBackPressed()
                }
            })
        }
        requireView().findViewById<EdelButton>(R.id.stop_motion_preview_button)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Preview acts as a toggle: while a keypose move or locate, or a remote slide,
                    // is running, the same button aborts it. Otherwise it starts a move from start
                    // to end lasting playTime seconds. Other UI states send nothing, but the tap
                    // is still logged.
                    EdelStateManager.generalStatus?.let { gen ->
                        when (gen.uiState) {
                            EdelUIState.KEYPOSE -> {
                                if (gen.state == EdelState.KEYPOSE_MOVING || gen.state == EdelState.KEYPOSE_LOCATING) {
                                    EdelBluetoothManager.addCommand(
                                        EdelBluetoothManager.connectedEdelDevice.abortKeypose(),
                                        false
                                    )
                                } else {
                                    EdelBluetoothManager.addCommand(
                                        EdelBluetoothManager.connectedEdelDevice.goToKeyposeWithFixedTime(
                                            selectedStopMotionStartPosIndex,
                                            selectedStopMotionendPosIndex,
                                            false,
                                            playTime.toFloat()
                                        ), false
                                    )
                                }
                            }
                            EdelUIState.TARGET_MODE -> {
                                if (gen.remoteState == EdelState.SLIDING) {
                                    EdelBluetoothManager.addCommand(
                                        EdelBluetoothManager.connectedEdelDevice.remotePositionMoveAbort(),
                                        false
                                    )
                                } else {
                                    EdelBluetoothManager.addCommand(
                                        EdelBluetoothManager.connectedEdelDevice.remotePositionMoveFixedTime(
                                            selectedStopMotionStartPosIndex,
                                            selectedStopMotionendPosIndex,
                                            false,
                                            playTime.toFloat()
                                        ), false
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                    // Logged on every tap, including taps that sent no command.
                    Utils.buttonTap(this@StopMotionSetupFragment.context, "Stopmotion preview", null)
                }
            })
        }
        requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_sec_edit)?.run {
            // Runs on both focus gain and focus loss. Empty or non-numeric text in either field
            // leaves the values as they are.
            onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                val time = (requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_sec_edit)?.text.toString().toIntOrNull() ?: return@OnFocusChangeListener) *
                        (requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_fps_edit)?.text.toString().toIntOrNull() ?: return@OnFocusChangeListener)
                // The second toInt cannot fail here, because the same text already parsed in the
                // line above.
                playTime =
                    requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_sec_edit)?.text.toString().toInt()
                saveStopMotionShared(STOPMOTIONPREFENUM.PLAY_TIME, playTime)
                requireView().findViewById<EdelAppCompatTextView>(R.id.stop_motion_play_time_frame_text)?.run {
                    text = String.format("%s frame at", "$time")
                }
                adjustWarperTimeText()

            }
        }
        // Same logic as the seconds field but for fps. The frame label uses the product of both
        // fields, for example 12 s and 30 fps show "360 frame at".
        requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_fps_edit)?.run {
            onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                val time =
                    (requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_sec_edit)?.text.toString().toIntOrNull() ?: return@OnFocusChangeListener) *
                            (requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_fps_edit)?.text.toString().toIntOrNull() ?: return@OnFocusChangeListener)
                fpsValue =
                    requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_fps_edit)?.text.toString().toInt()
                saveStopMotionShared(STOPMOTIONPREFENUM.FPS_VALUE, fpsValue)
                requireView().findViewById<EdelAppCompatTextView>(R.id.stop_motion_play_time_frame_text)?.run {
                    text = String.format("%s frame at", "$time")
                }
                adjustWarperTimeText()
            }
        }
        // Runs once after the first layout so the warper reports laid-out values before the first
        // calculation and labels. The listener removes itself so later layouts do not repeat this.
        view.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                calculateStopMotionAndGetData()
                adjustWarperTimeText()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
        // A view keeps a single checked-change listener, so this assignment replaces the earlier
        // one with the same controlSwitch behaviour.
        requireView().findViewById<SwitchCompat>(R.id.stop_motion_ramping_switch)?.run {
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton, p1: Boolean) {
                    controlSwitch(p1)
                }

            })
        }
        // Typing alone changes nothing. A stale custom value therefore stays in effect until the
        // field loses focus.
        requireView().findViewById<ExtendedEditText>(R.id.stop_motion_shutter_custom_edit)?.run {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if(!hasFocus)
                {
                    // shutterSpeed and the stored preference are updated only when focus leaves.
                    // value must be a Float for the cast in saveStopMotionShared.
                    requireView().findViewById<ExtendedEditText>(R.id.stop_motion_shutter_custom_edit)?.value?.let { shutterSpeed = it }
                    saveStopMotionShared(
                        STOPMOTIONPREFENUM.SHUTTER_SPEED,
                        requireView().findViewById<ExtendedEditText>(R.id.stop_motion_shutter_custom_edit)?.value
                    )
                }

            }
        }
        // "isListed" defaults to true, so a fresh install shows the listed spinner with the toggle
        // unchecked.
        var isListed=true
        context?.run {
            val sharedPref = getSharedPreferences("STOPMOTIONPREF",Context.MODE_PRIVATE)
            isListed = sharedPref.getBoolean("isListed", true)
            requireView().findViewById<ToggleButton>(R.id.stop_motion_shutter_toggle_button)?.apply {
                // A checked toggle means custom entry. The spinner and the edit field swap
                // visibility so only one shutter input is shown.
                isChecked = !isListed
            }
            requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.apply {
                visibility = if (isListed) View.VISIBLE else View.INVISIBLE
            }
            requireView().findViewById<ExtendedEditText>(R.id.stop_motion_shutter_custom_edit)?.apply {
                visibility = if (isListed) View.INVISIBLE  else View.VISIBLE

            }

            requireView().findViewById<ToggleButton>(R.id.stop_motion_shutter_toggle_button)?.run {
                // Changing mode also reloads shutterSpeed from the newly shown input, so the value
                // in use always comes from the visible control. The preference written here gates
                // the shutter spinner listener.
                setOnCheckedChangeListener { compoundButton, isChecked ->
                    val editor: SharedPreferences.Editor = sharedPref.edit()
                    if (isChecked) {
                        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.apply {
                            visibility = View.INVISIBLE
                        }
                        requireView().findViewById<ExtendedEditText>(R.id.stop_motion_shutter_custom_edit)?.apply {
                            visibility = View.VISIBLE
                        }
                        shutterType="custom"
                        editor.putBoolean("isListed", false)
                        // If the custom field yields no value, shutterSpeed keeps its previous
                        // number.
                        requireView().findViewById<ExtendedEditText>(R.id.stop_motion_shutter_custom_edit)?.value?.let { shutterSpeed = it }
                    } else {
                        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.apply {
                            visibility = View.VISIBLE
                        }
                        requireView().findViewById<ExtendedEditText>(R.id.stop_motion_shutter_custom_edit)?.apply {
                            visibility = View.INVISIBLE
                        }
                        shutterType="listed"
                        editor.putBoolean("isListed", true)
                        // Back in listed mode, the speed comes from the spinner's current row
                        // rather than the last custom entry.
                        requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.selectedItemPosition?.let { shutterSpeed = StaticVariables.shutterValues[it].toFloat() }
                    }
                    editor.apply()
                }
            }
        }
        // On a PanPro in pan-only configuration, a shutter notice is offered each time this screen
        // opens, unless the user chose to skip it.
        if (gen != null) {
            if (EdelBluetoothManager.connectedEdelDevice is PanPro) {
                if (gen.configuration == EdelConfiguration.PAN_ONLY) {
                    context?.run {
                        panproShutterAlertsDialogMsg(this)
                    }

                }
            }
        }
    }

    /**
     * The dialog is built and its buttons are wired even when it is not shown; only show() depends
     * on the saved "skipMsg" flag. Done saves the checkbox state, and close leaves the flag
     * unchanged.
     */
    private fun panproShutterAlertsDialogMsg(context: Context) {
        var builder: AlertDialog.Builder =
            AlertDialog.Builder(context)
        val layoutInflater = LayoutInflater.from(context)
        val popupView = layoutInflater.inflate(R.layout.remember_choice_popup, null)
        val sharedPreferences = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE)
        // A missing flag counts as "not_checked", so the notice shows until the user ticks the box
        // and presses done.
        val checkBoxState=sharedPreferences.getString("skipMsg","not_checked")
        val checkbox = popupView.findViewById<CheckBox>(R.id.remember_choice_popup_checkbox)
        val message = popupView.findViewById<TextView>(R.id.remember_choice_popup_message)
       
        // The message string holds HTML. From API 24 the flags overload is used, and older
        // versions fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            message.text = Html.fromHtml(getString(R.string.panpro_shutter_alerts_only_panpro_device_dialog_message), Html.FROM_HTML_MODE_COMPACT)
        } else {
            message.text = Html.fromHtml(getString(R.string.panpro_shutter_alerts_only_panpro_device_dialog_message))
        }
        builder.setView(popupView)
        builder.setCancelable(false)
        val dialog = builder.create()
        if (!checkBoxState.equals("checked"))
        {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
        val doneButton = popupView.findViewById<EdelButton>(R.id.remember_choice_popup_done_button)
        doneButton.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val checkBoxResult= if (checkbox.isChecked)"checked" else "not_checked"
                val editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                editor.putString("skipMsg", checkBoxResult)
                // commit writes synchronously, so the skip choice is stored before the dialog goes
                // away.
                editor.commit()
                dialog.dismiss()
            }
        })
        val close = popupView.findViewById<ImageView>(R.id.remember_choice_popup_close)
        close.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        })
    }

    // limits the dropdown height through the spinner's private popup field
    private fun setMaxHeightSpinner(spinner: Spinner, maxHeight: Int= (Resources.getSystem().displayMetrics.heightPixels/2)) {
        // Reads the spinner's private popup by reflection and sets its height. The default cap is
        // half the physical screen height, for example 1200 px on a 2400 px display. Any failure
        // leaves the dropdown at its normal height.
        try {
            val spinnerField: Field?
            spinnerField = Spinner::class.java.getDeclaredField("mPopup")
            spinnerField.setAccessible(true)
            val listPopupWindow: ListPopupWindow = spinnerField.get(spinner) as ListPopupWindow
            listPopupWindow.height = maxHeight
         } catch (e: NoClassDefFoundError) { // silently fail...
         } catch (e: ClassCastException) {
         } catch (e: NoSuchFieldException) {
         } catch (e: IllegalAccessException) {
            // silently fail...
        }
    }

    /**
     * p1 is the requested switch state. A refused request shows an alert whose OK unchecks the
     * switch, and that fires this method again with false to restore the off state. The flag is
     * saved at the end in every branch, including a refusal.
     */
    private fun controlSwitch(p1: Boolean) {
        if(p1) {
            val gen = EdelStateManager.generalStatus
            // Warping is not allowed while a recorded motion is valid.
            if (gen != null && gen.recordValid) {
                context?.let {
                    var builder = AlertDialog.Builder(it)
                    builder.setMessage("Motion Warper can't be used in record timelapse")
                    builder.setPositiveButton("OK", object: DialogInterface.OnClickListener{
                        override fun onClick(p0: DialogInterface?, p1: Int) {
                            requireView().findViewById<SwitchCompat>(R.id.stop_motion_ramping_switch)?.run {
                                isChecked = false
                            }
                        }

                    })
                    val dialog = builder.create()
                    dialog.show()
                }
            } else {
                // Turning warping on needs a total frame count of at least 10 by this check. For
                // example, 3 s at 3 fps gives 9 frames and is refused.
                if (playTime * fpsValue < 10) {
                    context?.let {
                        var builder = AlertDialog.Builder(it)
                        builder.setMessage("Total frame count should be at least 11")
                        builder.setPositiveButton("OK", object: DialogInterface.OnClickListener{
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                requireView().findViewById<SwitchCompat>(R.id.stop_motion_ramping_switch)?.run {
                                    isChecked = false
                                }
                            }

                        })
                        val dialog = builder.create()
                        dialog.show()
                    }
                } else {
                    // Hiding the overlay and enabling the warper lets the sliders take input. The
                    // ON label is drawn red and the OFF label gray.
                    requireView().findViewById<View>(R.id.stop_motion_warper_disable_view)?.run {
                        visibility = View.GONE
                    }
                    requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
                        isEnabled = true
                    }
                    // The flag is set before adjustWarperTimeText so the new labels are computed
                    // with warping on.
                    isMotionWarpEnabled = true
                    adjustWarperTimeText()
                    requireView().findViewById<AppCompatTextView>(R.id.stop_motion_ramping_off_text)?.run {
                        this.setTextColor(getColor(R.color.gray))
                    }
                    requireView().findViewById<AppCompatTextView>(R.id.stop_motion_ramping_on_text)?.run {
                        this.setTextColor(getColor(R.color.red))
                    }
                }
            }
        } else {
            // The overlay view covers the warper while warping is off, together with disabling it.
            requireView().findViewById<View>(R.id.stop_motion_warper_disable_view)?.run {
                visibility = View.VISIBLE
            }
            requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
                isEnabled = false
            }
            isMotionWarpEnabled = false
            requireView().findViewById<AppCompatTextView>(R.id.stop_motion_ramping_off_text)?.run {
                this.setTextColor(getColor(R.color.red))
            }

            requireView().findViewById<AppCompatTextView>(R.id.stop_motion_ramping_on_text)?.run {
                this.setTextColor(getColor(R.color.gray))
            }


        }
        saveStopMotionShared(STOPMOTIONPREFENUM.MOTION_WARP_ENABLED, isMotionWarpEnabled)
    }

    /**
     * Besides returning the device's parameters, this saves the current warper values to
     * preferences each time it runs. Keypose mode passes the row indices; target mode passes
     * keyposeLocated = false and a target index. The shutter time is passed in thousandths.
     */
    private fun calculateStopMotionAndGetData(): EdelStopMotionData {
        var keyposeLocated = true
        var targetIndex = -1
        val gen = EdelStateManager.generalStatus
        if (gen != null) {
            when (gen.uiState) {
                EdelUIState.TARGET_MODE -> {
                    keyposeLocated = false
                    // Only current targets 0, 1 and 2 are passed, and none during a valid record.
                    // Other values become -1.
                    targetIndex = if (gen.currentTargetIndex < 3 && gen.currentTargetIndex >= 0) {
                        if (gen.recordValid) -1 else gen.currentTargetIndex
                    } else {
                        -1
                    }
                }
                else -> {}
            }
        }

        // Falls back to eight values of 0.5 when the warper has none.
        var motionWarperValues = FloatArray(8) { 0.5f }
        requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
            getValues()?.let {
                motionWarperValues = it
            }
        }
        // The MOTION_WARPER_VALUES branch reads the warper itself, so the array passed here is not
        // the one stored.
        saveStopMotionShared<FloatArray>(
            STOPMOTIONPREFENUM.MOTION_WARPER_VALUES,
            motionWarperValues
        )
        val data = EdelBluetoothManager.connectedEdelDevice.calculateStopMotionParameters(
            motionWarperValues,
            isMotionWarpEnabled,
            playTime * fpsValue,
            keyposeLocated,
            lastSelectedStartPosIndex,
            lastSelectedEndPosIndex,
            targetIndex,
            (shutterSpeed * 1000).toLong()
        )
        // Debug trace of the inputs the calculation used.
        Log.d(
            "STOPMOTIONDATA",
            "totalShotCount: ${playTime * fpsValue}" + " motionW: ${isMotionWarpEnabled}" + " start: ${lastSelectedStartPosIndex}" + " end: ${lastSelectedEndPosIndex}" + " target ${targetIndex}"
        )
        return data
    }

    /**
     * Top labels show the warper's cumulative percentages: the two ends are fixed at 0 and 100,
     * and inner label i uses data.partialPercentages[i - 1]. Bottom labels are frame numbers
     * spaced evenly over the total. With 240 frames and a sectionCount of 5, the step is 60,
     * giving 0, 60, 120, 180 and 240.
     */
    private fun adjustWarperTimeText() {
        val data = calculateStopMotionAndGetData()
        val sectionCount = WarperView.sectionCount
        val topTexts = arrayOfNulls<String>(sectionCount)
        val bottomTexts = arrayOfNulls<String>(sectionCount)

        val time = playTime * fpsValue
        // A float divisor keeps fractional steps. The labels round each running value with "%.0f"
        // instead of truncating it.
        val eachTimePassing = time / (sectionCount - 1.0f)

        var timeBar = 0.0f
        for (i in 0 until sectionCount) {
            if (i == 0) {
                topTexts[i] = "%0"
                bottomTexts[i] = "${String.format(Locale.ENGLISH, "%.0f", timeBar)}"
            } else if (i == sectionCount - 1) {
                topTexts[i] = "%100"
                bottomTexts[i] = "${String.format(Locale.ENGLISH, "%.0f", timeBar)}"
            } else {
                // "%%" prints a literal percent sign before the number, so 0.375 becomes "%38".
                topTexts[i] =
                    String.format(Locale.ENGLISH, "%%%.0f", data.partialPercentages[i - 1] * 100)
                bottomTexts[i] = "${String.format(Locale.ENGLISH, "%.0f", timeBar)}"
            }
            timeBar += eachTimePassing
        }
        requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
            setTopTexts(topTexts)
        }
        requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
            setBottomTexts(bottomTexts)
        }
    }

    /**
     * Returns 0, meaning fully transparent, when the fragment has no context, instead of throwing.
     */
    private fun getColor(@ColorRes res: Int): Int {
        return if (context != null) ContextCompat.getColor(requireContext(), res) else 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; any other host makes attaching fail with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Identifies this screen to the EdelFragment machinery.
     */
    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION_SETUP

    /**
     * Refreshes the display from the latest general status. It does nothing to the label or
     * progress when no status exists, but always updates the preview button's enabled state.
     */
    override fun refresh() {
        val gen = EdelStateManager.generalStatus
        gen?.let {
            // The label shows the locating text while a keypose locate or remote positioning runs,
            // and the preview text otherwise.
            if (it.state == EdelState.KEYPOSE_LOCATING || it.remoteState == EdelState.POSITIONING) {
                requireView().findViewById<EdelButton>(R.id.stop_motion_preview_button)?.run {
                    text = resources.getString(R.string.text_locating)
                }
            } else {
                requireView().findViewById<EdelButton>(R.id.stop_motion_preview_button)?.run {
                    text = resources.getString(R.string.text_preview)
                }
            }
            // Progress is animated over 200 ms from its current value to the move ratio times
            // 1000, so a ratio of 0.25 targets 250. With no move running, the bar is reset to 0.
            if (it.state == EdelState.KEYPOSE_MOVING) {
                val animation: ObjectAnimator = ObjectAnimator.ofInt(
                    requireView().findViewById<ProgressBar>(R.id.stop_motion_preview_progress_bar),
                    "progress", requireView().findViewById<ProgressBar>(R.id.stop_motion_preview_progress_bar).progress, (it.keyposeMoveRatio * 1000).toInt()
                )
                animation.duration = 200
                animation.start()
            } else if (it.remoteState == EdelState.SLIDING) {
                val animation: ObjectAnimator = ObjectAnimator.ofInt(
                    requireView().findViewById<ProgressBar>(R.id.stop_motion_preview_progress_bar),
                    "progress", requireView().findViewById<ProgressBar>(R.id.stop_motion_preview_progress_bar).progress, (it.remoteMoveRatio * 1000).toInt()
                )
                animation.duration = 200
                animation.start()
            } else {
                requireView().findViewById<ProgressBar>(R.id.stop_motion_preview_progress_bar)?.run {
                    progress = 0
                }
            }
        }

        // Preview is greyed out and blocked while warping is on, and usable with the gray text
        // colour when it is off.
        if (isMotionWarpEnabled) {
            requireView().findViewById<EdelButton>(R.id.stop_motion_preview_button)
                ?.setTextColor(getColor(R.color.inactive_tab_text))
            requireView().findViewById<EdelButton>(R.id.stop_motion_preview_button)
                ?.setUserInteractionEnabled(false)
        } else {
            requireView().findViewById<EdelButton>(R.id.stop_motion_preview_button)
                ?.setTextColor(getColor(R.color.gray))
            requireView().findViewById<EdelButton>(R.id.stop_motion_preview_button)
                ?.setUserInteractionEnabled(true)
        }
    }


    /**
     * Writes one setting to "STOPMOTIONPREF". value must have the type its key expects (Int, Float
     * or Boolean), or the cast throws. With no context nothing is saved, and apply writes
     * asynchronously.
     */
    private fun <T> saveStopMotionShared(type: STOPMOTIONPREFENUM, value: T){
        context?.run {
            val sharedPreferences =getSharedPreferences("STOPMOTIONPREF",Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The keys written here are the ones parseSavedValues reads back, so renaming one
            // loses the saved value.
            when(type){
                STOPMOTIONPREFENUM.PLAY_TIME ->
                {
                    editor.putInt("playTime",value as Int)
                }
                STOPMOTIONPREFENUM.FPS_VALUE ->{
                    editor.putInt("fpsValue",value as Int)
                }
                STOPMOTIONPREFENUM.SHUTTER_SPEED ->{
                    // The preference holds the float as given; the scaling to thousandths happens
                    // only when commands are built.
                    editor.putFloat("shutterSpeed",value as Float )
                }
                STOPMOTIONPREFENUM.SHUTTER_SPEED_SELECTION ->{
                    editor.putInt("shutterSpeedSelection",value as Int)
                }
                STOPMOTIONPREFENUM.MOTION_WARP_ENABLED ->{
                    editor.putBoolean("motionWarpEnabled",value as Boolean)
                }
                // Stores each warper value under "motionWarperValue0", "motionWarperValue1" and so
                // on, read straight from the view; the value argument is not used.
                STOPMOTIONPREFENUM.MOTION_WARPER_VALUES ->{
                    requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
                        getValues()?.forEachIndexed { index, fl ->
                            editor.putFloat(
                                String.format("motionWarperValue%d", index),
                                fl
                            )
                        }
                    }


                }
            }
            editor.apply()
        }
    }

    /**
     * Restores the saved settings into the fields and the views. Missing keys fall back to 25 fps,
     * 10 s, shutter 0.2, spinner row 29, warper values of 0.5 and warping off. It must run after
     * the layout is inflated and before the switch listener is attached.
     */
    private fun parseSavedValues(){
        context?.run {
            val sharedPreferences =getSharedPreferences("STOPMOTIONPREF",Context.MODE_PRIVATE)
            // Loaded first so the frame label below can use the restored product.
            fpsValue = sharedPreferences.getInt("fpsValue", 25)
            isMotionWarpEnabled = sharedPreferences.getBoolean("motionWarpEnabled", false)
            playTime = sharedPreferences.getInt("playTime", 10)
            shutterSpeed = sharedPreferences.getFloat("shutterSpeed", 0.2f)
            requireView().findViewById<ExtendedEditText>(R.id.stop_motion_shutter_custom_edit)?.run{
               setText( shutterSpeed.toString())
            }
            requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_fps_edit)?.run{
                setText(fpsValue.toString())
            }
            requireView().findViewById<ExtendedEditText>(R.id.stop_motion_play_time_sec_edit)?.run{
                setText(playTime.toString())
            }
            requireView().findViewById<EdelAppCompatTextView>(R.id.stop_motion_play_time_frame_text)?.run {
                text = String.format("%s frame at", "${playTime * fpsValue}")
            }

            // The restored row is what the listed-mode listener reads when it updates
            // shutterSpeed.
            requireView().findViewById<AppCompatSpinner>(R.id.stop_motion_shutter_spinner)?.run {
                setSelection(sharedPreferences.getInt("shutterSpeedSelection", 29))
            }
            // Indices 0 to 7 match the eight values saved under the motionWarperValue keys.
            for (i in 0..7) {
                requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
                    changeValue(i, sharedPreferences.getFloat(
                            String.format("motionWarperValue%d", i), 0.5f))
                }
            }
            // Sets the warper's enabled state, overlay and label colours to match the saved flag,
            // as controlSwitch would, without its checks.
            requireView().findViewById<SwitchCompat>(R.id.stop_motion_ramping_switch)?.run {
                isChecked = isMotionWarpEnabled
            }
            requireView().findViewById<WarperView>(R.id.stop_motion_ramping_warper)?.run {
                isEnabled = isMotionWarpEnabled
            }
            requireView().findViewById<View>(R.id.stop_motion_warper_disable_view)?.run {
                visibility = if (isMotionWarpEnabled) View.GONE else View.VISIBLE
            }
            requireView().findViewById<AppCompatTextView>(R.id.stop_motion_ramping_off_text)?.run {
                setTextColor(getColor(if (isMotionWarpEnabled) R.color.gray else R.color.red))
            }
            requireView().findViewById<AppCompatTextView>(R.id.stop_motion_ramping_on_text)?.run {
                setTextColor(getColor(if (isMotionWarpEnabled) R.color.red else R.color.gray))
            }
        }
    }

    /**
     * Selects which preference key and value type saveStopMotionShared writes.
     */
    enum class STOPMOTIONPREFENUM{
        PLAY_TIME, FPS_VALUE,
        SHUTTER_SPEED, MOTION_WARP_ENABLED, MOTION_WARPER_VALUES,SHUTTER_SPEED_SELECTION
    }

    /**
     * Arguments key read in onCreateView; a true value selects the record layout.
     */
    companion object {
        var IS_RECORD_STOPMOTION_KEY = "isRecordStopMotion"
    }
}
