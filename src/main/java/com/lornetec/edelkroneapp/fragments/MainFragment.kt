/*
 * Drives the main control screen for a connected motion-control rig. It inflates one of five
 * layouts chosen by the configuration, wires the sticks, buttons, seek bars and slot cells to
 * listener objects, and repaints everything from EdelStateManager.generalStatus each time refresh
 * runs. Slot cells for targets, keyposes and remote positions report taps through the
 * TargetClickListener methods. Those methods turn taps into device commands queued on
 * EdelBluetoothManager, and two quick clicks are paired into a looping move. A numeric-control
 * dialog, opened only in keypose mode, edits each axis and polls positions through
 * numericLoopHandler. The listener classes all receive this fragment and share its internal flags,
 * which refresh and the dialog's dismiss handler read and reset.
 */
package com.lornetec.edelkroneapp.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.MainActivity
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.adapters.WheelMachineAdapter
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.components.EdelLinearLayout
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.HorizontalSeekBar
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.components.TargetCellView
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelDollyPathType
import com.lornetec.edelkroneapp.device.EdelInclineModeType
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.device.EdelStatus
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.device.FocusPlusPro
import com.lornetec.edelkroneapp.device.HeadDevice
import com.lornetec.edelkroneapp.device.HeadOne
import com.lornetec.edelkroneapp.device.JibDevice
import com.lornetec.edelkroneapp.device.OldSlideModule
import com.lornetec.edelkroneapp.device.SlideDevice
import com.lornetec.edelkroneapp.device.SlideModule
import com.lornetec.edelkroneapp.device.SlideModuleV3
import com.lornetec.edelkroneapp.device.SliderOne
import com.lornetec.edelkroneapp.device.SliderOnePro
import com.lornetec.edelkroneapp.lib.libJibOne
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.listeners.TargetClickListener
import com.lornetec.edelkroneapp.util.OnWheelChangedListener
import com.lornetec.edelkroneapp.util.Utils
import com.lornetec.edelkroneapp.util.WheelView

import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * onViewCreated must fill the slot arrays before refresh can mark cells, because refresh indexes
 * them and finds every other view through requireView(). refresh returns at once while no general
 * status exists, and every view lookup uses a safe call, so a layout without a given id simply
 * skips that step.
 */
class MainFragment : EdelFragment(), TargetClickListener {

    /**
     * Slot cells indexed by slot number: three targets, six keyposes and three remote positions.
     * refresh checks status indices against these sizes before touching a cell, and clearAllViews
     * ignores list entries past them.
     */
    private val targetViews = arrayOfNulls<TargetCellView>(3)
    private val keyposeViews = arrayOfNulls<TargetCellView>(6)
    private val remotePosViews = arrayOfNulls<TargetCellView>(3)

    /**
     * Host activity, set in onAttach and cleared in onDetach. cameraClicked sends its photo
     * request through it, so no request leaves the fragment while it is detached.
     */
    internal var mListener: OnFragmentInteractionListener? = null
    /**
     * Status seen by the previous refresh. Only its uiState is compared, to ask the device for
     * fresh slot data when the UI mode changes.
     */
    private var mLastStatus: EdelStatus? = null
    /**
     * First cell of a possible click pair. It is non-null only during the 100 ms window that
     * targetClicked and targetLongClicked open, and it goes back to null when the second click
     * resolves the pair or the delayed runnable runs.
     */
    internal var loopStartTargetView: TargetCellView? = null
    /**
     * Runs the delayed single-click runnables. A second click calls
     * removeCallbacksAndMessages(null) on it, which cancels the pending single-click action for
     * the first cell.
     */
    private val targetLoopHandler = Handler()
    /**
     * Schedules the numeric-control poller; initNumericControlDialog posts the first poll here 10
     * ms after building the dialog.
     */
    internal val numericLoopHandler = Handler()
    internal var wheelScrolled: Boolean = false

    /**
     * Shared by the pan and tilt panel buttons, and each tap on either one flips it. While it is
     * true, refresh leaves the pan-tilt stick's motion constraint as it is. Every numeric dialog
     * dismiss sets it back to false.
     */
    internal var isPanTiltButtonState = false
    /**
     * The same shared toggle for the two JIB+ panel buttons, also reset to false on every numeric
     * dialog dismiss.
     */
    internal var isPanTiltJibPlusButtonState = false

    /**
     * While true, refresh does not re-enable the pan-tilt stick when the device leaves a busy
     * state. Closing a live numeric dialog clears it.
     */
    internal var isPanTiltStickLocked = false
    /**
     * JIB+ counterpart of the pan-tilt stick lock, cleared by every numeric dialog dismiss.
     */
    internal var isPanTiltJibPlusStickLocked = false

    // live update flags of the numeric control dialog
    internal var panLive = true
    internal var tiltLive = true
    internal var focusLive = true
    internal var slideLive = true
    internal var jibPanLive = true
    internal var jibTiltLive = true

    /**
     * Works with wheelLastState so that refresh rebuilds the focus wheel once per state. A state
     * change stores the new state and clears this flag. The next refresh in that same state
     * rebuilds the wheel and sets the flag, so later refreshes leave the wheel alone.
     */
    private var isTargetLockedForWheel: Boolean = false
    private var wheelLastState: EdelState = EdelState.IDLE
    internal val focusGestureDetector = GestureDetector(context, FocusGestureListener(this))
    /**
     * Scroll and change listeners are attached to the wheel again each time changeFocusBackground
     * rebuilds it.
     */
    private var scrolledListener = MainFragmentScrolledListener(this)
    private val changedListener: OnWheelChangedListener = WheelChangedListener(this)

