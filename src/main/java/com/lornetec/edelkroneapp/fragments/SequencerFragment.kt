/*
 * Runs the sequencer screen: six spinners pick keyposes for six slots, five sliders with paired
 * text fields set the speed of each segment between slots, and an ease slider and loop button
 * complete the settings. Edits write into posesArray and the shared companion values and queue a
 * sequencerMove command through EdelBluetoothManager. refresh reads EdelStateManager's sequencer
 * and general status to choose what the play button does, lock or unlock controls, and show
 * progress, loop state and segment durations; on its first call with a sequencer status it also
 * copies the device's slots and speeds into the controls. Slots unlock in order as each one gets a
 * pose, and last-state flags let setControlsEnabled restore that chain after a run. onPause stores
 * the spinner positions in the companion so the next instance can restore them.
 */
package com.lornetec.edelkroneapp.fragments

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSpinner

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.adapters.SequencerSpinnerAdapter
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.VerticalSeekBarFloat
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.device.SequencerStatus
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.text.Regex

import kotlinx.android.synthetic.main.fragment_sequencer_setup.*

class SequencerFragment : EdelFragment() {
    // Set when no keypose labels exist at view creation or reset, which leaves the spinners
    // without adapters; refresh builds them from general status once it lists valid keyposes and
    // then clears the flag.
    private var brokenFlag = false
    private var mListener: OnFragmentInteractionListener? = null
    // Infinite level animation that spins the recover button's icon; it is cancelled before a new
    // one starts, when refresh finds the path no longer disturbed, and in onDestroyView.
    private var recoverAnimator: ObjectAnimator? = null

    // Adapters for the six slot spinners, rebuilt by setEdelButtons and resetValues from one
    // shared label list: "+", one label per keypose, then "DEL".
    private var startPositionAdapter1: SequencerSpinnerAdapter? = null
    private var startPositionAdapter2: SequencerSpinnerAdapter? = null
    private var startPositionAdapter3: SequencerSpinnerAdapter? = null
    private var startPositionAdapter4: SequencerSpinnerAdapter? = null
    private var startPositionAdapter5: SequencerSpinnerAdapter? = null
    private var startPositionAdapter6: SequencerSpinnerAdapter? = null

    // Lets setKeyposesAndSpeed copy the device's slots and speeds into the controls only on the
    // first refresh that carries a sequencer status.
    private var firstTime = true
    // Play button mode, set by refresh from the device state: 0 (play icon) sends the sequence, 1
    // (stop icon, state SEQUENCER) aborts it, 2 (backward icon, away from the initial position)
    // rewinds, 3 (stop icon, state KEYPOSE_MOVING) aborts the keypose move.
    private var buttonType = 0

    // True from the start of resetValues until 50 ms after it ends. While it is set, every spinner
    // selection is forced back to "+", the loop button sends without toggling, and refresh leaves
    // the loop flag alone.
    private var resetting = false

    // Enabled state each slot spinner returns to when setControlsEnabled(true) runs; only slot 1
    // starts unlocked, matching onViewCreated, and each slot's listener sets the flag of the slot
    // after it.
    private var edelButton1EnabledLastState = true
    private var edelButton2EnabledLastState = false
    private var edelButton3EnabledLastState = false
    private var edelButton4EnabledLastState = false
    private var edelButton5EnabledLastState = false
    private var edelButton6EnabledLastState = false

    // Position each spinner last accepted; a rejected duplicate choice is set back to it.
    private var pose1LastSelected = 0
    private var pose2LastSelected = 0
    private var pose3LastSelected = 0
    private var pose4LastSelected = 0
    private var pose5LastSelected = 0
    private var pose6LastSelected = 0

    // One-shot flag passed from a "DEL" choice, or a reset, to the selection handling that
    // follows: it lets "+" through the duplicate check and makes the listener lock the next slot
    // and segment instead of unlocking them, then it is cleared.
    private var forceForDelete = false

    // Restore values for the five segment speed sliders; segment N sits between slots N and N+1
    // and unlocks when slot N+1 gets a pose.
    private var pose1SliderEnabledLastState = false
    private var pose2SliderEnabledLastState = false
    private var pose3SliderEnabledLastState = false
    private var pose4SliderEnabledLastState = false
    private var pose5SliderEnabledLastState = false

    // Restore values for the text fields paired with the speed sliders, kept in step with the
    // slider flags.
    private var editText1SliderEnabledLastState = false
    private var editText2SliderEnabledLastState = false
    private var editText3SliderEnabledLastState = false
    private var editText4SliderEnabledLastState = false
    private var editText5SliderEnabledLastState = false

    // Pose index per slot as sent with the sequencerMove updates: 255 until a slot's listener
    // first stores a value, then the spinner label minus one, or -1 for "+". Example: label "3"
    // stores 2.
    private var posesArray = intArrayOf(
        255,
        255,
        255,
        255,
        255,
        255
    )

    // Rebuilt on each play click from the spinners' current labels, with 255 for both "+" and
    // "DEL".
    private var sendPosesArray = intArrayOf(
        255,
        255,
        255,
        255,
        255,
        255
    )

    // Time of the last command sent by each speed slider, used to throttle the commands sent while
    // dragging.
    private var sliderDates = arrayListOf(
        Date(),
        Date(),
        Date(),
        Date(),
        Date()
    )

    // Same throttle timestamp for the ease slider.
    private var easeDate = Date()

    // Companion values belong to the class, not to one instance, so the settings survive the
    // fragment being recreated in the same process.
    companion object {
        // Set by onPause when at least one spinner is off "+"; setEdelButtons then restores
        // sequencerSavedKeyposes instead of the default slot fill.
        var sequencerStateChanged = false

        // Speed of each of the five segments as a fraction; slider progress is divided by 100, so
        // 50.0 gives 0.5.
        var speedArray = floatArrayOf(
            0.5f,
            0.5f,
            0.5f,
            0.5f,
            0.5f
        )
        // Ease value sent with each command; the ease slider shows 100 minus this value times 100,
        // so the default 0.2 appears as 80.
        var accelInRatio = 0.2f

        // Loop flag as sent to the device, 0 or 1; toggled by the loop button and overwritten from
        // the sequencer status in refresh.
        var isLoopEnabled: Short = 0

        // Spinner positions saved in onPause, one per slot; -1 until the first save.
        var sequencerSavedKeyposes = Array(6) { -1 }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sequencer_setup, container, false)
    }

    // Locks every slot except slot 1, wires the controls to send the current settings, then builds
    // the slot spinners from the known keyposes, stopping early when there are none yet.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Later slots unlock one by one as the slot before them gets a pose.
        edelButton2.isEnabled = false
        edelButton3.isEnabled = false
        edelButton4.isEnabled = false
        edelButton5.isEnabled = false
        edelButton6.isEnabled = false
        pose1VerticalSeekBar.enabled(false)
        pose2VerticalSeekBar.enabled(false)
        pose3VerticalSeekBar.enabled(false)
        pose4VerticalSeekBar.enabled(false)
        pose5VerticalSeekBar.enabled(false)
        seekBar1.isEnabled = false
        seekBar2.isEnabled = false
        seekBar3.isEnabled = false
        seekBar4.isEnabled = false
        seekBar5.isEnabled = false
        // Play unlocks only when slot 3's listener accepts a pose.
        sequencer_play_button.isEnabled = false

        // Turns each spinner's label into a pose index and sends the settings, then acts on
        // buttonType.
        sequencer_play_button.setOnClickListener {
            // A fresh array on each click, so slots emptied since the last click send 255.
            sendPosesArray = intArrayOf(
                255,
                255,
                255,
                255,
                255,
                255
            )
            // Each slot reads its spinner's selected label: a number becomes a zero-based index
            // ("5" gives 4), while "+" and "DEL" give 255.
            for (indexNumber in posesArray.withIndex()){
                if (indexNumber.index == 0){
                    if (edelButton1.selectedItem.toString() != "DEL"){
                        if (edelButton1.selectedItem.toString() != "+"){
                            sendPosesArray[0] = edelButton1.selectedItem.toString().toInt() - 1
                        }else{
                            sendPosesArray[0] = 255
                        }
                    }else{
                        sendPosesArray[0] = 255
                    }
                }else if (indexNumber.index == 1){
                    if (edelButton2.selectedItem.toString() != "DEL"){
                        if (edelButton2.selectedItem.toString() != "+"){
                            sendPosesArray[1] = edelButton2.selectedItem.toString().toInt() - 1
                        }else{
                            sendPosesArray[1] = 255
                        }
                    }else{
                        sendPosesArray[1] = 255
                    }
                }else if (indexNumber.index == 2){
                    if (edelButton3.selectedItem.toString() != "DEL"){
                        if (edelButton3.selectedItem.toString() != "+"){
                            sendPosesArray[2] = edelButton3.selectedItem.toString().toInt() - 1
                        }else{
                            sendPosesArray[2] = 255
                        }
                    }else{
                        sendPosesArray[2] = 255
                    }
                }else if (indexNumber.index == 3){
                    if (edelButton4.selectedItem.toString() != "DEL"){
                        if (edelButton4.selectedItem.toString() != "+"){
                            sendPosesArray[3] = edelButton4.selectedItem.toString().toInt() - 1
                        }else{
                            sendPosesArray[3] = 255
                        }
                    }else{
                        sendPosesArray[3] = 255
                    }
                }else if (indexNumber.index == 4){
                    if (edelButton5.selectedItem.toString() != "DEL"){
                        if (edelButton5.selectedItem.toString() != "+"){
                            sendPosesArray[4] = edelButton5.selectedItem.toString().toInt() - 1
                        }else{
                            sendPosesArray[4] = 255
                        }
                    }else{
                        sendPosesArray[4] = 255
                    }
                }else if (indexNumber.index == 5){
                    if (edelButton6.selectedItem.toString() != "DEL"){
                        if (edelButton6.selectedItem.toString() != "+"){
                            sendPosesArray[5] = edelButton6.selectedItem.toString().toInt() - 1
                        }else{
                            sendPosesArray[5] = 255
                        }
                    }else{
                        sendPosesArray[5] = 255
                    }
                }
            }
            // This update command goes out for every buttonType, before the mode-specific one.
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                    sendPosesArray,
                    speedArray,
                    accelInRatio,
                    isLoopEnabled,
                    1
                )
            )
            // Mode 0 repeats the move with a final argument of 0 and runs the matching Utils call
            // locally.
            if (buttonType == 0) {
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        sendPosesArray, speedArray, accelInRatio,
                        isLoopEnabled, 0
                    )
                )
                // The local Utils call gets posesArray (-1 for "+"), while the command above
                // uses sendPosesArray (255 for "+"); both hold the labels' pose indices.
                context?.let { it1 ->
                    Utils.sequencerMove(
                        it1,
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled == 1.toShort()
                    )
                }
            } else if (buttonType == 1) {
                // The abort is queued to the device and also applied through Utils.
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.sequencerMoveAbort())
                context?.let { it1 -> Utils.abortSequencerMove(it1) }
            } else if (buttonType == 2) {
                // Rewind and keypose abort are only queued to the device.
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.sequencerRewind())
            } else if (buttonType == 3) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.abortKeypose())
            }
        }

        // Shows a spinning icon and RECOVERING text, then queues dollyPathRecover; refresh hides
        // the button and restores its icon once the path is no longer disturbed.
        sequencer_path_recover_button.setOnClickListener {
            // compoundDrawables is ordered left, top, right, bottom, so index 1 is the top
            // drawable; the spinning icon is set up only when that slot is empty.
            if (sequencer_path_recover_button != null && sequencer_path_recover_button.compoundDrawables[1] == null) {
                context?.also {

                    val drawable = AppCompatResources.getDrawable(
                        it,
                        R.drawable.red_waiting_rotate_drawable
                    ) as RotateDrawable
                    sequencer_path_recover_button?.setLeftIcon(drawable)

                    // Any earlier spin is cancelled first so two animators never drive the icon.
                    recoverAnimator?.cancel()
                    // Sweeps the drawable's full level range, 0 to 10000, which RotateDrawable
                    // maps onto its rotation, once every 1000 ms for as long as the animator runs.
                    recoverAnimator = ObjectAnimator.ofInt(drawable, "level", 0, 10_000).apply {
                        duration = 1000
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE // loops indefinitely
                        start()
                    }
                }
            }
            // The text and the recover command go out on every click, whether or not the icon was
            // set up above.
            sequencer_path_recover_button.text = "RECOVERING"
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.dollyPathRecover()
            )
        }

        // Sends once when the finger lifts, so the final value reaches the device whatever the
        // throttled listener below skipped.
        ease_seek_bar.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP){
                // The slider value is inverted into the ratio: progress 80 gives (100 - 80) / 100
                // = 0.2.
                accelInRatio = (100f - ease_seek_bar.progress) / 100f
                Log.i("DebuggingSequencer", accelInRatio.toString())
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                // Restamping holds back the progress listener right after the release.
                easeDate = Date()
            }
            // Returning false leaves the event to the seek bar so it still moves.
            false
        }

        // Sends while dragging, at most once per throttle window.
        ease_seek_bar.setOnProgressChangedListener { _, value ->
            val diffInMs: Long = Date().time - easeDate.time

            // toSeconds truncates to whole seconds, so the test passes only once 1000 ms or more
            // have passed: 999 ms gives 0, 1000 ms gives 1.
            if (TimeUnit.MILLISECONDS.toSeconds(diffInMs) > 0.5) {
                accelInRatio = (100f - value) / 100f
                Log.i("DebuggingSequencer", accelInRatio.toString())
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                easeDate = Date()
                Utils.logEvent(context, "change_ease_sequencer", "%.1f".format(value))
            }
        }

        // Leaving turns sequencer mode off; the status that reports it returns to the main screen.
        sequencer_back_button.setOnClickListener(SequencerAbortClickListener)

        // Toggles the loop flag between 0 and 1 and sends; during a reset it only sends, which is
        // how resetValues pushes the cleared flag through performClick.
        sequencer_loop_button.setOnClickListener {
            if (!resetting){
                isLoopEnabled = if (isLoopEnabled.toInt() == 0) 1 else 0
            }
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                    posesArray,
                    speedArray,
                    accelInRatio,
                    isLoopEnabled,
                    1
                )
            )
        }

        // On release each speed slider writes its value to the paired text field, stores it as a
        // fraction and sends at once; the four listeners below do the same for segments 2 to 5.
        pose1VerticalSeekBar.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP){
                // Formatted in the default locale, so the text may carry a comma decimal;
                // extractProgress turns ',' back into '.' when reading it.
                seekBar1.setText("%.1f %%".format(pose1VerticalSeekBar.progress))
                // Progress is a percentage, so 75.0 stores 0.75.
                speedArray[0] = pose1VerticalSeekBar.progress / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                // Stamping the time holds back the throttled progress listener right after the
                // release.
                sliderDates[0] = Date()
            }
            false
        }

        pose2VerticalSeekBar.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP){
                seekBar2.setText("%.1f %%".format(pose2VerticalSeekBar.progress))
                speedArray[1] = pose2VerticalSeekBar.progress / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[1] = Date()
            }
            false
        }

        pose3VerticalSeekBar.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP){
                seekBar3.setText("%.1f %%".format(pose3VerticalSeekBar.progress))
                speedArray[2] = pose3VerticalSeekBar.progress / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[2] = Date()
            }
            false
        }

        pose4VerticalSeekBar.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP){
                seekBar4.setText("%.1f %%".format(pose4VerticalSeekBar.progress))
                speedArray[3] = pose4VerticalSeekBar.progress / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[3] = Date()
            }
            false
        }

        pose5VerticalSeekBar.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP){
                seekBar5.setText("%.1f %%".format(pose5VerticalSeekBar.progress))
                speedArray[4] = pose5VerticalSeekBar.progress / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[4] = Date()
            }
            false
        }

        // While dragging, the text always follows the slider, but a command goes out only when
        // this segment's last send is at least a whole second old, using the same truncating test
        // as the ease slider.
        pose1VerticalSeekBar.setOnProgressChangedListener { _, value ->
            seekBar1.setText("%.1f %%".format(value))
            val diffInMs: Long = Date().time - sliderDates[0].time
            if (TimeUnit.MILLISECONDS.toSeconds(diffInMs) > 0.5) {
                speedArray[0] = value / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[0] = Date()
            }
        }

        pose2VerticalSeekBar.setOnProgressChangedListener { _, value ->
            seekBar2.setText("%.1f %%".format(value))
            val diffInMs: Long = Date().time - sliderDates[1].time
            if (TimeUnit.MILLISECONDS.toSeconds(diffInMs) > 0.5) {
                speedArray[1] = value / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[1] = Date()
            }
        }

        pose3VerticalSeekBar.setOnProgressChangedListener { _, value ->
            seekBar3.setText("%.1f %%".format(value))
            val diffInMs: Long = Date().time - sliderDates[2].time
            if (TimeUnit.MILLISECONDS.toSeconds(diffInMs) > 0.5) {
                speedArray[2] = value / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[2] = Date()
            }
        }

        pose4VerticalSeekBar.setOnProgressChangedListener { _, value ->
            seekBar4.setText("%.1f %%".format(value))
            val diffInMs: Long = Date().time - sliderDates[3].time
            if (TimeUnit.MILLISECONDS.toSeconds(diffInMs) > 0.5) {
                speedArray[3] = value / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[3] = Date()
            }
        }

        pose5VerticalSeekBar.setOnProgressChangedListener { _, value ->
            seekBar5.setText("%.1f %%".format(value))
            val diffInMs: Long = Date().time - sliderDates[4].time
            if (TimeUnit.MILLISECONDS.toSeconds(diffInMs) > 0.5) {
                speedArray[4] = value / 100
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                        posesArray,
                        speedArray,
                        accelInRatio,
                        isLoopEnabled,
                        1
                    )
                )
                sliderDates[4] = Date()
            }
        }

        // Confirming the text field copies its number into the slider; returning false keeps the
        // editor's default action.
        seekBar1.setOnEditorActionListener { textView, _, _ ->
            extractProgress(textView, pose1VerticalSeekBar)
            addPercentage(textView)
            false
        }
        seekBar2.setOnEditorActionListener { textView, _, _ ->
            extractProgress(textView, pose2VerticalSeekBar)
            addPercentage(textView)
            false
        }
        seekBar3.setOnEditorActionListener { textView, _, _ ->
            extractProgress(textView, pose3VerticalSeekBar)
            addPercentage(textView)
            false
        }
        seekBar4.setOnEditorActionListener { textView, _, _ ->
            extractProgress(textView, pose4VerticalSeekBar)
            addPercentage(textView)
            false
        }
        seekBar5.setOnEditorActionListener { textView, _, _ ->
            extractProgress(textView, pose5VerticalSeekBar)
            addPercentage(textView)
            false
        }

        // Losing focus applies the typed value the same way as confirming it.
        seekBar1.setOnFocusChangeListener { _, b ->
            if (!b){
                extractProgress(seekBar1, pose1VerticalSeekBar)
                addPercentage(seekBar1)
            }
        }
        seekBar2.setOnFocusChangeListener { _, b ->
            if (!b){
                extractProgress(seekBar2, pose2VerticalSeekBar)
                addPercentage(seekBar2)
            }
        }
        seekBar3.setOnFocusChangeListener { _, b ->
            if (!b){
                extractProgress(seekBar3, pose3VerticalSeekBar)
                addPercentage(seekBar3)
            }
        }
        seekBar4.setOnFocusChangeListener { _, b ->
            if (!b){
                extractProgress(seekBar4, pose4VerticalSeekBar)
                addPercentage(seekBar4)
            }
        }
        seekBar5.setOnFocusChangeListener { _, b ->
            if (!b){
                extractProgress(seekBar5, pose5VerticalSeekBar)
                addPercentage(seekBar5)
            }
        }

        // Puts speeds, ease, loop and slot choices back to their defaults.
        sequencer_reset_button?.setOnClickListener{
            resetValues()
        }

        // Labels are "+" for an empty slot, each non-null keypose as targetIndex + 1, and "DEL"
        // last. Keyposes with targetIndex 0 and 2 give "+", "1", "3", "DEL".
        val poses = EdelStateManager.keyposes.filterNotNull()
        val posesString = ArrayList<String>()
        posesString.add("+")
        for (pose in poses){
            posesString.add((pose.targetIndex + 1).toString())
        }
        posesString.add("DEL")
        // Only "+" and "DEL": no keyposes available yet
        if (posesString.size == 2){
            // refresh retries the label list from general status while this flag is set.
            brokenFlag = true
            return
        }
        setEdelButtons(posesString)
    }

    // Restores default speeds, ease and loop, sends them, and rebuilds all six spinners at "+".
    // resetting stays true throughout so selections reaching the slot listeners clear their slots;
    // it is released 50 ms later through a Handler on the calling thread's looper.
    private fun resetValues(){
        resetting = true
        // A new array replaces the shared one, so the companion holds the defaults for any
        // instance.
        speedArray = floatArrayOf(
            0.5f,
            0.5f,
            0.5f,
            0.5f,
            0.5f
        )
        accelInRatio = 0.2f
        isLoopEnabled = 0
        // With resetting set, the click only sends; the loop flag stays at the 0 set above.
        sequencer_loop_button?.performClick()
        EdelBluetoothManager.addCommand(
            EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                posesArray,
                speedArray,
                accelInRatio,
                isLoopEnabled,
                1
            )
        )
        // Same label list as in onViewCreated; with no keyposes the reset ends here, after the
        // defaults above have been sent.
        val poses = EdelStateManager.keyposes.filterNotNull()
        val posesString = ArrayList<String>()
        posesString.add("+")
        for (pose in poses){
            posesString.add((pose.targetIndex + 1).toString())
        }
        posesString.add("DEL")
        if (posesString.size == 2){
            brokenFlag = true
            resetting = false
            return
        }
        // Ease 0.2 shows as 80 on the inverted slider.
        ease_seek_bar.setProgress(100f - accelInRatio * 100f)
        // 50 on each slider matches the 0.5 default speed.
        pose1VerticalSeekBar.progress = 50.0f
        pose2VerticalSeekBar.progress = 50.0f
        pose3VerticalSeekBar.progress = 50.0f
        pose4VerticalSeekBar.progress = 50.0f
        pose5VerticalSeekBar.progress = 50.0f
        // Needs the fragment to be attached: context!! throws a NullPointerException otherwise.
        startPositionAdapter1 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton1,
            this
        )
        // Only adapters change here; the listeners set by setEdelButtons stay attached, so
        // selections they receive while resetting are forced to "+".
        edelButton1?.adapter = startPositionAdapter1
        edelButton1?.setSelection(0, false)
        startPositionAdapter2 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton2,
            this
        )
        edelButton2?.adapter = startPositionAdapter2
        edelButton2?.setSelection(0, false)
        startPositionAdapter3 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton3,
            this
        )
        edelButton3?.adapter = startPositionAdapter3
        edelButton3?.setSelection(0, false)
        startPositionAdapter4 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton4,
            this
        )
        edelButton4?.adapter = startPositionAdapter4
        edelButton4?.setSelection(0, false)
        startPositionAdapter5 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton5,
            this
        )
        edelButton5?.adapter = startPositionAdapter5
        edelButton5?.setSelection(0, false)
        startPositionAdapter6 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton6,
            this
        )
        edelButton6?.adapter = startPositionAdapter6
        edelButton6?.setSelection(0, false)

        // Cleared after a short delay rather than at once, so selection callbacks that arrive just
        // after this method returns still see resetting set.
        Handler().postDelayed(
            ({
                resetting = false
            }),
            50
        )
    }

    // Installs an adapter and a selection listener on each slot spinner, then picks starting
    // selections: the positions saved by onPause if any, else one keypose per slot in label order.
    // Each listener rejects a pose equal to a neighbour's, stores the accepted index in
    // posesArray, unlocks or locks the next slot and the segment before it, and sends the
    // settings.
    private fun setEdelButtons(posesString : List<String>){
        // All six spinners share the same label list; context!! needs the fragment to be attached.
        startPositionAdapter1 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton1,
            this
        )
        edelButton1?.adapter = startPositionAdapter1
        edelButton1?.setSelection(0, false)
        edelButton1?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?, position: Int, id: Long
            ) {
                // "DEL" snaps the spinner back to "+" and marks forceForDelete, and the return
                // leaves the slot's update to the selection that follows. While resetting there is
                // no return and the call continues with forceForDelete set.
                if (posesString[position] == "DEL" || resetting){
                    edelButton1.setSelection(0)
                    forceForDelete = true
                    if (!resetting){
                        return
                    }
                }
                // Slot 1 has one neighbour, so slot 2 is passed twice, which makes
                // checkPoseCanSelect use its single-neighbour rule.
                if (checkPoseCanSelect(edelButton1, edelButton2, edelButton2) || forceForDelete || resetting) {
                    // The label is the one-based pose number, so "4" stores 3 (also when the
                    // stored poses are not the first ones); "+" stores -1.
                    posesArray[0] = (posesString[position].toIntOrNull() ?: 0) - 1
                    pose1LastSelected = position
                    // A pose in slot 1 unlocks slot 2, and forcing slot 1 to "+" locks it again.
                    // The last-state copy is what setControlsEnabled restores after a move.
                    edelButton2.isEnabled = !forceForDelete
                    edelButton2EnabledLastState = !forceForDelete
                    // Cleared here so only the selection right after "DEL" takes the forced path.
                    forceForDelete = false
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                            posesArray,
                            speedArray,
                            accelInRatio,
                            isLoopEnabled,
                            1
                        )
                    )
                } else{
                    // Rejected: the spinner goes back to the last accepted pose, and posesArray
                    // and the device keep the old value.
                    edelButton1.setSelection(pose1LastSelected)
                    Toast.makeText(
                        context,
                        "The same pose can not be selected in 2 consecutive spots.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // can leave this empty
            }
        }
        startPositionAdapter2 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton2,
            this
        )
        edelButton2?.adapter = startPositionAdapter2
        edelButton2?.setSelection(0, false)
        edelButton2?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?, position: Int, id: Long
            ) {
                if (posesString[position] == "DEL" || resetting){
                    edelButton2.setSelection(0)
                    forceForDelete = true
                    if (!resetting){
                        return
                    }
                }
                // Middle slots compare against both neighbours; slot 2 unlocks slot 3 plus the
                // first segment's slider and text field.
                if (checkPoseCanSelect(edelButton2, edelButton1, edelButton3) || forceForDelete || resetting) {
                    posesArray[1] = (posesString[position].toIntOrNull() ?: 0) - 1
                    pose2LastSelected = position
                    edelButton3.isEnabled = !forceForDelete
                    pose1VerticalSeekBar.enabled(!forceForDelete)
                    seekBar1.isEnabled = !forceForDelete
                    edelButton3EnabledLastState = !forceForDelete
                    pose1SliderEnabledLastState = !forceForDelete
                    editText1SliderEnabledLastState = !forceForDelete
                    forceForDelete = false
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                            posesArray,
                            speedArray,
                            accelInRatio,
                            isLoopEnabled,
                            1
                        )
                    )
                } else{
                    edelButton2.setSelection(pose2LastSelected)
                    Toast.makeText(
                        context,
                        "The same pose can not be selected in 2 consecutive spots.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // can leave this empty
            }
        }
        startPositionAdapter3 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton3,
            this
        )
        edelButton3?.adapter = startPositionAdapter3
        edelButton3?.setSelection(0, false)
        edelButton3?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?, position: Int, id: Long
            ) {
                if (posesString[position] == "DEL" || resetting){
                    edelButton3.setSelection(0)
                    forceForDelete = true
                    if (!resetting){
                        return
                    }
                }
                if (checkPoseCanSelect(edelButton3, edelButton2, edelButton4) || forceForDelete || resetting) {
                    posesArray[2] = (posesString[position].toIntOrNull() ?: 0) - 1
                    pose3LastSelected = position
                    edelButton4.isEnabled = !forceForDelete
                    pose2VerticalSeekBar.enabled(!forceForDelete)
                    seekBar2.isEnabled = !forceForDelete
                    // Slot 3 unlocks the play button, and clearing it locks the button again.
                    sequencer_play_button.isEnabled = !forceForDelete
                    edelButton4EnabledLastState = !forceForDelete
                    pose2SliderEnabledLastState = !forceForDelete
                    editText2SliderEnabledLastState = !forceForDelete
                    forceForDelete = false
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                            posesArray,
                            speedArray,
                            accelInRatio,
                            isLoopEnabled,
                            1
                        )
                    )
                } else{
                    edelButton3.setSelection(pose3LastSelected)
                    Toast.makeText(
                        context,
                        "The same pose can not be selected in 2 consecutive spots.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // can leave this empty
            }
        }
        startPositionAdapter4 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton4,
            this
        )
        edelButton4?.adapter = startPositionAdapter4
        edelButton4?.setSelection(0, false)
        edelButton4?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?, position: Int, id: Long
            ) {
                if (posesString[position] == "DEL" || resetting){
                    edelButton4.setSelection(0)
                    forceForDelete = true
                    if (!resetting){
                        return
                    }
                }
                if (checkPoseCanSelect(edelButton4, edelButton3, edelButton5) || forceForDelete || resetting) {
                    posesArray[3] = (posesString[position].toIntOrNull() ?: 0) - 1
                    pose4LastSelected = position
                    edelButton5.isEnabled = !forceForDelete
                    pose3VerticalSeekBar.enabled(!forceForDelete)
                    seekBar3.isEnabled = !forceForDelete
                    edelButton5EnabledLastState = !forceForDelete
                    pose3SliderEnabledLastState = !forceForDelete
                    editText3SliderEnabledLastState = !forceForDelete
                    forceForDelete = false
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                            posesArray,
                            speedArray,
                            accelInRatio,
                            isLoopEnabled,
                            1
                        )
                    )
                } else{
                    edelButton4.setSelection(pose4LastSelected)
                    Toast.makeText(
                        context,
                        "The same pose can not be selected in 2 consecutive spots.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // can leave this empty
            }
        }
        startPositionAdapter5 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton5,
            this
        )
        edelButton5?.adapter = startPositionAdapter5
        edelButton5?.setSelection(0, false)
        edelButton5?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?, position: Int, id: Long
            ) {
                if (posesString[position] == "DEL" || resetting){
                    edelButton5.setSelection(0)
                    forceForDelete = true
                    if (!resetting){
                        return
                    }
                }
                if (checkPoseCanSelect(edelButton5, edelButton4, edelButton6) || forceForDelete || resetting) {
                    posesArray[4] = (posesString[position].toIntOrNull() ?: 0) - 1
                    pose5LastSelected = position
                    edelButton6.isEnabled = !forceForDelete
                    pose4VerticalSeekBar.enabled(!forceForDelete)
                    seekBar4.isEnabled = !forceForDelete
                    edelButton6EnabledLastState = !forceForDelete
                    pose4SliderEnabledLastState = !forceForDelete
                    editText4SliderEnabledLastState = !forceForDelete
                    forceForDelete = false
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                            posesArray,
                            speedArray,
                            accelInRatio,
                            isLoopEnabled,
                            1
                        )
                    )
                } else{
                    edelButton5.setSelection(pose5LastSelected)
                    Toast.makeText(
                        context,
                        "The same pose can not be selected in 2 consecutive spots.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // can leave this empty
            }
        }
        startPositionAdapter6 = SequencerSpinnerAdapter(
            context!!,
            R.layout.timelapse_spinner_row_item,
            posesString,
            edelButton6,
            this
        )
        edelButton6?.adapter = startPositionAdapter6
        edelButton6?.setSelection(0, false)
        edelButton6?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?, position: Int, id: Long
            ) {
                if (posesString[position] == "DEL" || resetting){
                    edelButton6.setSelection(0)
                    forceForDelete = true
                    if (!resetting){
                        return
                    }
                }
                // Slot 6 is last, so slot 5 is its only neighbour; with no slot after it, it
                // unlocks only segment 5.
                if (checkPoseCanSelect(edelButton6, edelButton5, edelButton5) || forceForDelete || resetting) {
                    posesArray[5] = (posesString[position].toIntOrNull() ?: 0) - 1
                    pose6LastSelected = position
                    pose5VerticalSeekBar.enabled(!forceForDelete)
                    seekBar5.isEnabled = !forceForDelete
                    pose5SliderEnabledLastState = !forceForDelete
                    editText5SliderEnabledLastState = !forceForDelete
                    forceForDelete = false
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                            posesArray,
                            speedArray,
                            accelInRatio,
                            isLoopEnabled,
                            1
                        )
                    )
                } else{
                    edelButton6.setSelection(pose6LastSelected)
                    Toast.makeText(
                        context,
                        "The same pose can not be selected in 2 consecutive spots.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // can leave this empty
            }
        }

        // No starting selections are applied while a reset is in progress.
        if (!resetting){
            if (sequencerStateChanged){
                Log.e("Test", sequencerSavedKeyposes.contentToString())
                // Restores each spinner's saved position; these are positions in the current label
                // list, so they pick different poses if the keypose list changed in between.
                for (pose in sequencerSavedKeyposes.withIndex()){
                    when {
                        pose.index == 0 -> edelButton1.setSelection(pose.value)
                        pose.index == 1 -> edelButton2.setSelection(pose.value)
                        pose.index == 2 -> edelButton3.setSelection(pose.value)
                        pose.index == 3 -> edelButton4.setSelection(pose.value)
                        pose.index == 4 -> edelButton5.setSelection(pose.value)
                        pose.index == 5 -> edelButton6.setSelection(pose.value)
                    }
                }
            }else{
                // Default fill: the N-th keypose goes to slot N by selecting label position N, so
                // with three keyposes slots 1 to 3 get the first three labels and slots 4 to 6
                // stay at "+"; keyposes beyond the sixth are ignored.
                for (pose in EdelStateManager.keyposes.filterNotNull().withIndex()) {
                    when {
                        pose.index == 0 -> edelButton1.setSelection(pose.index + 1)
                        pose.index == 1 -> edelButton2.setSelection(pose.index + 1)
                        pose.index == 2 -> edelButton3.setSelection(pose.index + 1)
                        pose.index == 3 -> edelButton4.setSelection(pose.index + 1)
                        pose.index == 4 -> edelButton5.setSelection(pose.index + 1)
                        pose.index == 5 -> edelButton6.setSelection(pose.index + 1)
                    }
                }
            }
        }
    }

    // Returns the index of the last slot holding a pose, skipping 255 and -1 from the end, or -1
    // when no slot has one. Example: [0, 2, -1, 255, 255, 255] reversed finds 2 at reversed index
    // 4, giving 6 - 1 - 4 = 1.
    fun checkLastPose(): Int {
        for((index, i) in posesArray.reversed().withIndex()){
            if (i == 255 || i == -1){
                continue
            }else{
                return posesArray.size - 1 - index
            }
        }
        return -1
    }

    // false locks every slot, speed slider and text field, the ease slider and the loop button;
    // true restores each slot and speed control from its last-state flag rather than unlocking
    // all, so the slot chain survives a run. The play button is left as it is.
    private fun setControlsEnabled(enabled: Boolean){
        edelButton1.isEnabled = if (enabled) edelButton1EnabledLastState else false
        edelButton2.isEnabled = if (enabled) edelButton2EnabledLastState else false
        edelButton3.isEnabled = if (enabled) edelButton3EnabledLastState else false
        edelButton4.isEnabled = if (enabled) edelButton4EnabledLastState else false
        edelButton5.isEnabled = if (enabled) edelButton5EnabledLastState else false
        edelButton6.isEnabled = if (enabled) edelButton6EnabledLastState else false
        pose1VerticalSeekBar.enabled(if (enabled) pose1SliderEnabledLastState else false)
        pose2VerticalSeekBar.enabled(if (enabled) pose2SliderEnabledLastState else false)
        pose3VerticalSeekBar.enabled(if (enabled) pose3SliderEnabledLastState else false)
        pose4VerticalSeekBar.enabled(if (enabled) pose4SliderEnabledLastState else false)
        pose5VerticalSeekBar.enabled(if (enabled) pose5SliderEnabledLastState else false)
        seekBar1.isEnabled = if (enabled) editText1SliderEnabledLastState else false
        seekBar2.isEnabled = if (enabled) editText2SliderEnabledLastState else false
        seekBar3.isEnabled = if (enabled) editText3SliderEnabledLastState else false
        seekBar4.isEnabled = if (enabled) editText4SliderEnabledLastState else false
        seekBar5.isEnabled = if (enabled) editText5SliderEnabledLastState else false
        ease_seek_bar.enabled(enabled)
        sequencer_loop_button.isEnabled = enabled
        // The overlay on the ease area switches between a transparent and a disabled colour to
        // show the lock.
        if (enabled){
            main_ease_layout_disable_view.background = resources.getDrawable(R.color.transparent_view, null)
        }else{
            main_ease_layout_disable_view.background = resources.getDrawable(R.color.disable_view, null)
        }
    }

    // A pose may not repeat the one selected in a neighbouring slot
    private fun checkPoseCanSelect(compareObject: AppCompatSpinner, neighboor1 : AppCompatSpinner, neighboor2 : AppCompatSpinner): Boolean{
        // The end slots pass the same spinner twice. Then a locked neighbour allows any choice;
        // otherwise the choice must differ from the neighbour and must not be "+" at position 0,
        // which is why clearing a slot goes through forceForDelete. Middle slots only need to
        // differ from both neighbours, so "+" is rejected there when either neighbour is at "+".
        return if (neighboor1 == neighboor2){
            if (!neighboor1.isEnabled){
                true
            }
            else if (compareObject.selectedItemPosition != neighboor1.selectedItemPosition && compareObject.selectedItemPosition != 0){
                true
            }else{
                false
            }
        }else{
            compareObject.selectedItemPosition != neighboor1.selectedItemPosition && compareObject.selectedItemPosition != neighboor2.selectedItemPosition
        }
    }
    private fun addPercentage(textView: TextView) {
        val percentageText = textView.text.toString()
        if (percentageText.contains("%")){

        }
    }

    // Parses typed speed text into the slider: characters other than digits, '.' and ',' are
    // dropped, ',' becomes '.', and values above 100 are capped at 100. "75,5 %" gives 75.5 and
    // "150" gives 100. An empty field resets the slider to 50 and shows "50,0".
    private fun extractProgress(textView: TextView, verticalSeekBar: VerticalSeekBarFloat) {
        if (textView.text.isNotEmpty()) {
            val allowedCharactersRegex = Regex("[^0-9.,]")
            try {
                var progress = allowedCharactersRegex.replace(textView.text, "").replace(',', '.').toFloat()
                if (progress >= 100){
                    progress = 100f
                }
                // Values at or below 1, including 0, are raised to 1, so typed input never sets a
                // speed below 1 %; "0.5" gives 1.
                verticalSeekBar.progress = if (progress <= 1) 1f else progress
            } catch (nfe: NumberFormatException) {
                // Text that still fails to parse, such as "1.2.3", leaves the slider unchanged;
                // only a field holding exactly "." falls back to 50.
                if (textView.text.toString() == "."){
                    verticalSeekBar.progress = 50f
                }
            }
        }else{
            verticalSeekBar.progress = 50f
            textView.text = "50,0"
        }
    }

    // The host must implement OnFragmentInteractionListener; any other host fails at attach time
    // with a RuntimeException.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    // The recover animator repeats forever, so it is stopped before the view it drives goes away.
    override fun onDestroyView() {
        recoverAnimator?.cancel()
        super.onDestroyView()
    }

    // Takes the device's loop flag as the current value and shows the matching on or off icon and
    // background.
    private fun checkTheLoop(isLoopEnable: Short) {
        isLoopEnabled = isLoopEnable
        if (isLoopEnable.toInt() == 0) {
            sequencer_loop_button.setImageDrawable(resources.getDrawable(R.drawable.loop_off, null))
            sequencer_loop_button.background = resources.getDrawable(R.drawable.buttonbg, null)
        } else {
            sequencer_loop_button.setImageDrawable(resources.getDrawable(R.drawable.loop_on_copy, null))
            sequencer_loop_button.background = resources.getDrawable(R.drawable.play_btn_active_copy, null)
        }
    }

    // Shows each segment's duration with one decimal in the default locale, so 12.34 reads "12.3
    // sec" (or "12,3 sec" where a comma is the decimal mark); the array needs at least five
    // entries.
    @SuppressLint("DefaultLocale")
    private fun checkMotionDuration(motionDuration: FloatArray) {
        motionDuration1.text = String.format("%.1f sec", motionDuration[0])
        motionDuration2.text = String.format("%.1f sec", motionDuration[1])
        motionDuration3.text = String.format("%.1f sec", motionDuration[2])
        motionDuration4.text = String.format("%.1f sec", motionDuration[3])
        motionDuration5.text = String.format("%.1f sec", motionDuration[4])
    }

    // Sets the ease slider from the shared accelInRatio and copies the device's speeds and slot
    // poses into the controls, once per fragment instance. A speed of 0 counts as unset and
    // becomes 50 on the slider and 0.5 in speedArray; 0.3 becomes 30 and 0.3.
    private fun setKeyposesAndSpeed(sequencerStatus: SequencerStatus){
        if (firstTime){
            ease_seek_bar.setProgress(100f - accelInRatio * 100f)
            sequencerStatus.speed.forEachIndexed { index, pose ->
                when(index){
                    0 -> {
                        pose1VerticalSeekBar.progress = if (pose != 0f) pose * 100f else 50.0f
                        speedArray[index] = if (pose != 0f) pose else 0.5f
                    }
                    1 -> {
                        pose2VerticalSeekBar.progress = if (pose != 0f) pose * 100f else 50.0f
                        speedArray[index] = if (pose != 0f) pose else 0.5f
                    }
                    2 -> {
                        pose3VerticalSeekBar.progress = if (pose != 0f) pose * 100f else 50.0f
                        speedArray[index] = if (pose != 0f) pose else 0.5f
                    }
                    3 -> {
                        pose4VerticalSeekBar.progress = if (pose != 0f) pose * 100f else 50.0f
                        speedArray[index] = if (pose != 0f) pose else 0.5f
                    }
                    4 -> {
                        pose5VerticalSeekBar.progress = if (pose != 0f) pose * 100f else 50.0f
                        speedArray[index] = if (pose != 0f) pose else 0.5f
                    }
                }
            }
            // Slot poses follow the same unlock chain as the spinner listeners, but set the
            // sliders' isEnabled directly and leave the last-state flags as they are.
            sequencerStatus.keyposeSlots.forEachIndexed { index, pose ->
                when(index){
                    0 -> {
                        // 255 marks an empty slot. A filled slot selects the spinner entry
                        // labelled pose + 1, and unlocks the next slot and the segment before it.
                        if (pose != 255){
                            selectPose(edelButton1, pose)
                            edelButton2.isEnabled = true
                        }
                    }
                    1 -> {
                        if (pose != 255){
                            selectPose(edelButton2, pose)
                            edelButton3.isEnabled = true
                            pose1VerticalSeekBar.isEnabled = true
                            seekBar1.isEnabled = true
                        }
                    }
                    2 -> {
                        if (pose != 255){
                            selectPose(edelButton3, pose)
                            edelButton4.isEnabled = true
                            pose2VerticalSeekBar.isEnabled = true
                            seekBar2.isEnabled = true
                        }
                    }
                    3 -> {
                        if (pose != 255){
                            selectPose(edelButton4, pose)
                            edelButton5.isEnabled = true
                            pose3VerticalSeekBar.isEnabled = true
                            seekBar3.isEnabled = true
                        }
                    }
                    4 -> {
                        if (pose != 255){
                            selectPose(edelButton5, pose)
                            edelButton6.isEnabled = true
                            pose4VerticalSeekBar.isEnabled = true
                            seekBar4.isEnabled = true
                        }
                    }
                    5 -> {
                        if (pose != 255){
                            selectPose(edelButton6, pose)
                            pose5VerticalSeekBar.isEnabled = true
                            seekBar5.isEnabled = true
                        }
                    }
                }
            }
            firstTime = false
        }
    }

    // Selects the spinner entry labelled pose + 1, since labels are one-based pose numbers: pose 3
    // selects "4". With no such label the selection is left as it was.
    private fun selectPose(spinner: AppCompatSpinner, pose: Int) {
        val label = (pose + 1).toString()
        for (position in 0 until spinner.count) {
            if (spinner.getItemAtPosition(position)?.toString() == label) {
                spinner.setSelection(position)
                return
            }
        }
    }

    // Animates the preview bar from its current value to the target over 200 ms instead of
    // jumping.
    private fun animateLoading(progressPercent: Int){
        val animation = ObjectAnimator.ofInt(sequencer_preview_progress_bar, "progress", sequencer_preview_progress_bar.progress, progressPercent)

        animation.duration = 200

        animation.start()
    }

    // Called on status updates: builds spinners that could not be built earlier, sets the play
    // button's mode and the control locks from the device state, then updates loop, durations and,
    // once, the slot and speed settings.
    override fun refresh() {
        val sequencerStatus = EdelStateManager.sequencerStatus
        val generalStatus = EdelStateManager.generalStatus

        // While no keypose labels were available, general status is tried instead: each
        // keyposeValid entry equal to 1 adds its index + 1 as a label. keyposeValid [1, 0, 1]
        // gives "+", "1", "3", "DEL".
        if (generalStatus != null && brokenFlag) {
            val posesStringBroke = mutableListOf<String>()
            posesStringBroke.add("+")
            generalStatus.keyposeValid.forEachIndexed { index, valid ->
                if (valid.toInt() == 1) {
                    posesStringBroke.add((index + 1).toString())
                }
            }
            posesStringBroke.add("DEL")
            // Only "+" and "DEL" again keeps the flag set for the next refresh.
            brokenFlag = posesStringBroke.size == 2
            if (!brokenFlag) {
                setEdelButtons(posesStringBroke)
                brokenFlag = false
            }
        }

        if (sequencerStatus != null) {
            if (generalStatus != null) {
                // A dolly with a valid but disturbed path takes priority: the recover button shows
                // and controls unlock whatever the sequencer state.
                if ((generalStatus.remoteDeviceType == EdelRemoteDevice.DOLLY_ONE
                    || generalStatus.remoteDeviceType == EdelRemoteDevice.DOLLY_PLUS
                    || generalStatus.remoteDeviceType == EdelRemoteDevice.DOLLY_PLUS_PRO)
                    && generalStatus.isDollyHaveValidPath && generalStatus.isDollyPathDisturbed)
                {
                    sequencer_path_recover_button.visibility = View.VISIBLE
                    sequencer_preview_progress_bar.progress = 0
                    setControlsEnabled(true)
                } else {
                    // Otherwise the recover button is hidden, its text cleared and its spinning
                    // icon stopped and replaced.
                    sequencer_path_recover_button.visibility = View.GONE
                    sequencer_path_recover_button.text = null
                    recoverAnimator?.cancel()
                    sequencer_path_recover_button.setLeftIcon(resources.getDrawable(R.drawable.recover_path))
                    // While the state is SEQUENCER, play turns into stop, progress is shown and
                    // all controls lock.
                    if (generalStatus.state == EdelState.SEQUENCER) {
                        buttonType = 1
                        sequencer_play_button.setImageDrawable(
                            resources.getDrawable(
                                R.drawable.stop_icon,
                                null
                            )
                        )
                        // The bar gets ten times the reported completion value.
                        animateLoading(sequencerStatus.percentCompleted.toInt() * 10)
                        setControlsEnabled(false)
                    } else if (generalStatus.state == EdelState.KEYPOSE_MOVING) {
                        buttonType = 3
                        sequencer_play_button.setImageDrawable(
                            resources.getDrawable(
                                R.drawable.stop_icon,
                                null
                            )
                        )
                        setControlsEnabled(false)
                    } else {

                        // Idle: away from the initial position the button rewinds, at it the
                        // button plays.
                        if (sequencerStatus.isAtInitialPosition.toInt() == 0) {
                            buttonType = 2
                            sequencer_play_button.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.backward,
                                    null
                                )
                            )
                        } else {
                            buttonType = 0
                            sequencer_play_button.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.play_icon,
                                    null
                                )
                            )
                        }
                        setControlsEnabled(true)
                        sequencer_preview_progress_bar.progress = 0
                    }
                }
            }
        }

        // These updates run on every status, independent of the mode chosen above.
        if (sequencerStatus != null) {
            // Skipped during a reset so the device's earlier flag does not replace the cleared
            // one.
            if (!resetting){
                checkTheLoop(sequencerStatus.isLoopEnabled)
            }
            checkMotionDuration(sequencerStatus.motionDuration)
            setKeyposesAndSpeed(sequencerStatus)
        }
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER

    // Saves each spinner's position to the companion for the next instance and sends the current
    // settings. If every slot is at "+", nothing counts as saved and the next setEdelButtons uses
    // the default fill.
    override fun onPause() {
        super.onPause()
        // The !! calls need the spinners' views to still exist when onPause runs.
        sequencerSavedKeyposes[0] = edelButton1?.selectedItemPosition!!
        sequencerSavedKeyposes[1] = edelButton2?.selectedItemPosition!!
        sequencerSavedKeyposes[2] = edelButton3?.selectedItemPosition!!
        sequencerSavedKeyposes[3] = edelButton4?.selectedItemPosition!!
        sequencerSavedKeyposes[4] = edelButton5?.selectedItemPosition!!
        sequencerSavedKeyposes[5] = edelButton6?.selectedItemPosition!!
        sequencerStateChanged = true
        if (sequencerSavedKeyposes[0] == 0 &&
            sequencerSavedKeyposes[1] == 0 &&
            sequencerSavedKeyposes[2] == 0 &&
            sequencerSavedKeyposes[3] == 0 &&
            sequencerSavedKeyposes[4] == 0 &&
            sequencerSavedKeyposes[5] == 0){
            sequencerStateChanged = false
        }
        // The current settings go out on the way off the screen, with the same final argument 1 as
        // the other edits.
        EdelBluetoothManager.addCommand(
            EdelBluetoothManager.connectedEdelDevice.sequencerMove(
                posesArray,
                speedArray,
                accelInRatio,
                isLoopEnabled,
                1
            )
        )
    }
}