    /**
     * Rebuilds the focus wheel around a new WheelMachineAdapter selected by isTarget; refresh
     * passes true only in TARGET_LOCKED. It recenters the wheel on item 2 and installs a touch
     * listener carrying the same flag. It then attaches the fragment's change and scroll listeners
     * and makes the wheel cyclic, enabled and vertical, with an anticipate-overshoot interpolator.
     * Nothing happens without a context, and each step is skipped when the layout has no wheel.
     */
    private fun changeFocusBackground(isTarget: Boolean) {
        context?.let {

            requireView().findViewById<WheelView>(R.id.wheel)?.apply {
                viewAdapter = WheelMachineAdapter(it, isTarget)
            }
            // Recentering after the adapter swap starts every rebuilt wheel on the same item,
            // whichever adapter was chosen.
            requireView().findViewById<WheelView>(R.id.wheel)?.apply { currentItem = 2 }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply {
                setOnTouchListener(FocusBackgroundTouchListener(this@MainFragment, isTarget))
            }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply {
                addChangingListener(changedListener)
            }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply {
                addScrollingListener(scrolledListener)
            }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply { isCyclic = true }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply { setEnabled(true) }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply { setVertical(true) }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply {
                setInterpolator(AnticipateOvershootInterpolator())
            }
        }
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN

    /**
     * Repaints the whole screen from the current general status in a fixed order. The order is:
     * slot cells and move progress, stick styling by configuration, the power and pan/tilt
     * buttons, the sequencer and mode buttons, the focus wheel and focus enable state, the stick
     * enable states, dolly path recovery, the record button, and finally a slot refresh when
     * uiState changes. Later blocks overwrite what earlier ones set on the same view, so
     * reordering blocks changes the result. For example, the dolly path block sets the slide
     * stick's constraint after the configuration block has set it.
     */
    override fun refresh() {
        // With no status yet, nothing is repainted and mLastStatus keeps its old value.
        val status = EdelStateManager.generalStatus
        if (status == null) return

        // Resets every slot cell from EdelStateManager's lists first, so the state blocks below
        // only have to mark the active cells as moving, locked or learning.
        clearAllViews()

        // The lens button reads load_lens only when a focus module or FocusPlusPro is present and
        // the lens is not calibrated. In every other case it reads change_lens.
        if (status.haveFocusModule || status.haveFocusPlusPro) {
            requireView().findViewById<EdelButton>(R.id.main_change_lens_button)?.apply {
                text = if (status.lensCalibrated) {
                    resources.getString(R.string.change_lens)
                } else {
                    resources.getString(R.string.load_lens)
                }
            }
        } else {
            requireView().findViewById<EdelButton>(R.id.main_change_lens_button)?.apply {
                text = resources.getString(R.string.change_lens)
            }
        }

        // Read once and reused below by the sequencer, keypose and record-button decisions.
        val device = EdelBluetoothManager.connectedEdelDevice
        //hide sequencer button if old slide module connected
        if (device is OldSlideModule || status.remoteDeviceType === EdelRemoteDevice.SLIDE_MODULE) {
            // An old slide module, or a remote slide module, gets no sequencer button and no info
            // buttons on the six keypose cells. The sequencer visibility block further down hides
            // the sequencer again for the same case.
            requireView().findViewById<EdelImageButton>(R.id.sequencer_button)?.apply {
                visibility = View.GONE
            }
            requireView().findViewById<TargetCellView>(R.id.pose_1)?.apply { hideInfoButtons() }
            requireView().findViewById<TargetCellView>(R.id.pose_2)?.apply { hideInfoButtons() }
            requireView().findViewById<TargetCellView>(R.id.pose_3)?.apply { hideInfoButtons() }
            requireView().findViewById<TargetCellView>(R.id.pose_4)?.apply { hideInfoButtons() }
            requireView().findViewById<TargetCellView>(R.id.pose_5)?.apply { hideInfoButtons() }
            requireView().findViewById<TargetCellView>(R.id.pose_6)?.apply { hideInfoButtons() }

        }

        //update current status
        when (status.state) {
            // Remaining time example: keyposeMoveDuration 8 and keyposeMoveRatio 0.25 give (1 -
            // 0.25) * 8 = 6. With no duration known, the aim cell gets 0 instead. The start cell
            // is reset with two nulls, the aim cell receives the time and ratio, and indices
            // outside 0 to 5 are ignored.
            EdelState.KEYPOSE_MOVING -> {
                //calculate remaining time to reach destination
                var duration: Float? = 0f
                if (EdelStateManager.keyposeMoveDuration != null) {
                    duration = (1.0f - status.keyposeMoveRatio) * EdelStateManager.keyposeMoveDuration!!
                }

                //reset the start pose
                if (status.currentKeyposeStartIndex >= 0 && 6 > status.currentKeyposeStartIndex) {
                    keyposeViews[status.currentKeyposeStartIndex]?.apply {
                        targetMoving(null, null)
                    }
                }
                if (status.currentKeyposeAimIndex >= 0 && 6 > status.currentKeyposeAimIndex) {
                    keyposeViews[status.currentKeyposeAimIndex]?.apply {
                        targetMoving(duration, status.keyposeMoveRatio)
                    }
                }
            }
            // While locating, the aim cell shows only the ratio; no time is passed.
            EdelState.KEYPOSE_LOCATING -> {
                if (status.currentKeyposeAimIndex >= 0 && 6 > status.currentKeyposeAimIndex) {
                    keyposeViews[status.currentKeyposeAimIndex]?.apply {
                        targetMoving(null, status.keyposeMoveRatio)
                    }
                }
            }
            // Runs only when targetTransitionDuration is known, so a transition seen before its
            // duration arrives shows no progress on the cell. The target index must be 0 to 2.
            EdelState.TARGET_TRANSITION -> {
                EdelStateManager.targetTransitionDuration?.let {
                    val fDuration =
                        (1.0f - status.targetTransitionRatio) * it.toFloat()
                    if (status.currentTargetIndex >= 0 && 3 > status.currentTargetIndex) {
                        targetViews[status.currentTargetIndex]?.apply {
                            targetMoving(
                                fDuration,
                                status.targetTransitionRatio
                            )
                        }
                    }
                }
            }
            EdelState.TARGET_LOCKED -> if (status.currentTargetIndex >= 0 && 3 > status.currentTargetIndex) {
                targetViews[status.currentTargetIndex]?.apply { targetLocked() }
            }
            // Each learn state shows a prompt on the current target cell. The flag passed with it
            // is false only while the camera has not yet moved far enough; TARGET_LOCKED above
            // just marks the cell locked.
            EdelState.TARGET_LEARN_LASER_ON -> if (status.currentTargetIndex >= 0 && 3 > status.currentTargetIndex) {
                targetViews[status.currentTargetIndex]?.apply {
                    targetLearning("Mark the target with laser.", true)
                }
            }
            EdelState.TARGET_LEARN_NOT_MOVED_ENOUGH -> if (status.currentTargetIndex >= 0 && 3 > status.currentTargetIndex) {
                targetViews[status.currentTargetIndex]?.apply {
                    targetLearning(
                        "Slide the camera away.",
                        false
                    )
                }
            }
            EdelState.TARGET_LEARN_MOVED_ENOUGH -> if (status.currentTargetIndex >= 0 && 3 > status.currentTargetIndex) {
                targetViews[status.currentTargetIndex]?.apply {
                    targetLearning(
                        "Aim on the same target.",
                        true
                    )
                }
            }
            else -> {
            }
        }
        // Remote slide progress works like the keypose case but on the three position cells. The
        // whole block is skipped while remotePosMoveDuration is null.
        when (status.remoteState) {
            EdelState.SLIDING -> {
                EdelStateManager.remotePosMoveDuration?.let {
                    val duration = (1.0f - status.remoteMoveRatio) * it.toFloat()
                    if (status.currentRemotePosStartIndex >= 0 && 3 > status.currentRemotePosStartIndex) {
                        remotePosViews[status.currentRemotePosStartIndex]?.apply {
                            targetMoving(
                                null,
                                null
                            )
                        }
                    }
                    if (status.currentRemotePosAimIndex >= 0 && 3 > status.currentRemotePosAimIndex) {
                        remotePosViews[status.currentRemotePosAimIndex]?.apply {
                            targetMoving(
                                duration,
                                status.remoteMoveRatio
                            )
                        }
                    }
                }
            }
            // Positioning shows only the ratio on the aim cell, as keypose locating does.
            EdelState.POSITIONING -> if (status.currentRemotePosAimIndex >= 0 && 3 > status.currentRemotePosAimIndex) {
                remotePosViews[status.currentRemotePosAimIndex]?.apply {
                    targetMoving(
                        null,
                        status.remoteMoveRatio
                    )
                }
            }
            else -> {
            }
        }

        //update view visibility
        requireView().findViewById<EdelLinearLayout>(R.id.main_top_buttons_layout)?.apply {
            // The top buttons stay disabled while a recording runs or a valid recording exists.
            isEnabled =
                !status.recordRunning && !status.recordValid
        }

        when {
            // In TARGET_LOCKED the pan-tilt stick is painted red and labelled SHIFT TARGET. The
            // configuration styling in the other branch is skipped in this state, so the stick
            // keeps whatever axis constraint it had before.
            status.state == EdelState.TARGET_LOCKED -> {
                requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                    setBackgroundResource(R.drawable.two_axis_control_red_bg)
                }
                requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                    setBackgroundResource(R.drawable.red_knob)
                }
                requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                    text = "SHIFT\nTARGET"
                }
            }
            else -> {
                requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                    setBackgroundResource(R.drawable.blue_knob)
                }
                //configuration is changed
                when (status.configuration) {
                    // Pan-only style configurations limit the pan-tilt stick to horizontal motion.
                    // Their jib and JIB+ variants also restyle the slide stick in the sub-branches
                    // below.
                    EdelConfiguration.PAN_SLIDE, EdelConfiguration.PAN_DOLLY, EdelConfiguration.PAN_ONLY, EdelConfiguration.PAN_JIB, EdelConfiguration.PAN_JIBPLUS -> {
                        requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                            setBackgroundResource(R.drawable.horizontal_axis_control_bg)
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                            text = resources.getString(R.string.text_pan)
                        }
                        // The constraint is assigned only when it differs from the current one,
                        // and never while a pan or tilt panel is open (isPanTiltButtonState true).
                        if (!isPanTiltButtonState && requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.motionConstraint !== Joystick.MotionConstraint.HORIZONTAL) {
                            requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                                motionConstraint = Joystick.MotionConstraint.HORIZONTAL
                            }
                        }
                        // PAN_JIB turns the slide stick into an unconstrained swing control with a
                        // one-line label.
                        if (status.configuration === EdelConfiguration.PAN_JIB) {
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                text = resources.getString(R.string.text_swing)
                            }
                            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                motionConstraint = Joystick.MotionConstraint.NONE
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                maxLines = 1
                            }
                            // The slide stick background follows jibOneAngleEstimated: exactly 0
                            // selects horizontal, exactly 90 or -90 selects vertical, and any
                            // other angle, such as 45, selects the swing background. The tilt,
                            // jib-only and pan-tilt-jib branches repeat the same rule.
                            if (status.jibOneAngleEstimated == 0.0f || status.jibOneAngleEstimated == -0.0f) {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.horizontal_axis_control_bg)
                                }
                            } else if (status.jibOneAngleEstimated == 90.0f || status.jibOneAngleEstimated == -90.0f) {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.vertical_axis_control_bg)
                                }
                            } else {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.swing_axis_control_bg)
                                }
                            }
                        } else if (status.configuration === EdelConfiguration.PAN_JIBPLUS) {
                            // With JIB+, the slide stick becomes a two-line PAN/TILT control with
                            // the jib background. The power mode button is hidden and both JIB+
                            // panel buttons are shown.
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                text = "PAN\nTILT"
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                maxLines = 2
                            }
                            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                setBackgroundResource(R.drawable.control_bg_jib)
                            }

                            requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<EdelButton>(R.id.main_jib_plus_tilt_button)?.apply {
                                visibility = View.VISIBLE
                            }
                            requireView().findViewById<EdelButton>(R.id.main_jib_plus_pan_button)?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    // Tilt configurations mirror the pan branch, using a vertical constraint and
                    // the vertical background for the pan-tilt stick.
                    EdelConfiguration.TILT_ONLY, EdelConfiguration.TILT_SLIDE, EdelConfiguration.TILT_DOLLY, EdelConfiguration.TILT_JIB, EdelConfiguration.TILT_JIBPLUS -> {
                        requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                            setBackgroundResource(R.drawable.vertical_axis_control_bg)
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                            text = resources.getString(R.string.text_tilt)
                        }
                        if (!isPanTiltButtonState && requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.motionConstraint !== Joystick.MotionConstraint.VERTICAL) {
                            requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                                motionConstraint = Joystick.MotionConstraint.VERTICAL
                            }
                        }
                        if (status.configuration === EdelConfiguration.TILT_JIB) {
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                text = resources.getString(R.string.text_swing)
                            }
                            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                motionConstraint = Joystick.MotionConstraint.NONE
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                maxLines = 1
                            }



                            if (status.jibOneAngleEstimated == 0.0f || status.jibOneAngleEstimated == -0.0f) {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.horizontal_axis_control_bg)
                                }
                            } else if (status.jibOneAngleEstimated == 90.0f || status.jibOneAngleEstimated == -90.0f) {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.vertical_axis_control_bg)
                                }
                            } else {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.swing_axis_control_bg)
                                }
                            }
                        } else if (status.configuration === EdelConfiguration.TILT_JIBPLUS) {
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                text = "PAN\nTILT"
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                maxLines = 2
                            }
                            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                setBackgroundResource(R.drawable.control_bg_jib)
                            }

                            requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<EdelButton>(R.id.main_jib_plus_tilt_button)?.apply {
                                visibility = View.VISIBLE
                            }
                            requireView().findViewById<EdelButton>(R.id.main_jib_plus_pan_button)?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    // Jib only: both sticks are labelled for swing, the pan-tilt stick is left
                    // unconstrained, and the slide stick background follows the jib angle rule.
                    EdelConfiguration.JIB_ONLY -> {
                        when {
                            status.jibOneAngleEstimated == 0.0f || status.jibOneAngleEstimated == -0.0f -> {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.horizontal_axis_control_bg)
                                }
                            }
                            status.jibOneAngleEstimated == 90.0f || status.jibOneAngleEstimated == -90.0f -> {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.vertical_axis_control_bg)
                                }
                            }
                            else -> {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.swing_axis_control_bg)
                                }
                            }
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                            text = resources.getString(R.string.text_swing)
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                            maxLines = 1
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                            text = resources.getString(R.string.text_swing)
                        }
                        requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                            motionConstraint = Joystick.MotionConstraint.NONE
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                            maxLines = 1
                        }
                    }
                    // Focus only hides both sticks, every axis and panel button, the path and
                    // recovery buttons and the bottom button layout.
                    EdelConfiguration.FOCUS_ONLY -> {
                        requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<EdelButton>(R.id.main_jib_plus_pan_button)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<EdelButton>(R.id.main_path_button)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<EdelButton>(R.id.main_jib_plus_tilt_button)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<EdelButton>(R.id.main_pan_button)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<EdelButton>(R.id.main_tilt_button)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<EdelLinearLayout>(R.id.main_button_layout)?.apply {
                            visibility = View.GONE
                        }
                    }
                    else -> {
                        // All remaining configurations, such as PAN_TILT and its slide, dolly,
                        // focus, jib and JIB+ variants, get a two-axis pan-tilt stick. The jib and
                        // JIB+ configurations also restyle the slide stick.
                        requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                            setBackgroundResource(R.drawable.two_axis_control_bg)
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                            text = "PAN\nTILT"
                        }
                        requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                            maxLines = 2
                        }
                        if (!isPanTiltButtonState && requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.motionConstraint !== Joystick.MotionConstraint.NONE) {
                            requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                                motionConstraint = Joystick.MotionConstraint.NONE
                            }
                        }
                        // pan-tilt-jib case
                        if (status.configuration === EdelConfiguration.PAN_TILT_JIB || status.configuration === EdelConfiguration.PAN_TILT_FOCUS_JIB) {
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                text = resources.getString(R.string.text_swing)
                            }
                            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                motionConstraint = Joystick.MotionConstraint.NONE
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                maxLines = 1
                            }
                            if (status.jibOneAngleEstimated == 0.0f || status.jibOneAngleEstimated == -0.0f) {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.horizontal_axis_control_bg)
                                }
                            } else if (status.jibOneAngleEstimated == 90.0f || status.jibOneAngleEstimated == -90.0f) {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.vertical_axis_control_bg)
                                }
                            } else {
                                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                    setBackgroundResource(R.drawable.swing_axis_control_bg)
                                }
                            }
                            // pan-tilt-jibplus case
                        } else if (EdelDevice.isConfigurationHaveJibPlus(status.configuration)) {
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                text = "PAN\nTILT"
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                                maxLines = 2
                            }
                            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                                setBackgroundResource(R.drawable.control_bg_jib)
                            }
                            requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<EdelButton>(R.id.main_jib_plus_tilt_button)?.apply {
                                visibility = View.VISIBLE
                            }
                            requireView().findViewById<EdelButton>(R.id.main_jib_plus_pan_button)?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        //power button change
        val spannableText = SpannableString("POWER\nMODE")
        // Span example: "POWER\nMODE" has length 10, so with a focus configuration the 0.8
        // relative size covers indices 5 to 10. That range is the line break and MODE, so only the
        // second line shrinks.
        if (EdelDevice.isConfigurationHaveFocus(status.configuration)) {
            spannableText.setSpan(
                RelativeSizeSpan(0.8f),
                5,
                spannableText.length,
                0
            ) // set size
        }
        // High power mode uses the active corner background, in the small variant with focus and
        // the big one without, plus the active-tab text colour. Otherwise the plain corner
        // background and red text are used. getColor falls back to 0 when there is no context.
        if (status.isDeviceOnHighPowerMode) {
            requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                setBackgroundResource(
                    if (EdelDevice.isConfigurationHaveFocus(status.configuration))
                        R.drawable.active_corner_button_top_right
                    else
                        R.drawable.big_active_corner_button_top_right
                )
            }
            requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                setTextColor(getColor(R.color.active_tab_background))
            }
        } else {
            requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                setBackgroundResource(
                    if (EdelDevice.isConfigurationHaveFocus(status.configuration))
                        R.drawable.corner_button_top_right
                    else
                        R.drawable.big_corner_button_top_right
                )
            }
            requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                setTextColor(getColor(R.color.red))
            }
        }
        requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.setText(
            spannableText,
            TextView.BufferType.SPANNABLE
        )
        // Power mode can be changed only while both the main and the remote device are idle.
        requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.isEnabled =
            status.state == EdelState.IDLE && status.remoteState == EdelState.IDLE


        //pan tilt button change
        if (EdelDevice.isConfigurationHavePanTilt(status.configuration)) {
            // The pan and tilt panel buttons exist only for configurations that include pan-tilt.
            requireView().findViewById<EdelButton>(R.id.main_tilt_button)?.apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<EdelButton>(R.id.main_pan_button)?.apply {
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<EdelButton>(R.id.main_tilt_button)?.apply {
                visibility = View.GONE
            }
            requireView().findViewById<EdelButton>(R.id.main_pan_button)?.apply {
                visibility = View.GONE
            }
        }

        // sequencer and 360 button visibility
        when {
            // JIBPLUS_ONLY hides both the sequencer and 360 buttons. An old or remote slide module
            // hides only the sequencer and leaves 360 as it was. Every other setup shows both,
            // though the remote-device and tilt-only blocks further down may hide 360 again.
            status.configuration === EdelConfiguration.JIBPLUS_ONLY -> {
                requireView().findViewById<EdelImageButton>(R.id.sequencer_button)?.apply {
                    visibility =
                        View.GONE
                }
                requireView().findViewById<EdelImageButton>(R.id.mode_360_button)?.apply {
                    visibility =
                        View.GONE
                }
            }
            device is OldSlideModule || status.remoteDeviceType === EdelRemoteDevice.SLIDE_MODULE -> requireView().findViewById<EdelImageButton>(R.id.sequencer_button)?.apply {
                visibility =
                    View.GONE
            }
            else -> {
                requireView().findViewById<EdelImageButton>(R.id.sequencer_button)?.apply {
                    visibility =
                        View.VISIBLE
                }
                requireView().findViewById<EdelImageButton>(R.id.mode_360_button)?.apply {
                    visibility =
                        View.VISIBLE
                }
            }
        }
        //rebuild the focus wheel once after the state has changed
        if (status.state !== wheelLastState) {
            // Trace from IDLE to TARGET_LOCKED: the first refresh stores TARGET_LOCKED and clears
            // the flag without rebuilding. The next refresh in the same state rebuilds the wheel
            // with the target adapter and sets the flag. Later refreshes do nothing to the wheel
            // until the state changes again.
            wheelLastState = status.state
            this.isTargetLockedForWheel = false
        } else if (!isTargetLockedForWheel) {
            this.isTargetLockedForWheel = true
            if (status.state === EdelState.TARGET_LOCKED) {
                changeFocusBackground(true)
            } else {
                changeFocusBackground(false)
            }
        }
        // Focus controls are enabled only when all of these hold: a focus module, a main state of
        // idle, locked, learning or dynamic move, a remote state of idle, manual slide or dynamic
        // move, and no recording. Otherwise the frame dims to 0.3 alpha and the frame, lens button
        // and wheel are disabled.
        if (status.haveFocusModule && (status.state === EdelState.IDLE || status.state === EdelState.TARGET_LOCKED || status.state === EdelState.TARGET_LEARN_MOVED_ENOUGH || status.state === EdelState.DYNAMIC_MOVE_RUNNING || status.state === EdelState.TARGET_LEARN_NOT_MOVED_ENOUGH) && (status.remoteState === EdelState.IDLE || status.remoteState === EdelState.MANUAL_SLIDE || status.remoteState === EdelState.DYNAMIC_MOVE_RUNNING) && !status.recordValid && !status.recordRunning) {
            requireView().findViewById<FrameLayout>(R.id.main_focus_frame)?.apply { alpha = 1.0f }
            requireView().findViewById<FrameLayout>(R.id.main_focus_frame)?.apply {
                isEnabled = true
            }
            requireView().findViewById<EdelButton>(R.id.main_change_lens_button)?.apply {
                isEnabled = true
            }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply { isEnabled = true }
        } else {
            requireView().findViewById<FrameLayout>(R.id.main_focus_frame)?.apply { alpha = 0.3f }
            requireView().findViewById<FrameLayout>(R.id.main_focus_frame)?.apply {
                isEnabled = false
            }
            requireView().findViewById<EdelButton>(R.id.main_change_lens_button)?.apply {
                isEnabled = false
            }
            requireView().findViewById<WheelView>(R.id.wheel)?.apply { isEnabled = false }
        }

        //update ui state to target mode or keypose
        when (status.uiState) {
            // Keypose mode hides the target grid and the lens button and highlights the keypose
            // button. The lens button comes back only for a FocusPlusPro device.
            EdelUIState.KEYPOSE -> {
                requireView().findViewById<GridLayout>(R.id.target_mode_targets)?.apply {
                    visibility =
                        View.GONE
                }
                requireView().findViewById<EdelImageButton>(R.id.target_mode_button)?.apply {
                    setBackgroundResource(R.drawable.button_background_gradient_dark)
                }
                requireView().findViewById<EdelButton>(R.id.main_change_lens_button)?.apply {
                    visibility =
                        View.GONE
                }
                requireView().findViewById<EdelImageButton>(R.id.keypose_button)?.apply {
                    setBackgroundResource(R.drawable.active_gradient_background)
                }
                requireView().findViewById<EdelImageButton>(R.id.keypose_button)?.apply {
                    setImageResource(R.drawable.keypose_active)
                }
                if (device is FocusPlusPro) {
                    requireView().findViewById<EdelButton>(R.id.main_change_lens_button)?.apply {
                        visibility = View.VISIBLE
                    }
                }
            }
            // Target mode shows the target grid and lens button and repeats the JIB+ slide stick
            // styling. That also restores the styling in TARGET_LOCKED, where the configuration
            // block above is skipped.
            EdelUIState.TARGET_MODE -> {
                requireView().findViewById<GridLayout>(R.id.target_mode_targets)?.apply {
                    visibility =
                        View.VISIBLE
                }
                requireView().findViewById<EdelImageButton>(R.id.target_mode_button)?.apply {
                    setBackgroundResource(R.drawable.active_gradient_background)
                }
                requireView().findViewById<EdelButton>(R.id.main_change_lens_button)?.apply {
                    visibility =
                        View.VISIBLE
                }
                requireView().findViewById<EdelImageButton>(R.id.keypose_button)?.apply {
                    setBackgroundResource(R.drawable.button_background_gradient_dark)
                }
                requireView().findViewById<EdelImageButton>(R.id.keypose_button)?.apply {
                    setImageResource(R.drawable.keypose_idle)
                }
                if (EdelDevice.isConfigurationHaveJibPlus(status.configuration)) {
                    requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                        text = "PAN\nTILT"
                    }
                    requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                        maxLines = 2
                    }
                    requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                        setBackgroundResource(R.drawable.control_bg_jib)
                    }
                    requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<EdelButton>(R.id.main_jib_plus_tilt_button)?.apply {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<EdelButton>(R.id.main_jib_plus_pan_button)?.apply {
                        visibility = View.VISIBLE
                    }
                }
            }
            else -> {
            }
        }
        // With a remote device, the target and keypose buttons are shown and 360 is hidden.
        // Without one, only the target button is hidden and 360 is shown.
        if (EdelDevice.isConfigurationHaveRemoteDevice(status.configuration)) {
            requireView().findViewById<EdelImageButton>(R.id.target_mode_button)?.apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<EdelImageButton>(R.id.keypose_button)?.apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<EdelImageButton>(R.id.mode_360_button)?.apply {
                visibility = View.GONE
            }

            // A HeadOne device hides the target and keypose buttons even with a remote device.
            if (device is HeadOne) {
                requireView().findViewById<EdelImageButton>(R.id.target_mode_button)?.apply {
                    visibility = View.GONE
                }
                requireView().findViewById<EdelImageButton>(R.id.keypose_button)?.apply {
                    visibility = View.GONE
                }
            }

        } else {
            requireView().findViewById<EdelImageButton>(R.id.target_mode_button)?.apply {
                visibility = View.GONE
            }
            requireView().findViewById<EdelImageButton>(R.id.mode_360_button)?.apply {
                visibility = View.VISIBLE
            }
        }
        // disable slide stick while a keypose or slide move or a recording is running
        if ((EdelDevice.isConfigurationHaveRemoteDevice(status.configuration) || status.configuration === EdelConfiguration.DOLLY_ONLY || status.configuration === EdelConfiguration.SLIDE_ONLY) && (status.state === EdelState.KEYPOSE_MOVING || status.state === EdelState.KEYPOSE_LOCATING || status.remoteState === EdelState.SLIDING || status.state === EdelState.STOPPING || status.remoteState === EdelState.STOPPING || status.recordValid || status.recordRunning)) {
            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                isEnabled = false
            }
            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                background?.setColorFilter(
                    Color.GRAY,
                    PorterDuff.Mode.MULTIPLY
                )
            }
            requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                alpha = 0.5f
            }
        } else {
            // slide stick is locked for pan tilt focus configuration
            val lockJoystic = status.configuration == EdelConfiguration.PAN_TILT_FOCUS
            // The slide stick is only dimmed and disabled for PAN_TILT_FOCUS, which keeps it
            // visible but unusable.
            if (lockJoystic) {
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    isEnabled = false
                }
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    background?.setColorFilter(
                        Color.GRAY,
                        PorterDuff.Mode.MULTIPLY
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                    alpha = 0.5f
                }
            } else {
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    isEnabled = true
                }
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    background?.colorFilter = null
                }
                requireView().findViewById<AppCompatTextView>(R.id.slide_stick_thumb)?.apply {
                    alpha = 1.0f
                }
            }
        }
        // Runs after the configuration block, so a DOLLY path type always gives a vertical slide
        // stick. Otherwise any setup without a jib gets a horizontal one, and jib setups keep the
        // angle-based background chosen above.
        if (status.dollyPathType === EdelDollyPathType.DOLLY) {
            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                motionConstraint = Joystick.MotionConstraint.VERTICAL
            }
            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                setBackgroundResource(R.drawable.vertical_axis_control_bg)
            }
        } else {
            if (!EdelDevice.isConfigurationHaveJib(status.configuration)) {
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    motionConstraint = Joystick.MotionConstraint.HORIZONTAL
                }
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    setBackgroundResource(R.drawable.horizontal_axis_control_bg)
                }
            }

            // set settings if jibplus is in pan tilt mode
            if (status.configuration === EdelConfiguration.PAN_TILT_JIBPLUS || status.configuration === EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS) {
                // JIB+ pan-tilt configurations replace the two-axis pan-tilt background set
                // earlier with the head background.
                requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                    setBackgroundResource(R.drawable.control_bg_head)
                }
            }
        }
        // disable pan tilt stick while a keypose move or any recording is running
        if (status.state === EdelState.KEYPOSE_MOVING || status.state === EdelState.KEYPOSE_LOCATING || status.recordRunning || status.recordValid || status.state === EdelState.STOPPING || status.remoteState === EdelState.STOPPING) {
            requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                isEnabled = false
            }
            requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                background?.setColorFilter(
                    Color.GRAY,
                    PorterDuff.Mode.MULTIPLY
                )
            }
            requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                alpha = 0.5f
            }
        } else {
            // A stick locked by the numeric dialog stays disabled here, but its gray filter and
            // dimmed thumb are still removed.
            if (!isPanTiltStickLocked) {
                requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                    isEnabled = true
                }
            }

            requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
                background?.colorFilter = null
            }
            requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)?.apply {
                alpha = 1.0f
            }
        }

        // enable the main button layout only while idle
        if ((status.state === EdelState.IDLE || status.state === EdelState.TARGET_LOCKED) && status.remoteState === EdelState.IDLE && !status.recordRunning && !status.recordValid) {
            // TARGET_LOCKED counts as idle for the bottom buttons, provided the remote is idle and
            // there is no recording.
            requireView().findViewById<EdelLinearLayout>(R.id.main_button_layout)?.apply {
                isEnabled = true
            }
        } else {
            requireView().findViewById<EdelLinearLayout>(R.id.main_button_layout)?.apply {
                isEnabled = false
            }
        }

        //dolly path recovery button
        if (status.isDollyHaveValidPath) {
            // While recovery runs, the label changes and a rotating drawable becomes the top icon.
            // It animates endlessly from level 0 to 10000 every 1000 ms. In this state and the
            // disturbed state, the slide stick is invisible so the recovery button takes its
            // place.
            if (status.state === EdelState.PATH_RECOVERY_RUNNING) {
                requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                    text = resources.getString(R.string.text_recovering)
                }
                requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                    // The icon and animator are created only while the top compound drawable is
                    // empty, so repeated refreshes during one recovery do not stack animators.
                    if (compoundDrawables[1] == null) {
                        this@MainFragment.context?.let {
                            val drawable = AppCompatResources.getDrawable(
                                it,
                                R.drawable.red_waiting_rotate_drawable
                            ) as RotateDrawable
                            requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)
                                ?.apply {
                                    setTopIcon(drawable)
                                }
                            val objectAnimator = ObjectAnimator.ofInt(drawable, "level", 0, 10000)
                            objectAnimator.duration = 1000
                            objectAnimator.interpolator = LinearInterpolator()
                            objectAnimator.repeatCount = ObjectAnimator.INFINITE
                            objectAnimator.start()
                        }
                    }
                }
                requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    visibility =
                        View.INVISIBLE
                }
            } else if (status.isDollyPathDisturbed) {
                // A disturbed path clears the spinner icon and shows the recover_path label, which
                // the next recovery run replaces.
                requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                    text = resources.getString(R.string.recover_path)
                }
                requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                    setTopIcon(null)
                }
                requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    visibility =
                        View.INVISIBLE
                }
            } else {
                requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                    visibility = View.GONE
                }
                requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                    visibility =
                        View.VISIBLE
                }
            }
        } else {
            requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
                visibility = View.GONE
            }
            requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
                // Without a valid dolly path, FocusPlusPro hides the slide stick completely and
                // every other device shows it.
                visibility =
                    if (EdelBluetoothManager.connectedEdelDevice is FocusPlusPro) View.GONE else View.VISIBLE
            }
        }

        //if dolly is connected, show dolly set path button
        if (EdelDevice.isConfigurationHaveRemoteDolly(status.configuration) || status.configuration === EdelConfiguration.DOLLY_ONLY) {
            requireView().findViewById<EdelButton>(R.id.main_path_button)?.apply {
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<EdelButton>(R.id.main_path_button)?.apply {
                visibility = View.GONE
            }
        }
        // The path button, when visible, is usable only with both devices idle.
        requireView().findViewById<EdelButton>(R.id.main_path_button)?.apply {
            isEnabled =
                status.state === EdelState.IDLE && status.remoteState === EdelState.IDLE
        }

        // record button state
        if (status.recordRunning) {
            // The record animation is set and started only when the current drawable is not
            // already an AnimationDrawable, so repeated refreshes keep a single running animation.
            if (requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.drawable !is AnimationDrawable) {
                requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.apply {
                    setImageResource(R.drawable.rec_animation_drawable)
                }
                (requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.drawable as AnimationDrawable).start()
            }
        } else {
            // When not recording, any running animation is stopped before the static icon replaces
            // it.
            if (requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.drawable is AnimationDrawable) {
                (requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.drawable as AnimationDrawable).stop()
            }
            // Any device other than a HeadDevice shows the off icon on a gray border, and a
            // HeadDevice shows the rec icon on a red border.
            if (EdelBluetoothManager.connectedEdelDevice !is HeadDevice) {
                requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.apply {
                    setImageResource(R.drawable.rec_off_icon)
                }
                context?.let {
                    requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.apply {
                        background = ContextCompat.getDrawable(it, R.drawable.gray_border_background)
                    }
                }
            } else {
                requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.apply {
                    setImageResource(R.drawable.rec_icon)
                }
                context?.let {
                    requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.apply {
                        background =
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.red_border_backgorund
                            )
                    }
                }
            }
        }

        // hide keypose and 360 buttons for tilt only configuration
        if (status.configuration === EdelConfiguration.TILT_ONLY) {
            requireView().findViewById<EdelImageButton>(R.id.mode_360_button)?.apply {
                visibility = View.GONE
            }
            requireView().findViewById<EdelImageButton>(R.id.keypose_button)?.apply {
                visibility = View.GONE
            }
        }


        // On the first refresh mLastStatus is null, so no slot refresh is sent. After that, a
        // change of uiState, for example from KEYPOSE to TARGET_MODE, asks the device to refresh
        // its slots.
        if (mLastStatus != null) {
            //slot update
            if (mLastStatus!!.uiState != status.uiState) {
                EdelBluetoothManager.connectedEdelDevice.refreshSlots()
            }
        }
        mLastStatus = status
    }

    /**
     * Resolves a colour resource, or returns 0 when the fragment has no context.
     */
    private fun getColor(resourceId: Int): Int {
        return context?.let { ContextCompat.getColor(it, resourceId) } ?: 0
    }

    /**
     * Long-click counterpart of targetClicked. It uses the same 100 ms pairing, but the
     * single-click fallback is TargetLongClickedRunnable and a pair sends only the loop command.
     * Unlike targetClicked, it does not ignore empty slots and does not abort learning.
     */
    override fun targetLongClicked(targetView: TargetCellView) {
        val pairTargetView = loopStartTargetView
        // Cleared on every long click, before the pairing decision.
        SequencerFragment.sequencerStateChanged = false
        // The first click of a pair records the cell and starts a 100 ms window. A second click on
        // another cell of the same mode inside that window starts a looping move between them. If
        // no second click comes, the posted runnable clears the start cell and saves the pose
        // into the slot when it is empty.
        if (pairTargetView == null) { //if is not started
            loopStartTargetView = targetView
            targetLoopHandler.postDelayed(TargetLongClickedRunnable(this, targetView), 100)

        } else {
            //if is started
            targetLoopHandler.removeCallbacksAndMessages(null)
            // A pair needs two different slots in the same mode. Two clicks on one slot, or across
            // modes, just end the pair with no command. TARGET cells fall into the empty else, so
            // targets never loop.
            if (pairTargetView.targetIndex != targetView.targetIndex && pairTargetView.mode === targetView.mode) {
                val looperStart = pairTargetView.target
                val looperEnd = targetView.target
                if (looperStart != null && looperEnd != null) {
                    when (targetView.mode) {
                        TargetCellView.TargetMode.KEYFRAME -> {
                            // The loop is sent as start slot, end slot, true, false.
                            // targetDoubleTapped and cameraClicked send -1, slot, false, true
                            // instead.
                            EdelBluetoothManager.addCommand(
                                EdelBluetoothManager.connectedEdelDevice.goToKeypose(
                                    looperStart.targetIndex,
                                    looperEnd.targetIndex,
                                    true,
                                    false
                                ), false
                            )
                        }
                        TargetCellView.TargetMode.POSITION -> EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice
                                .remotePositionMove(
                                    looperStart.targetIndex,
                                    looperEnd.targetIndex,
                                    true,
                                    false
                                ), false
                        )
                        else -> {
                        }
                    }
                }
            }
            loopStartTargetView = null
        }
    }

    /**
     * Empty slots, with no target or a uniqueId of 0, are ignored. Any other click first aborts
     * target learning, then opens or closes the same 100 ms pairing window that targetLongClicked
     * uses.
     */
    override fun targetClicked(targetView: TargetCellView) {
        val target = targetView.target
        if (target == null || target.uniqueId == 0L) return
        // Aborting before the pairing check means every accepted click, single or paired, ends
        // target learning first.
        abort()
        val pairTargetView = loopStartTargetView
        // Without a second click within 100 ms, the posted runnable clears the start cell and
        // moves to the slot, or aborts the move already running for it.
        if (pairTargetView == null) { //if is not started
            loopStartTargetView = targetView
            targetLoopHandler.postDelayed(TargetClickedRunnable(this, targetView, target), 100)

        } else {
            val status = EdelStateManager.generalStatus
            // While a recording is valid or running, the second click of a pair returns before the
            // pending callbacks are removed. The 100 ms runnable then still runs for the first
            // cell, and no loop is started.
            if (status != null && (status.recordValid || status.recordRunning)) {
                return
            }
            //if is started
            targetLoopHandler.removeCallbacksAndMessages(null)
            if (pairTargetView.targetIndex != targetView.targetIndex && pairTargetView.mode === targetView.mode) {
                val looperStart = pairTargetView.target
                val looperEnd = targetView.target
                if (looperStart != null && looperEnd != null) {
                    when (targetView.mode) {
                        TargetCellView.TargetMode.KEYFRAME -> {
                            EdelBluetoothManager.addCommand(
                                EdelBluetoothManager.connectedEdelDevice.goToKeypose(
                                    looperStart.targetIndex,
                                    looperEnd.targetIndex,
                                    true,
                                    false
                                ), false
                            )
                            // The keyframe loop is also passed to Utils.goToPose with the current
                            // speed and accelerationIn and -1f. The position loop has no matching
                            // call.
                            Utils.goToPose(
                                context,
                                looperStart.targetIndex,
                                looperEnd.targetIndex,
                                false,
                                EdelStateManager.speed,
                                EdelStateManager.accelerationIn,
                                -1f
                            )
                        }
                        TargetCellView.TargetMode.POSITION -> EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice
                                .remotePositionMove(
                                    looperStart.targetIndex,
                                    looperEnd.targetIndex,
                                    true,
                                    false
                                ), false
                        )
                        else -> {
                        }
                    }
                }

            }
            loopStartTargetView = null
        }

    }

    /**
     * Only TARGET cells act on done. With a laser module the target is saved with the laser,
     * otherwise without focus, and both calls pass 1. Keyframe and position cells do nothing.
     */
    override fun targetDoneClicked(targetView: TargetCellView) {
        when (targetView.mode) {
            TargetCellView.TargetMode.TARGET -> {
                val status = EdelStateManager.generalStatus
                if (status != null && status.haveLaserModule) {
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.saveTargetWithLaser(
                            targetView.targetIndex,
                            1
                        ), false
                    )
                } else {
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.saveTargetWithWithoutFocus(
                            targetView.targetIndex,
                            1
                        ), false
                    )
                }
            }
            else -> {
            }
        }
    }


    /**
     * A double tap on a filled slot aborts learning and sends a direct move to that slot without
     * any pairing window. Nothing is sent while generalStatus is null.
     */
    override fun targetDoubleTapped(targetView: TargetCellView) {
        val target = targetView.target
        if (target != null && target.uniqueId != 0L) {
            abort()
            val status = EdelStateManager.generalStatus
            if (status != null) {
                when (targetView.mode) {
                    TargetCellView.TargetMode.KEYFRAME -> EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.goToKeypose(
                            -1,
                            target.targetIndex,
                            false,
                            true
                        ), false
                    )
                    TargetCellView.TargetMode.TARGET -> {
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.goToTarget(
                                target.targetIndex,
                                true,
                                true
                            ), false
                        )
                        // Target moves are also reported to Utils.goToTarget with the current
                        // speed; keyframe and position moves are not.
                        Utils.goToTarget(
                            context,
                            target.targetIndex,
                            EdelStateManager.speed,
                            true
                        )
                    }
                    TargetCellView.TargetMode.POSITION -> {
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.remotePositionMove(
                                -1,
                                target.targetIndex,
                                false,
                                true
                            ), false
                        )
                    }
                }
            }
        }

    }


    /**
     * Info opens the numeric dialog in non-live mode for this slot. A null uniqueId is passed as
     * 0, which makes initNumericControlDialog request status for slot -1.
     */
    override fun infoClicked(targetIndex: Int, uniqueId: Long?) {
        uniqueId?.let {
            showNumericControlDialog(false, targetIndex, uniqueId)
        } ?: showNumericControlDialog(false, targetIndex, 0)
    }

    /**
     * The camera needs a uniqueId above 0, a stricter test than the non-zero checks elsewhere. It
     * moves to the slot unless the device is already there or heading there. It then always
     * requests a photo tagged with the slot's uniqueId, even when generalStatus is null.
     */
    override fun cameraClicked(targetView: TargetCellView) {
        val target = targetView.target
        if (target != null && target.uniqueId > 0L) {
            abort()
            val status = EdelStateManager.generalStatus
            if (status != null) {
                when (targetView.mode) {
                    // The keyframe move is skipped while KEYPOSE_MOVING has this slot as its start
                    // or aim.
                    TargetCellView.TargetMode.KEYFRAME -> if (!(status.state == EdelState.KEYPOSE_MOVING && (status.currentKeyposeAimIndex == target.targetIndex || status.currentKeyposeStartIndex == target.targetIndex))) {
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.goToKeypose(
                                -1,
                                target.targetIndex,
                                false,
                                true
                            ), false
                        )
                    }
                    TargetCellView.TargetMode.TARGET -> {
                        // The target move is skipped when this target is locked, or when a
                        // transition is heading to it.
                        if (!(status.state == EdelState.TARGET_LOCKED && status.currentTargetIndex == target.targetIndex || status.state == EdelState.TARGET_TRANSITION && status.currentTargetIndex == target.targetIndex)) {
                            EdelBluetoothManager.addCommand(
                                EdelBluetoothManager.connectedEdelDevice.goToTarget(
                                    target.targetIndex,
                                    true,
                                    false
                                ), false
                            )
                        }
                    }
                    TargetCellView.TargetMode.POSITION -> {
                        // A ratio of 0 or more selects the aim index, and a negative one the start
                        // index. For example, a ratio of -0.4 compares the slot with
                        // currentRemotePosStartIndex, and the move is skipped only while SLIDING
                        // with that match.
                        val index =
                            if (status.remoteMoveRatio >= 0) status.currentRemotePosAimIndex else status.currentRemotePosStartIndex
                        if (!(status.remoteState === EdelState.SLIDING && index == target.targetIndex)) {
                            EdelBluetoothManager.addCommand(
                                EdelBluetoothManager.connectedEdelDevice.remotePositionMove(
                                    -1,
                                    target.targetIndex,
                                    false,
                                    true
                                ), false
                            )
                            Utils.moveSliderPosition(
                                context,
                                -1,
                                target.targetIndex,
                                true,
                                1.0f,
                                0.1f,
                                -1.0f
                            )
                        }
                    }
                }
            }
            // The photo request reaches the host through mListener, with the slot's uniqueId under
            // CameraFragment.PHOTO_ID_KEY, followed by a Take Photo button-tap record.
            val args = Bundle()
            args.putLong(CameraFragment.PHOTO_ID_KEY, target.uniqueId)
            mListener?.onFragmentInteraction(EdelFragmentCommand.TAKE_PICTURE, args)
            Utils.buttonTap(getContext(), "Take Photo", null)
        }

    }

    override fun deleteClicked(targetView: TargetCellView) {
        val target = targetView.target
        // Only a filled slot is deleted; the status that reports it empty clears the cell.
        if (target == null || target.uniqueId == 0L) return
        abort()
        val device = EdelBluetoothManager.connectedEdelDevice
        // The when has no else and still compiles as an expression, so KEYFRAME, TARGET and
        // POSITION are every TargetMode case.
        val command = when (targetView.mode) {
            TargetCellView.TargetMode.KEYFRAME -> device.deleteKeypose(target.targetIndex)
            TargetCellView.TargetMode.TARGET -> device.deleteTarget(target.targetIndex)
            TargetCellView.TargetMode.POSITION -> device.deleteRemotePosition(target.targetIndex)
        }
        EdelBluetoothManager.addCommand(command, false)
        Utils.buttonTap(context, "Delete", null)
    }


    /**
     * Resets a preference, asks the device for the durations of a move already running, and picks
     * the layout by configuration. For example, PAN_TILT_DOLLY inflates
     * fragment_main_without_focus, DOLLY_ONLY inflates fragment_main_dolly, and an unlisted
     * configuration or a null status gets the full fragment_main. context!! throws if the fragment
     * is not attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sharedPref = context!!.getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
        // changeSetupClick in the Reconnect preferences is written false every time the main
        // screen's view is created.
        sharedPref.edit().putBoolean("changeSetupClick", false).apply()
        val status = EdelStateManager.generalStatus
        if (status != null) {
            // refresh shows a countdown only when EdelStateManager holds the matching duration. So
            // a keypose move asks for the keypose duration, and a target transition or remote
            // slide asks for both the target and the remote position durations.
            if (status.state === EdelState.KEYPOSE_MOVING)
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.getKeyposeMoveDuration(),
                    true
                )
            else if (status.state === EdelState.TARGET_TRANSITION || status.haveRemoteModule && status.remoteState === EdelState.SLIDING) {
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.getTargetMoveDuration(),
                    true
                )
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.getRemotePositionMoveDuration(),
                    true
                )
            }
        }
        // Slide, jib-only and JIB+-only setups share the slide layout; PAN_ONLY, TILT_ONLY and
        // PAN_TILT share the pan-tilt layout.
        return if (status != null && (status.configuration === EdelConfiguration.SLIDE_ONLY || status.configuration === EdelConfiguration.JIB_ONLY || status.configuration === EdelConfiguration.JIBPLUS_ONLY)) {
            inflater.inflate(R.layout.fragment_main_slide, container, false)
        } else if (status != null && status.configuration === EdelConfiguration.DOLLY_ONLY) {
            inflater.inflate(R.layout.fragment_main_dolly, container, false)
        } else if (status != null && (status.configuration === EdelConfiguration.PAN_ONLY || status.configuration === EdelConfiguration.TILT_ONLY || status.configuration === EdelConfiguration.PAN_TILT)) {
            inflater.inflate(R.layout.fragment_main_pan_tilt, container, false)
        } else if (status != null && (status.configuration === EdelConfiguration.PAN_SLIDE || status.configuration === EdelConfiguration.TILT_SLIDE || status.configuration === EdelConfiguration.PAN_DOLLY || status.configuration === EdelConfiguration.TILT_DOLLY || status.configuration === EdelConfiguration.PAN_TILT_SLIDE || status.configuration === EdelConfiguration.PAN_TILT_DOLLY || status.configuration === EdelConfiguration.TILT_JIB || status.configuration === EdelConfiguration.PAN_JIB || status.configuration === EdelConfiguration.PAN_TILT_JIB || status.configuration === EdelConfiguration.TILT_JIBPLUS || status.configuration === EdelConfiguration.PAN_JIBPLUS)
        ) {
            inflater.inflate(R.layout.fragment_main_without_focus, container, false)
        } else inflater.inflate(R.layout.fragment_main, container, false)
    }

    /**
     * Fills the slot arrays first, because refresh and clearAllViews index them. It then wires
     * every listener and gives the wheel a non-target adapter. Next it seeds the seek bars and
     * speed text from EdelStateManager, asks the device to refresh slots, paints the screen with
     * refresh, and queues a remote version request last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyposeViews[0] = requireView().findViewById(R.id.pose_1)
        keyposeViews[1] = requireView().findViewById(R.id.pose_2)
        keyposeViews[2] = requireView().findViewById(R.id.pose_3)
        keyposeViews[3] = requireView().findViewById(R.id.pose_4)
        keyposeViews[4] = requireView().findViewById(R.id.pose_5)
        keyposeViews[5] = requireView().findViewById(R.id.pose_6)

        targetViews[0] = requireView().findViewById(R.id.target_1)
        targetViews[1] = requireView().findViewById(R.id.target_2)
        targetViews[2] = requireView().findViewById(R.id.target_3)

        remotePosViews[0] = requireView().findViewById(R.id.position_1)
        remotePosViews[1] = requireView().findViewById(R.id.position_2)
        remotePosViews[2] = requireView().findViewById(R.id.position_3)

        // Every cell reports taps to this fragment's TargetClickListener methods. Cells the layout
        // does not contain stay null and are skipped.
        for (keyposeView in keyposeViews) {
            keyposeView?.setTargetClickListener(this)
        }
        for (targetView in targetViews) {
            targetView?.setTargetClickListener(this)
        }
        for (remotePosView in remotePosViews) {
            remotePosView?.setTargetClickListener(this)
        }


        // set pan tilt listener
        requireView().findViewById<Joystick>(R.id.pan_tilt_stick)?.apply {
            setJoystickListener(MainFragmentJoystickListener(this@MainFragment))
        }
        //focus wheel will be changed in refresh
        changeFocusBackground(false)
        // set slide joystick listener
        requireView().findViewById<Joystick>(R.id.slide_stick)?.apply {
            setJoystickListener(JoystickListener(this@MainFragment))
        }


        requireView().findViewById<EdelImageButton>(R.id.keypose_button)?.apply {
            setOnClickListener(KeyposeClickListener(this@MainFragment))
        }
        requireView().findViewById<EdelImageButton>(R.id.target_mode_button)?.apply {
            // Warns before target mode when the devices are not calibrated, then goes through
            // changeToTargetMode.
            setOnClickListener(CalibrationClickListener(this@MainFragment))
        }


        requireView().findViewById<EdelImageButton>(R.id.main_record_button)?.apply {
            setOnClickListener(RecordClickListener(this@MainFragment))
        }
        requireView().findViewById<EdelButton>(R.id.main_change_setup_button)?.apply {
            val changeSetupClickListener = ChangeSetupClickListener(this@MainFragment)
            // A true physical_back_button resource turns this tap into a no-op; change lens and
            // power mode follow the same rule.
            setOnClickListener { view ->
                if (resources.getBoolean(R.bool.physical_back_button))
                    return@setOnClickListener
                changeSetupClickListener.onClick(view)
            }
        }

        //sequencer button
        requireView().findViewById<EdelImageButton>(R.id.sequencer_button)?.apply {
            // Turns sequencer mode on; the status that reports it opens the sequencer screen.
            setOnClickListener(SequencerClickListener(this@MainFragment))
        }

        //360
        requireView().findViewById<EdelImageButton>(R.id.mode_360_button)?.apply {
            setOnClickListener(Mode360ClickListener(this@MainFragment))
        }
        requireView().findViewById<EdelButton>(R.id.main_change_lens_button)?.apply {
            val changeLensClickListener = ChangeLensClickListener(this@MainFragment)
            setOnClickListener { view ->
                if (resources.getBoolean(R.bool.physical_back_button))
                    return@setOnClickListener
                changeLensClickListener.onClick(view)
            }
        }

        //timelapse
        requireView().findViewById<EdelImageButton>(R.id.timelapse_button)?.apply {
            setOnClickListener(ConvertToTimelapseClickListener(this@MainFragment))
        }
        requireView().findViewById<EdelImageButton>(R.id.stop_motion_button)?.apply {
            setOnClickListener(ConvertToStopmotionClickListener(this@MainFragment))
        }
        // Ref.BooleanRef gives the settings touch listener mutable flags shared with its
        // long-press runnable.
        val calibratePageOpen = Ref.BooleanRef()
        calibratePageOpen.element = false

        val isLongPressed = Ref.BooleanRef()
        isLongPressed.element = false

        // A press held for 6000 ms opens the module page; a shorter one clicks the button on
        // release.
        requireView().findViewById<EdelButton>(R.id.main_settings_button)
            .setOnTouchListener(SettingsTouchListener(this, isLongPressed, calibratePageOpen, 6000))

        //setting button
        requireView().findViewById<EdelButton>(R.id.main_settings_button)?.apply {
            setOnClickListener(SettingsClickListener(this@MainFragment))
        }
        //ease seekbar change
        requireView().findViewById<HorizontalSeekBar>(R.id.ease_seek_bar)?.apply {
            setOnProgressChangedListener(EaseSeekBarListener(this@MainFragment))
        }
        requireView().findViewById<HorizontalSeekBar>(R.id.ease_seek_bar)?.apply {
            // Ease progress is stored inverted: an accelerationIn of 0.2 shows as (1 - 0.2) * 100
            // = 80.
            progress = (1 - EdelStateManager.accelerationIn) * 100.0f
        }
        requireView().findViewById<HorizontalSeekBar>(R.id.speed_seek_bar)?.apply {
            setOnProgressChangedListener(SpeedSeekBarListener(this@MainFragment))
        }
        //speed edittext listener for change status of seekbar
        requireView().findViewById<ExtendedEditText>(R.id.main_speed_value_text)?.apply {
            onFocusChangeListener = SpeedFocusChangeListener(this@MainFragment)
        }
        // set onclick listener jib plus tilt button
        requireView().findViewById<EdelButton>(R.id.main_jib_plus_tilt_button)?.apply {
            // A long press steps the stick's axis lock; a tap opens the panel.
            setOnLongClickListener { PanTiltJibPlusClickListener(this@MainFragment).onClick(it); true }
            // A tap opens or hides the JIB+ tilt panel in main_jib_plus_tilt_fragment. Opening
            // highlights and disables this button, then shows the existing fragment or, the first
            // time, adds a JibPlusTiltFragment with sliderConfiguration set to SLIDE_ONLY. Hiding
            // restores the bordered background, enables the button and hides the fragment if one
            // exists.
            setOnClickListener { _ ->
                val frag = parentFragmentManager.findFragmentById(R.id.main_jib_plus_tilt_fragment)
                isPanTiltJibPlusButtonState = !isPanTiltJibPlusButtonState
                if (isPanTiltJibPlusButtonState) {
                    setBackgroundResource(R.drawable.ligh_blue_rectangle_bordered_bg)
                    isEnabled = false
                    if (frag != null) {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.top_bottom, R.anim.no_animation)
                            .show(frag)
                            .commit()
                    } else {
                        val mainJibPlusTiltFragment = JibPlusTiltFragment()
                        val bundle = Bundle()
                        bundle.putString("sliderConfiguration", "SLIDE_ONLY")
                        mainJibPlusTiltFragment.arguments = bundle
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.top_bottom, R.anim.no_animation)
                            .add(R.id.main_jib_plus_tilt_fragment, mainJibPlusTiltFragment)
                            .commit()
                    }
                } else {
                    setBackgroundResource(R.drawable.transparent_rectangle_bordered_bg)
                    isEnabled = true
                    if (frag != null) {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.no_animation, R.anim.bottom_top_exit)
                            .hide(frag)
                            .commit()
                    }
                }
            }
        }
        // set onclick listener tilt button
        requireView().findViewById<EdelButton>(R.id.main_tilt_button)?.apply {
            // A long press steps the stick's axis lock; a tap opens the panel.
            setOnLongClickListener { PanTiltTopLeftClickListener(this@MainFragment).onClick(it); true }
            // A tap toggles the tilt panel in main_tilt_fragment in the same way, using the flag
            // it shares with the pan button.
            setOnClickListener { _ ->
                val frag = parentFragmentManager.findFragmentById(R.id.main_tilt_fragment)
                isPanTiltButtonState = !isPanTiltButtonState
                if (isPanTiltButtonState) {
                    setBackgroundResource(R.drawable.ligh_blue_rectangle_bordered_bg)
                    isEnabled = false
                    if (frag != null) {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.top_bottom, R.anim.no_animation)
                            .show(frag)
                            .commit()
                    } else {
                        val mainTiltFragment = TiltFragment()
                        val bundle = Bundle()
                        bundle.putString("sliderConfiguration", "SLIDE_ONLY")
                        mainTiltFragment.arguments = bundle
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.top_bottom, R.anim.no_animation)
                            .add(R.id.main_tilt_fragment, mainTiltFragment)
                            .commit()
                    }
                    // Opening the tilt panel also clears the status's TT keypose by passing null;
                    // the pan panel does the same.
                    EdelStateManager.generalStatus
                        ?.setTTKeypose(null)

                } else {
                    setBackgroundResource(R.drawable.transparent_rectangle_bordered_bg)
                    isEnabled = true
                    if (frag != null) {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.no_animation, R.anim.bottom_top_exit)
                            .hide(frag)
                            .commit()
                    }
                }
            }
        }
        // set onclick listener jib plus pan button
        requireView().findViewById<EdelButton>(R.id.main_jib_plus_pan_button)?.apply {
            // A long press steps the stick's axis lock; a tap opens the panel.
            setOnLongClickListener { PanTiltJibPlusBottomRightClickListener(this@MainFragment).onClick(it); true }
            // A tap toggles the JIB+ pan panel in main_jib_plus_pan_fragment, using the flag it
            // shares with the JIB+ tilt button.
            setOnClickListener { _ ->
                val frag = parentFragmentManager.findFragmentById(R.id.main_jib_plus_pan_fragment)
                isPanTiltJibPlusButtonState = !isPanTiltJibPlusButtonState
                if (isPanTiltJibPlusButtonState) {
                    setBackgroundResource(R.drawable.ligh_blue_rectangle_bordered_bg)
                    isEnabled = false
                    if (frag != null) {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.top_bottom, R.anim.no_animation)
                            .show(frag)
                            .commit()
                    } else {
                        val mainJibPlusPanFragment = JibPlusPanFragment()
                        val bundle = Bundle()
                        bundle.putString("sliderConfiguration", "SLIDE_ONLY")
                        mainJibPlusPanFragment.arguments = bundle
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.top_bottom, R.anim.no_animation)
                            .add(R.id.main_jib_plus_pan_fragment, mainJibPlusPanFragment)
                            .commit()
                    }
                } else {
                    setBackgroundResource(R.drawable.transparent_rectangle_bordered_bg)
                    isEnabled = true
                    if (frag != null) {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.no_animation, R.anim.bottom_top_exit)
                            .hide(frag)
                            .commit()
                    }
                }
            }
        }
        // set onclick listener pan button
        requireView().findViewById<EdelButton>(R.id.main_pan_button)?.apply {
            // A long press steps the stick's axis lock; a tap opens the panel.
            setOnLongClickListener { PanTiltBottomLeftClickListener(this@MainFragment).onClick(it); true }
            // A tap toggles the pan panel in main_pan_fragment, using the flag it shares with the
            // tilt button.
            setOnClickListener { _ ->
                val frag = parentFragmentManager.findFragmentById(R.id.main_pan_fragment)
                isPanTiltButtonState = !isPanTiltButtonState
                if (isPanTiltButtonState) {
                    setBackgroundResource(R.drawable.ligh_blue_rectangle_bordered_bg)
                    isEnabled = false
                    if (frag != null) {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.top_bottom, R.anim.no_animation)
                            .show(frag)
                            .commit()
                    } else {
                        val mainPanFragment = PanFragment()
                        val bundle = Bundle()
                        bundle.putString("sliderConfiguration", "SLIDE_ONLY")
                        mainPanFragment.arguments = bundle
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.top_bottom, R.anim.no_animation)
                            .add(R.id.main_pan_fragment, mainPanFragment)
                            .commit()
                    }
                    EdelStateManager.generalStatus
                        ?.setTTKeypose(null)

                } else {
                    setBackgroundResource(R.drawable.transparent_rectangle_bordered_bg)
                    isEnabled = true
                    if (frag != null) {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.no_animation, R.anim.bottom_top_exit)
                            .hide(frag)
                            .commit()
                    }
                }
            }
        }
        requireView().findViewById<EdelButton>(R.id.main_power_mode_button)?.apply {
            // Devices with a physical back button ignore the click.
            val powerModeClickListener = PowerModeClickListener(this@MainFragment)
            setOnClickListener { view ->
                if (resources.getBoolean(R.bool.physical_back_button))
                    return@setOnClickListener
                powerModeClickListener.onClick(view)
            }
        }
        //path button in main fragment
        requireView().findViewById<EdelButton>(R.id.main_path_button)?.apply {
            setOnClickListener(CreatePathClickListener(this@MainFragment))
        }
        // Speed example: a speed of 0.35 gives seek bar progress 35.
        requireView().findViewById<HorizontalSeekBar>(R.id.speed_seek_bar)?.apply {
            progress = EdelStateManager.speed * 100.0f
        }

        // The same speed shows as 35.0. Locale.ENGLISH keeps the decimal separator a dot on every
        // device locale.
        requireView().findViewById<ExtendedEditText>(R.id.main_speed_value_text)?.apply {
            setText(
                String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    EdelStateManager.speed * 100.0f
                )
            )
        }
        // The slot refresh is queued before refresh paints the cells from whatever slot lists
        // EdelStateManager holds now.
        EdelBluetoothManager.connectedEdelDevice.refreshSlots()
        // update all data
        refresh()
        requireView().findViewById<EdelButton>(R.id.main_dolly_path_recover_button)?.apply {
            setOnClickListener(DollyPathRecoverClickListener)
        }
        // The remote version request is queued after the first refresh, so the first paint does
        // not wait for its reply.
        EdelBluetoothManager.addCommand(
            EdelBluetoothManager.connectedEdelDevice.remoteVersionGet(),
            false
        )
    }

    /**
     * aborts target learning if it is in progress
     */
    fun abort() {
        // Only the three learn states send abortTargetLearning. In any other state, or with no
        // status, this does nothing, so every move, delete and mode change calls it first.
        val edelStatus = EdelStateManager.generalStatus
        if (edelStatus != null && (edelStatus.state == EdelState.TARGET_LEARN_NOT_MOVED_ENOUGH || edelStatus.state == EdelState.TARGET_LEARN_MOVED_ENOUGH || edelStatus.state == EdelState.TARGET_LEARN_LASER_ON)) {
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.abortTargetLearning(),
                false
            )
        }
    }

    /**
     * Pairs each entry of EdelStateManager's targets, keyposes and remote positions with the cell
     * of the same index, clearing the cell and then setting it. Entries past the array size are
     * ignored. Cells past the end of a shorter list are not touched and keep their previous
     * contents.
     */
    private fun clearAllViews() {
        for (i1 in EdelStateManager.targets.indices) {
            val target = EdelStateManager.targets[i1]
            if (i1 < targetViews.size) {
                targetViews[i1]?.apply { clearView() }
                targetViews[i1]?.apply { setTarget(target) }
            }
        }
        for (i1 in EdelStateManager.keyposes.indices) {
            val target = EdelStateManager.keyposes[i1]
            if (i1 < keyposeViews.size) {
                keyposeViews[i1]?.apply { clearView() }
                keyposeViews[i1]?.apply { setTarget(target) }
            }
        }
        for (i in EdelStateManager.remotePositions.indices) {
            val target = EdelStateManager.remotePositions[i]
            if (i < remotePosViews.size) {
                remotePosViews[i]?.apply { clearView() }
                remotePosViews[i]?.apply { setTarget(target) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnFragmentInteractionListener; any other host fails at attach
        // time with a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that later callbacks, such as cameraClicked, send nothing to a detached host.
        mListener = null
    }

    /**
     * Opens the numeric-control dialog only in KEYPOSE mode, and never for an old or remote slide
     * module. live decides whether the live switches are hidden; the info button passes false, so
     * it shows them.
     */
    fun showNumericControlDialog(live: Boolean, target: Int, targetUniqueID: Long) {
        if (EdelStateManager.generalStatus?.uiState != EdelUIState.KEYPOSE) return
        if (EdelStateManager.generalStatus?.remoteDeviceType === EdelRemoteDevice.SLIDE_MODULE || EdelBluetoothManager.connectedEdelDevice is OldSlideModule) return
        context?.let {
            val alertDialog = initNumericControlDialog(it, live, target, targetUniqueID)
            // Closing a non-live dialog turns every live flag back on. Closing a live one releases
            // the pan/tilt stick lock. In both cases the JIB+ stick lock and both panel button
            // flags are cleared, and numeric control ends (the position loop and the device).
            val numericControlDismissListener = NumericControlDismissListener(this, live, target, targetUniqueID)
            alertDialog.setOnDismissListener {
                numericControlDismissListener.onDismiss(it)
                if (!live) {
                    panLive = true
                    tiltLive = true
                    focusLive = true
                    slideLive = true
                    jibTiltLive = true
                    jibPanLive = true
                } else {
                    isPanTiltStickLocked = false
                }
                isPanTiltJibPlusStickLocked = false
                isPanTiltButtonState = false
                isPanTiltJibPlusButtonState = false
            }
            alertDialog.show()
        }


    }

    /**
     * Builds the dialog with a transparent window and wires close, done and cancel to dismiss it.
     * A target of 0 or more switches it to edit mode. With a status, it then swaps uncalibrated
     * axes to calibrate buttons and shows only the axis rows the configuration has. It also sets
     * the slide limits by device, attaches the stick, text, live-switch and save listeners, and
     * starts the position poll. Without a status, only the three dismiss buttons work.
     */
    private fun initNumericControlDialog(
        context: Context,
        live: Boolean,
        target: Int,
        targetUniqueID: Long
    ): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(context)
        val customView =
            layoutInflater.inflate(R.layout.numeric_control_dialog, null)
        dialogBuilder.setView(customView)
        val dialog = dialogBuilder.create()
        val window = dialog.window
        // The transparent window background lets the custom layout's own shape show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val closeButton = customView.findViewById<EdelImageButton>(
            R.id.numeric_control_close_button
        )
        val doneButton = customView.findViewById<EdelButton>(
            R.id.numeric_control_done_button
        )
        val cancelButton = customView.findViewById<EdelButton>(
            R.id.numeric_control_cancel_button
        )
        val saveButton = customView.findViewById<EdelButton>(
            R.id.numeric_control_save_button
        )

        // Close, done and cancel only dismiss the dialog; cleanup happens in the dismiss listener
        // that showNumericControlDialog sets.
        closeButton.setOnClickListener(NumericControlDialogDismissListener(dialog))

        doneButton.setOnClickListener(NumericControlDialogDismissListener(dialog))

        cancelButton.setOnClickListener(NumericControlDialogDismissListener(dialog))

        // live switches and labels are hidden when the dialog is opened in live mode
        val liveVisibility = if (live) View.INVISIBLE else View.VISIBLE
        // A slot index of 0 or more means editing a saved position: done is hidden, and the save
        // row and the edit_position title are shown.
        if (target >= 0) {
            val doneBtn = customView.findViewById<EdelButton>(
                R.id.numeric_control_done_button
            )
            doneBtn.visibility = View.INVISIBLE
            val saveBtnLayout = customView.findViewById<LinearLayout>(
                R.id.numeric_control_save_button_layout
            )
            saveBtnLayout.visibility = View.VISIBLE
            val title = customView.findViewById<TextView>(
                R.id.numeric_control_title
            )
            title.text = resources.getString(R.string.edit_position)
        }
        val status = EdelStateManager.generalStatus
        if (status != null) {
            val preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
            // Distance unit preference, which is centimetres unless isUnitCm is stored as false.
            val isUnitCm = preferences.getBoolean("isUnitCm", true)

            val haveFocus = status.haveFocusModule
            val haveSlide = EdelDevice.isConfigurationHaveSlide(status.configuration)
            val havePan = EdelDevice.isConfigurationHavePan(status.configuration)
            val haveTilt = EdelDevice.isConfigurationHaveTilt(status.configuration)
            val haveJibPlus = EdelDevice.isConfigurationHaveJibPlus(status.configuration)

            val lensCalibrated = status.lensCalibrated
            val calibrated = status.isCalibrated

            // An uncalibrated lens shows the focus calibrate button, wired to
            // FocusCalibrateClickListener with this dialog.
            if (!lensCalibrated) {
                val calibrateFocus = customView.findViewById<EdelButton>(
                    R.id.numeric_control_calibrate_focus_button
                )
                calibrateFocus.visibility = View.VISIBLE
                calibrateFocus.setOnClickListener(FocusCalibrateClickListener(this, dialog))
            }
            // An uncalibrated device shows the pan and tilt calibrate buttons. It also swaps a
            // text field for a calibrate button: the jib tilt row for JIBPLUS_ONLY, or the slide
            // row for jib and slide devices.
            if (!calibrated) {
                val calibratePan = customView.findViewById<EdelButton>(
                    R.id.numeric_control_calibrate_pan_button
                )
                calibratePan.visibility = View.VISIBLE
                calibratePan.setOnClickListener(
                    PanCalibrateClickListener(
                        this,
                        dialog
                    )
                )

                val calibrateTilt = customView.findViewById<EdelButton>(
                    R.id.numeric_control_calibrate_tilt_button
                )
                calibrateTilt.visibility = View.VISIBLE
                calibrateTilt.setOnClickListener(
                    TiltCalibrateClickListener(
                        this,
                        dialog
                    )
                )

                if (status.configuration === EdelConfiguration.JIBPLUS_ONLY) {
                    val calibrateSlide = customView.findViewById<EdelButton>(
                        R.id.numeric_control_calibrate_jibtilt_button
                    )
                    calibrateSlide.visibility = View.VISIBLE
                    val slideTxt = customView.findViewById<ExtendedEditText>(
                        R.id.numeric_control_jibtilt_text
                    )
                    slideTxt.visibility = View.GONE
                } else if (EdelBluetoothManager.connectedEdelDevice is JibDevice || EdelBluetoothManager.connectedEdelDevice is SlideDevice) {
                    val calibrateSlide = customView.findViewById<EdelButton>(
                        R.id.numeric_control_calibrate_slide_button
                    )
                    calibrateSlide.visibility = View.VISIBLE
                    val slideTxt = customView.findViewById<ExtendedEditText>(
                        R.id.numeric_control_slide_text
                    )
                    slideTxt.visibility = View.GONE
                }
            }
            // An uncalibrated remote module gets the same swap: the jib tilt row for JIB+
            // configurations and the slide row otherwise.
            if (status.haveRemoteModule && !status.remoteModuleCalibrated) {
                if (EdelDevice.isConfigurationHaveJibPlus(status.configuration)) {
                    val calibrateSlide = customView.findViewById<EdelButton>(
                        R.id.numeric_control_calibrate_jibtilt_button
                    )
                    calibrateSlide.visibility = View.VISIBLE
                    val slideTxt = customView.findViewById<ExtendedEditText>(
                        R.id.numeric_control_jibtilt_text
                    )
                    slideTxt.visibility = View.GONE
                } else {
                    val calibrateSlide = customView.findViewById<EdelButton>(
                        R.id.numeric_control_calibrate_slide_button
                    )
                    calibrateSlide.visibility = View.VISIBLE
                    val slideTxt = customView.findViewById<ExtendedEditText>(
                        R.id.numeric_control_slide_text
                    )
                    slideTxt.visibility = View.GONE
                }
            }
            // Both calibrate buttons get listeners whether or not they are visible, so visibility
            // alone decides whether they can be tapped.
            val calibrateJib = customView.findViewById<EdelButton>(
                R.id.numeric_control_calibrate_jibtilt_button
            )
            calibrateJib.setOnClickListener(JibHardLimitClickListener(this, dialog))
            val calibrateSlide = customView.findViewById<EdelButton>(
                R.id.numeric_control_calibrate_slide_button
            )
            calibrateSlide.setOnClickListener(
                SlideCalibrateClickListener(
                    this,
                    status,
                    dialog
                )
            )

            if (haveFocus) {
                val focusLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_focus_layout
                )
                focusLayout.visibility = View.VISIBLE
            } else {
                val focusLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_focus_layout
                )
                focusLayout.visibility = View.GONE
            }


            // Order matters here. This block first hides the slide calibrate button and shows the
            // text, undoing the swap made above. It then brings the button back only for an
            // uncalibrated SlideModule or SlideModuleV3, or for an uncalibrated remote module.
            if (haveSlide) {
                val slideLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_slide_layout
                )
                slideLayout.visibility = View.VISIBLE
                val calibrateSlideButton = customView.findViewById<EdelButton>(
                    R.id.numeric_control_calibrate_slide_button
                )
                calibrateSlideButton.visibility = View.GONE
                val slideText = customView.findViewById<ExtendedEditText>(
                    R.id.numeric_control_slide_text
                )
                slideText.visibility = View.VISIBLE
                // Kotlin applies && before ||, so this reads as (a slide module and not
                // calibrated) or (a remote module and not remote-calibrated).
                if ((EdelBluetoothManager.connectedEdelDevice is SlideModuleV3 || EdelBluetoothManager.connectedEdelDevice is SlideModule) && !status.isCalibrated || status.haveRemoteModule && !status.remoteModuleCalibrated) {
                    val calibrateSlideBtn = customView.findViewById<EdelButton>(
                        R.id.numeric_control_calibrate_slide_button
                    )
                    calibrateSlideBtn.visibility = View.VISIBLE
                    val slideTxt = customView.findViewById<ExtendedEditText>(
                        R.id.numeric_control_slide_text
                    )
                    slideTxt.visibility = View.GONE
                }
            } else if (EdelDevice.isConfigurationHaveJib(status.configuration) && !EdelDevice.isConfigurationHaveJibPlus(
                    status.configuration
                )
            ) {
                // Jib without JIB+ reuses the slide row, with no calibrate handling here.
                val slideLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_slide_layout
                )
                slideLayout.visibility = View.VISIBLE
            } else {
                val slideLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_slide_layout
                )
                slideLayout.visibility = View.GONE
            }
            if (havePan) {
                val panLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_pan_layout
                )
                panLayout.visibility = View.VISIBLE
            } else {
                val panLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_pan_layout
                )
                panLayout.visibility = View.GONE
            }
            if (haveTilt) {
                val tiltLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_tilt_layout
                )
                tiltLayout.visibility = View.VISIBLE
            } else {
                val tiltLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_tilt_layout
                )
                tiltLayout.visibility = View.GONE
            }

            if (haveJibPlus) {
                val jibPlusPanLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_jibpan_layout
                )
                jibPlusPanLayout.visibility = View.VISIBLE
                val jibPlusTiltLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_jibtilt_layout
                )
                jibPlusTiltLayout.visibility = View.VISIBLE
            } else {
                val jibPlusPanLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_jibpan_layout
                )
                jibPlusPanLayout.visibility = View.GONE
                val jibPlusTiltLayout = customView.findViewById<LinearLayout>(
                    R.id.numeric_control_jibtilt_layout
                )
                jibPlusTiltLayout.visibility = View.GONE
            }

            val panStick = customView.findViewById<Joystick>(
                R.id.numeric_control_pan_joystick
            )
            val panTxt = customView.findViewById<ExtendedEditText>(
                R.id.numeric_control_pan_text
            )
            val slideMinValue: Float
            val slideMaxValue: Float

            // Slide limits depend on the device. Jib: a symmetric range around libJibOne's hard
            // limit, so a limit of 80 cm gives -80 to 80, or its inch conversion. Slider One: 0 to
            // 20 cm, or 20 cm in inches. Slide modules: -100 to 100 with no unit conversion.
            // Anything else: -5000 to 5000.
            if (EdelBluetoothManager.connectedEdelDevice is JibDevice
                || EdelStateManager.generalStatus?.remoteDeviceType === EdelRemoteDevice.JIB_ONE
            ) {
                // jibLengthA0Index falls back to 20 when there is no status.
                val index =
                    EdelStateManager.generalStatus?.jibLengthA0Index ?: 20
                val hardLimit = libJibOne.libJibOne_hardLimitGet_cm(index)
                slideMaxValue = if (isUnitCm) hardLimit else Utils.cmToInch(hardLimit)
                slideMinValue = -slideMaxValue
            } else if (EdelBluetoothManager.connectedEdelDevice is SliderOnePro
                || EdelBluetoothManager.connectedEdelDevice is SliderOne
                || EdelStateManager.generalStatus?.remoteDeviceType === EdelRemoteDevice.SLIDER_ONE
                || EdelStateManager.generalStatus?.remoteDeviceType === EdelRemoteDevice.SLIDER_ONE_PRO
            ) {
                slideMaxValue = if (isUnitCm) 20.0f else Utils.cmToInch(20.0f)
                slideMinValue = 0f
            } else if
                    (EdelBluetoothManager.connectedEdelDevice is SlideModule
                || EdelStateManager.generalStatus?.remoteDeviceType === EdelRemoteDevice.SLIDE_MODULE_V2
                || EdelStateManager.generalStatus?.remoteDeviceType === EdelRemoteDevice.SLIDE_MODULE
                || EdelStateManager.generalStatus?.remoteDeviceType === EdelRemoteDevice.SLIDE_MODULE_V3
            ) {
                slideMaxValue = 100.0f
                slideMinValue = -100.0f
            } else {
                slideMinValue = -5000.0f
                slideMaxValue = 5000.0f
            }
            // The pan stick and text share limits passed as 36000f and -36000f, plus the
            // calibrated and live flags. A row whose stick or text view the layout lacks gets no
            // listeners.
            if (panStick != null && panTxt != null) {
                panStick.setJoystickListener(
                    PanJoystickListener(
                        this,
                        panTxt,
                        calibrated,
                        live
                    )
                )
                panTxt.onFocusChangeListener =
                    PanFocusChangeListener(
                        this,
                        panTxt,
                        36000f,
                        -36000f,
                        calibrated,
                        live
                    )
            }

            val tiltStick = customView.findViewById<Joystick>(
                R.id.numeric_control_tilt_joystick
            )
            val tiltTxt = customView.findViewById<ExtendedEditText>(
                R.id.numeric_control_tilt_text
            )
            // Tilt limits are passed as -89.1f and 89.1f, together with the whole dialog view.
            if (tiltStick != null && tiltTxt != null) {
                tiltStick.setJoystickListener(
                    TiltJoystickListener(
                        this,
                        tiltTxt,
                        -89.1f,
                        89.1f,
                        customView,
                        calibrated,
                        live
                    )
                )
                tiltTxt.onFocusChangeListener = TiltFocusChangeListener(
                    this,
                    tiltTxt,
                    -89.1f, 89.1f,
                    customView,
                    calibrated,
                    live
                )
            }
            // Unit label for the slide stick listener; the text listeners get isUnitCm instead.
            val unit = if (isUnitCm) "cm" else "inch"
            val slideStick = customView.findViewById<Joystick>(
                R.id.numeric_control_slide_joystick
            )
            val slideTxt = customView.findViewById<ExtendedEditText>(
                R.id.numeric_control_slide_text
            )

            // When the slide stick exists, the SlideFocusCommitListener set below replaces this
            // listener, because a view keeps a single focus-change listener. This one stays only
            // when there is no slide stick.
            slideTxt.setOnFocusChangeListener(
                SlideFocusListener(
                    this,
                    slideTxt,
                    slideMinValue,
                    slideMaxValue,
                    isUnitCm,
                    customView,
                    live
                )
            )


            if (slideStick != null) {
                slideStick.setJoystickListener(
                    SlideJoystickListener(
                        this,
                        slideTxt,
                        slideMinValue,
                        slideMaxValue,
                        customView,
                        unit,
                        live,
                        isUnitCm
                    )
                )
                // Takes over focus handling of the slide text, with the same limits, unit flag and
                // dialog view.
                slideTxt.setOnFocusChangeListener(
                    SlideFocusCommitListener(
                        this,
                        slideTxt,
                        slideMinValue,
                        slideMaxValue,
                        isUnitCm,
                        customView,
                        live
                    )
                )
            }

            val focusStick = customView.findViewById<Joystick>(
                R.id.numeric_control_focus_joystick
            )
            val focusTxt = customView.findViewById<ExtendedEditText>(
                R.id.numeric_control_focus_text
            )
            if (focusStick != null && focusTxt != null) {
                // Focus limits are passed as 1500.0f and 0.0f, with lensCalibrated in place of the
                // device calibration flag.
                focusStick.setJoystickListener(
                    FocusJoystickListener(
                        this,
                        focusTxt,
                        1500.0f,
                        0.0f,
                        lensCalibrated,
                        live,
                        isUnitCm
                    )
                )
                focusTxt.onFocusChangeListener = FocusFocusListener(
                    this,
                    focusTxt,
                    1500.0f,
                    0.0f,
                    lensCalibrated,
                    live,
                    isUnitCm
                )
            }

            val jibPlusTiltStick = customView.findViewById<Joystick>(
                R.id.numeric_control_jibtilt_joystick
            )
            val jibPlusTiltTxt = customView.findViewById<ExtendedEditText>(
                R.id.numeric_control_jibtilt_text
            )
            if (jibPlusTiltStick != null && jibPlusTiltTxt != null) {
                // JIB+ tilt limits are passed as -43.8f and 43.8f; no calibration flag is given.
                jibPlusTiltStick.setJoystickListener(
                    JibTiltJoystickListener(
                        this,
                        jibPlusTiltTxt,
                        -43.8f,
                        43.8f,
                        customView,
                        live
                    )
                )
                jibPlusTiltTxt.onFocusChangeListener = JibTiltFocusListener(
                    this,
                    jibPlusTiltTxt,
                    -43.8f, 43.8f,
                    customView,
                    live
                )
            }

            val jibPlusPanStick = customView.findViewById<Joystick>(
                R.id.numeric_control_jibpan_joystick
            )
            val jibPlusPanTxt = customView.findViewById<ExtendedEditText>(
                R.id.numeric_control_jibpan_text
            )
            if (jibPlusPanStick != null && jibPlusPanTxt != null) {
                // JIB+ pan gets limits only on its text listener, passed as 36000f and -36000f.
                jibPlusPanStick.setJoystickListener(
                    JibPanJoystickListener(
                        this,
                        jibPlusPanTxt, live
                    )
                )
                jibPlusPanTxt.onFocusChangeListener = JibPanFocusListener(
                    this,
                    jibPlusPanTxt,
                    36000f, -36000f, live
                )
            }

            // Six switch and label pairs, all hidden together in live mode through liveVisibility.
            val panLiveSwitch = customView.findViewById<SwitchCompat>(
                R.id.numeric_control_pan_live_switch
            )
            panLiveSwitch.visibility = liveVisibility
            val tiltLiveSwitch = customView.findViewById<SwitchCompat>(
                R.id.numeric_control_tilt_live_switch
            )
            tiltLiveSwitch.visibility = liveVisibility
            val focusLiveSwitch = customView.findViewById<SwitchCompat>(
                R.id.numeric_control_focus_live_switch
            )
            focusLiveSwitch.visibility = liveVisibility
            val slideLiveSwitch = customView.findViewById<SwitchCompat>(
                R.id.numeric_control_slide_live_switch
            )
            slideLiveSwitch.visibility = liveVisibility
            val panLiveLabel = customView.findViewById<TextView>(
                R.id.numeric_control_pan_live_label
            )
            panLiveLabel.visibility = liveVisibility
            val tiltLiveLabel = customView.findViewById<TextView>(
                R.id.numeric_control_tilt_live_label
            )
            tiltLiveLabel.visibility = liveVisibility
            val focusLiveLabel = customView.findViewById<TextView>(
                R.id.numeric_control_focus_live_label
            )
            focusLiveLabel.visibility = liveVisibility
            val slideLiveLabel = customView.findViewById<TextView>(
                R.id.numeric_control_slide_live_label
            )
            slideLiveLabel.visibility = liveVisibility
            val jibPanLiveSwitch = customView.findViewById<SwitchCompat>(
                R.id.numeric_control_jibpan_live_switch
            )
            jibPanLiveSwitch.visibility = liveVisibility
            val jibTiltLiveSwitch = customView.findViewById<SwitchCompat>(
                R.id.numeric_control_jibtilt_live_switch
            )
            jibTiltLiveSwitch.visibility = liveVisibility
            val jibPanLiveLabel = customView.findViewById<TextView>(
                R.id.numeric_control_jibpan_live_label
            )
            jibPanLiveLabel.visibility = liveVisibility
            val jibTiltLiveLabel = customView.findViewById<TextView>(
                R.id.numeric_control_jibtilt_live_label
            )
            jibTiltLiveLabel.visibility = liveVisibility

            // Switches and labels start from the fragment's live flags, so a choice carries over
            // from one dialog to the next. Closing a non-live dialog sets all six flags back to
            // true.
            panLiveSwitch.isChecked = panLive
            tiltLiveSwitch.isChecked = tiltLive
            focusLiveSwitch.isChecked = focusLive
            slideLiveSwitch.isChecked = slideLive
            jibPanLiveSwitch.isChecked = jibPanLive
            jibTiltLiveSwitch.isChecked = jibTiltLive

            panLiveLabel.text =
                if (panLive) "LIVE ON" else "LIVE OFF"
            tiltLiveLabel.text = if (tiltLive) "LIVE ON" else "LIVE OFF"
            focusLiveLabel.text =
                if (focusLive) "LIVE ON" else "LIVE OFF"
            slideLiveLabel.text =
                if (slideLive) "LIVE ON" else "LIVE OFF"
            jibPanLiveLabel.text =
                if (jibPanLive) "LIVE ON" else "LIVE OFF"
            jibTiltLiveLabel.text =
                if (jibTiltLive) "LIVE ON" else "LIVE OFF"

            // The pan and both JIB+ live listeners also receive their text field; the tilt, focus
            // and slide listeners receive only their label.
            panLiveSwitch.setOnCheckedChangeListener(PanLiveCheckedListener(this, panLiveLabel, panTxt))

            tiltLiveSwitch.setOnCheckedChangeListener(TiltLiveCheckedListener(
                    this,
                    tiltLiveLabel
                )
            )

            focusLiveSwitch.setOnCheckedChangeListener(FocusLiveCheckedListener(
                    this,
                    focusLiveLabel
                )
            )

            slideLiveSwitch.setOnCheckedChangeListener(SlideLiveCheckedListener(
                    this,
                    slideLiveLabel
                )
            )

            jibPanLiveSwitch.setOnCheckedChangeListener(JibPanLiveCheckedListener(
                    this,
                    jibPanLiveLabel,
                    jibPlusPanTxt
                )
            )

            jibTiltLiveSwitch.setOnCheckedChangeListener(JibTiltLiveCheckedListener(
                    this,
                    jibTiltLiveLabel,
                    jibPlusTiltTxt
                )
            )

            // Save gets the slot index, every axis text field and the dialog. It is reachable only
            // when the save row is shown, which needs a target of 0 or more.
            saveButton.setOnClickListener(
                SaveClickListener(
                    target,
                    panTxt,
                    tiltTxt,
                    focusTxt,
                    slideTxt,
                    jibPlusPanTxt,
                    jibPlusTiltTxt, dialog
                )
            )

            // Cleared just before the status request. The request names the slot, or -1 when
            // targetUniqueID is 0.
            EdelStateManager.numericPositionReceived = false
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.updateNumericControlStatus(
                    if (targetUniqueID == 0L) -1 else target
                ), false
            )
            // The first poll runs 10 ms later on numericLoopHandler, with every axis text field,
            // the unit flag and the status captured when the dialog was built.
            numericLoopHandler.postDelayed(
                NumericControlPoller(
                    this,
                    panTxt,
                    tiltTxt,
                    focusTxt,
                    isUnitCm,
                    slideTxt,
                    jibPlusPanTxt,
                    jibPlusTiltTxt,
                    status
                ), 10
            )
        }

        return dialog
    }

    /**
     * Stores the id from MainActivity.getDeviceId as sessionId in SESSIONPREF. The cast requires
     * the host to be MainActivity and throws otherwise, and nothing is written without a context.
     */
    fun resetSession() {
        // reset session id when change setup clicked
        context?.let {
            val settings = it.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putString("sessionId", (getContext() as MainActivity).getDeviceId(it))
            editor.apply()
        }

    }

    /**
     * Switches the device to target mode unless the slide is inclined.
     */
    fun changeToTargetMode() {
        val edelStatus = EdelStateManager.generalStatus
        // An incline mode of DANGER or SAFE blocks target mode: a warning dialog is shown, if a
        // context exists, and no command is sent.
        if (edelStatus != null && (edelStatus.inclineMode === EdelInclineModeType.DANGER || edelStatus.inclineMode === EdelInclineModeType.SAFE)) {
            context?.let {
                val builder = AlertDialog.Builder(it)
                builder.setTitle("Warning")
                builder.setMessage("Slide inclined, target mode can't be used.")
                builder.setPositiveButton(
                    "OK"
                ) { dialog: DialogInterface, _: Int -> dialog.cancel() }
                builder.create().show()
            }
            return
        }
        // Learning is aborted before the mode change. The screen itself switches later, when
        // refresh sees TARGET_MODE in the status.
        abort()

        EdelBluetoothManager.addCommand(
            EdelBluetoothManager.connectedEdelDevice.changeUiState(EdelUIState.TARGET_MODE),
            false
        )

        Utils.buttonTap(context, "Target", null)
    }


    /**
     * True only with a status whose remote module is present and calibrated. With no remote module
     * it returns false, whatever the main device's calibration.
     */
    fun checkDevicesIsCalibrated(): Boolean {
        val edelStatus = EdelStateManager.generalStatus
        return if (edelStatus != null && edelStatus.haveRemoteModule && edelStatus.remoteModuleCalibrated) {
            true
        } else false
    }

    /**
     * Touch listener that turns single-pointer gestures into down, up, long-press and cancel
     * callbacks. A press held for mLongPressDuration ms fires onLongPress with the stored down
     * event. A release inside the view still calls onUp afterwards, so subclasses must track the
     * long press themselves.
     */
    abstract class TouchProcessor(private val mLongPressDuration: Int) : View.OnTouchListener {

        /**
         * Copy of the last down event, passed to onLongPress when the timer fires.
         */
        private var mDown: MotionEvent? = null

        private val mHandler = Handler()

        override fun onTouch(v: View, rawEvent: MotionEvent): Boolean {
            // A second pointer cancels the pending long press and the gesture, and the event is
            // not consumed.
            if (rawEvent.pointerCount > 1) {
                mHandler.removeCallbacks(mRunnable)
                onCancel(rawEvent)
                return false
            }
            val x = rawEvent.x.toInt()
            val y = rawEvent.y.toInt()
            // The slop is read per event from the view's context and applies only to move events.
            val slop = ViewConfiguration.get(v.context).scaledTouchSlop
            val viewWidth = v.width
            val viewHeight = v.height

            when (rawEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The down event is copied with obtain because the system reuses the
                    // MotionEvent it passes in.
                    mDown = MotionEvent.obtain(rawEvent)
                    mHandler.postDelayed(mRunnable, mLongPressDuration.toLong())
                    onDown(rawEvent)
                    return true
                }

                // A system cancel drops the long press without calling onCancel.
                MotionEvent.ACTION_CANCEL -> {
                    mHandler.removeCallbacks(mRunnable)
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    mHandler.removeCallbacks(mRunnable)
                    // Up allows no slop: on a 200 by 100 view, a release at x = -5 cancels, while
                    // any x from 0 to 200 counts as up.
                    return if (x < 0 || x > viewWidth || y < 0 || y > viewHeight) {
                        onCancel(rawEvent)
                        false
                    } else {
                        onUp(rawEvent)
                        true
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Move allows scaledTouchSlop outside the bounds. With a slop of 16 on a 200
                    // by 100 view, x = -10 keeps the gesture, while x = -20 cancels it together
                    // with the pending long press.
                    return if (x < -slop || x > viewWidth + slop || y < -slop || y > viewHeight + slop) {
                        mHandler.removeCallbacks(mRunnable)
                        onCancel(rawEvent)
                        false
                    } else
                        true
                }
            }

            // Any other action is not consumed.
            return false

        }

        /**
         * Declared after onTouch but initialized with the other properties at construction, so it
         * exists before any touch arrives. It does nothing if no down was ever recorded.
         */
        private val mRunnable = Runnable { mDown?.let { onLongPress(it) } }

        abstract fun onDown(e: MotionEvent)

        abstract fun onUp(e: MotionEvent)

        abstract fun onLongPress(e: MotionEvent)

        abstract fun onCancel(e: MotionEvent)

    }
}
