/*
 * Runs a dolly path-learning screen: it turns touches, clicks and joystick drags into commands
 * queued through EdelBluetoothManager.addCommand, and it redraws its panels from
 * EdelStateManager.generalStatus whenever refresh is called. onViewCreated wires every control
 * once per view and picks the joystick mode from the configuration; refresh then chooses between a
 * head-calibration panel, an info panel with an image and an instruction, and a spinning loading
 * image, based on dollyPathLearningState, dollyPathType and the device type. Held controls use
 * Handlers that resend a movement command every 100 ms and send a zero command on release. The
 * Done button sends a confirmation chosen from the state at click time, and the screen only
 * changes when refresh next runs with a new status. Every command dereferences connectedEdelDevice
 * with !!, so a device must be connected whenever a control is used.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.DollyDevice
import com.lornetec.edelkroneapp.device.DollyOne
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelDollyPathLearningState
import com.lornetec.edelkroneapp.device.EdelDollyPathType
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

/**
 * Screen type reported through fragmentType; its content is driven entirely by refresh reading
 * shared status, not by arguments.
 */
class PathLearningFragment : EdelFragment() {

    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Shared by both turn buttons, so clearing it from either button stops any running turn loop.
     * The no-argument Handler uses the Looper of the thread that builds the fragment, and its
     * runnables run on that thread.
     */
    val turnHandler = Handler()

    /**
     * One full turn about the view's own centre (0.5, 0.5 relative to self), 1000 ms per turn, at
     * constant speed and repeating forever. refresh starts this single instance on the loading
     * image and stops it with clearAnimation.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f).also {
        it.duration = 1000
        it.interpolator = LinearInterpolator()
        it.repeatCount = Animation.INFINITE
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_path_learning, container, false)
    }

    /**
     * Listeners are attached once per created view. The configuration switch at the end is read
     * only here, so a configuration change after the view exists is not applied to the joystick.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Press and hold rotates counter-clockwise: on ACTION_DOWN a runnable sends dollyMove(-1,
        // 0) at once and re-posts itself every 100 ms. Holding for half a second therefore queues
        // about six move commands, until UP or CANCEL stops the loop.
        requireView().findViewById<EdelImageButton>(R.id.path_learning_turn_ccw_button)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
                when(motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Clearing first means a repeated ACTION_DOWN cannot start a second loop
                        // running alongside the first.
                        turnHandler.removeCallbacksAndMessages(null)
                        turnHandler.post(object : Runnable {
                            override fun run() {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.dollyMove(-1.0f, 0.0f), true)
                                turnHandler.postDelayed(this, 100)
                            }
                        })
                    }
                    // Stops the loop, then queues one zero move so the dolly halts instead of
                    // continuing from the last command.
                    MotionEvent.ACTION_UP -> {
                        turnHandler.removeCallbacksAndMessages(null)
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.dollyMove(0.0f, 0.0f), true)
                    }
                    // ACTION_CANCEL arrives when the gesture is taken away from the view. Without
                    // this branch the 100 ms loop would keep sending turn commands after the
                    // finger had left.
                    MotionEvent.ACTION_CANCEL -> {
                        turnHandler.removeCallbacksAndMessages(null)
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.dollyMove(0.0f, 0.0f), true)
                    }
                }

                // Returning false leaves the event to the button's own onTouchEvent, which handles
                // pressed state and clicks. Later UP and CANCEL events reach this listener only if
                // that handling consumes ACTION_DOWN.
                return false
            }
        })

        // Mirror of the counter-clockwise button, using +1 as the first dollyMove argument.
        requireView().findViewById<EdelImageButton>(R.id.path_learning_turn_cw_button)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
                when(motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        turnHandler.removeCallbacksAndMessages(null)
                        turnHandler.post(object : Runnable {
                            override fun run() {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.dollyMove(1.0f, 0.0f), true)
                                turnHandler.postDelayed(this, 100)
                            }
                        })
                    }
                    MotionEvent.ACTION_UP -> {
                        turnHandler.removeCallbacksAndMessages(null)
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.dollyMove(0.0f, 0.0f), true)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        turnHandler.removeCallbacksAndMessages(null)
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.dollyMove(0.0f, 0.0f), true)
                    }
                }

                return false
            }
        })

        // Only queues the abort. Any change on screen comes from a later refresh once the status
        // reports a new state.
        requireView().findViewById<EdelButton>(R.id.path_learning_cancel_button)?.setOnClickListener {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.abortDollyPathLearning())
        }

        // The confirmation is picked from the state at the moment of the click. With no status, or
        // in any other state such as INITIAL_ROTATION_CONFIRMED or the curve moving states, the
        // click sends nothing.
        requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.setOnClickListener {
            EdelStateManager.generalStatus?.let {
                when(it.dollyPathLearningState) {
                    EdelDollyPathLearningState.WAIT_FOR_INITIAL_ROTATION -> EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.confirmDollyInitialRotation())
                    EdelDollyPathLearningState.WAIT_FOR_HEAD_DOLLY_ORIENTATION -> EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.confirmHeadDollyOrientation())
                    EdelDollyPathLearningState.CURVE_WAITING_SECOND_POSE -> EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.confirmDollyCurve())
                    else -> { }
                }
            }
        }

        // Drags only record the latest x and y. The repeating runnable started in onDown does the
        // sending, so commands go out every 100 ms whether or not the finger is moving.
        requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).setJoystickListener(object : Joystick.JoystickListener {
            private val joystickDataHandler = Handler()
            private var lastJoystickX = 0.0f
            private var lastJoystickY = 0.0f

            override fun onDrag(degrees: Float, offset: Float) {
                // Converts the polar drag (angle in degrees, distance) to axes. Degrees 0 with
                // offset 1 gives x = 1, y = 0. Degrees 90 with offset 0.5 gives x ≈ 0, y = 0.5.
                lastJoystickX = offset * kotlin.math.cos(Math.toRadians(degrees.toDouble())).toFloat()
                lastJoystickY = offset * kotlin.math.sin(Math.toRadians(degrees.toDouble())).toFloat()
            }

            // The values are zeroed before the final send, so the last command queued is
            // manualSlideUpdatePanTilt(0, 0) and pan/tilt stops. Removing callbacks first keeps
            // the loop from sending a stale value afterwards.
            override fun onUp() {
                joystickDataHandler.removeCallbacksAndMessages(null)

                lastJoystickX = 0.0f
                lastJoystickY = 0.0f

                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.manualSlideUpdatePanTilt(lastJoystickX, lastJoystickY), true)
            }

            // The first send happens right away with whatever values are stored, which are 0, 0
            // after a previous onUp, before any drag arrives.
            override fun onDown() {
                joystickDataHandler.post(object : Runnable {
                    override fun run() {
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.manualSlideUpdatePanTilt(lastJoystickX, lastJoystickY), true)
                        joystickDataHandler.postDelayed(this, 100)
                    }
                })
            }

            // Taps are ignored; only press, drag and release affect the head.
            override fun onTap() {}
        })

        // Toggles the tilt axis of the shared joystick. From disabled, a tap gives VERTICAL (tilt
        // only). NONE (both axes) becomes HORIZONTAL, which drops tilt. HORIZONTAL becomes NONE,
        // which adds tilt. Enabled VERTICAL becomes disabled. The background is active exactly
        // when the result includes tilt.
        requireView().findViewById<EdelButton>(R.id.path_learning_calibrate_tilt_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Each findViewById call returns the same Joystick, so checks and writes in these
                // branches all act on one view.
                if (!requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled) {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.VERTICAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled = true

                    view.setBackgroundResource(R.drawable.big_active_corner_button_top_left)
                } else if (requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint == Joystick.MotionConstraint.NONE) {

                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.HORIZONTAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled = true

                    view.setBackgroundResource(R.drawable.big_corner_button_top_left)
                } else if (requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint == Joystick.MotionConstraint.HORIZONTAL) {

                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.NONE
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled = true

                    view.setBackgroundResource(R.drawable.big_active_corner_button_top_left)
                } else {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled = false

                    view.setBackgroundResource(R.drawable.big_corner_button_top_left)
                }
            }
        })


        // Pan counterpart of the tilt toggle, with the roles of HORIZONTAL and VERTICAL swapped.
        // Each button only redraws its own background, and the other axis is left unchanged, so
        // both buttons stay in step. For example, tilt then pan from disabled gives VERTICAL, then
        // NONE, with both buttons active.
        requireView().findViewById<EdelButton>(R.id.path_learning_calibrate_pan_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled) {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.HORIZONTAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled = true

                    view.setBackgroundResource(R.drawable.big_active_corner_button_bottom_left)
                } else if (requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint == Joystick.MotionConstraint.NONE) {

                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.VERTICAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled = true

                    view.setBackgroundResource(R.drawable.big_corner_button_bottom_left)
                } else if (requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint == Joystick.MotionConstraint.VERTICAL) {

                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.NONE
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled = true

                    view.setBackgroundResource(R.drawable.big_active_corner_button_bottom_left)
                } else {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled = false

                    view.setBackgroundResource(R.drawable.big_corner_button_bottom_left)
                }
            }
        })

        // The calibrate command is queued with false as its second argument, unlike the movement
        // commands. The panels are then swapped right away, without waiting for status. A refresh
        // that still sees isCalibrated false in WAIT_FOR_INITIAL_ROTATION shows the calibration
        // panel again.
        requireView().findViewById<EdelButton>(R.id.head_calibrate_done_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice!!.headCalibrate(), false)

                val calibrateLayout = requireView().findViewById<ConstraintLayout>(R.id.fragment_path_learning_head_calibration_layout)
                if (calibrateLayout != null) {
                    calibrateLayout.visibility = View.GONE
                }

                val infoLayout = requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)
                if (infoLayout != null) {
                    infoLayout.visibility = View.VISIBLE
                }

                val cancelButton = requireView().findViewById<EdelButton>(R.id.path_learning_cancel_button)
                if (cancelButton != null) {
                    cancelButton.visibility = View.VISIBLE
                }

                val doneButton = requireView().findViewById<EdelButton>(R.id.path_learning_done_button)
                if (doneButton != null) {
                    doneButton.visibility = View.VISIBLE
                }
            }
        })

        // With no status yet, none of this runs and the joystick keeps its layout defaults.
        // PAN_DOLLY and TILT_DOLLY lock the stick to one axis and hide both axis toggle buttons.
        // Every other configuration allows both axes.
        EdelStateManager.generalStatus?.let {
            when (it.configuration) {
                EdelConfiguration.PAN_DOLLY -> {
                    requireView().findViewById<EdelButton>(R.id.path_learning_calibrate_tilt_button)?.visibility = View.GONE
                    requireView().findViewById<EdelButton>(R.id.path_learning_calibrate_pan_button)?.visibility = View.GONE
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)?.motionConstraint = Joystick.MotionConstraint.HORIZONTAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)?.setBackgroundResource(R.drawable.horizontal_axis_control_bg)

                    requireView().findViewById<AppCompatTextView>(R.id.path_learning_pan_tilt_stick_thumb)?.text = "PAN"
                    requireView().findViewById<Guideline>(R.id.head_calibrate_guideline)?.setGuidelinePercent(1.0f)
                }
                EdelConfiguration.TILT_DOLLY -> {
                    requireView().findViewById<EdelButton>(R.id.path_learning_calibrate_tilt_button)?.visibility = View.GONE
                    requireView().findViewById<EdelButton>(R.id.path_learning_calibrate_pan_button)?.visibility = View.GONE
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)?.motionConstraint = Joystick.MotionConstraint.VERTICAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)?.setBackgroundResource(R.drawable.vertical_axis_control_bg)

                    requireView().findViewById<AppCompatTextView>(R.id.path_learning_pan_tilt_stick_thumb)?.text = "TILT"
                    requireView().findViewById<Guideline>(R.id.head_calibrate_guideline)?.setGuidelinePercent(0.0f)
                }
                else -> {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)?.motionConstraint = Joystick.MotionConstraint.NONE
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)?.setBackgroundResource(R.drawable.two_axis_control_bg)
                    requireView().findViewById<Guideline>(R.id.head_calibrate_guideline)?.setGuidelinePercent(0.6f)
                }
            }
        }
    }

    /**
     * requireView throws when no view exists, so this may only be called between onViewCreated and
     * the view's destruction. Each branch sets the visibility of every panel it depends on, so
     * repeated calls with the same status give the same screen.
     */
    override fun refresh() {
        EdelStateManager.generalStatus?.let {
            val pathLearningState = it.dollyPathLearningState
            val pathLearningType = it.dollyPathType
            val remoteDeviceType = it.remoteDeviceType

            when(pathLearningState) {
                EdelDollyPathLearningState.WAIT_FOR_INITIAL_ROTATION -> {
                    // While the head is uncalibrated, the calibration panel replaces the info
                    // panel and both action buttons. The early return skips all instruction
                    // content until calibration is reported.
                    if (!it.isCalibrated) { // Calibration is required
                        requireView().findViewById<ConstraintLayout>(R.id.fragment_path_learning_head_calibration_layout)?.visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)?.visibility = View.GONE

                        requireView().findViewById<EdelButton>(R.id.path_learning_cancel_button)?.visibility = View.GONE
                        requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.visibility = View.GONE
                        return
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.fragment_path_learning_head_calibration_layout)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)?.visibility = View.VISIBLE

                        requireView().findViewById<EdelButton>(R.id.path_learning_cancel_button)?.visibility = View.VISIBLE
                        requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.visibility = View.VISIBLE
                    }

                    // The image is chosen by path type and hardware. The DollyOne variant is used
                    // when either the connected device is a DollyOne or the status reports
                    // DOLLY_ONE as the remote device; otherwise the dollyplus variant is used.
                    // Other path types leave the previous image and text in place.
                    when(pathLearningType) {
                        EdelDollyPathType.SLIDE -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_slide_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_slide_dollyplus)
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.path_learning_info_text)?.text = "Turn camera to the direct of scene"
                        }

                        EdelDollyPathType.DOLLY -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_dolly_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_dolly_dollyplus)
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.path_learning_info_text)?.text = "Turn camera to the direct of scene"
                        }

                        EdelDollyPathType.ARC -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_arc_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_arc_dollyplus)
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.path_learning_info_text)?.text = "Turn camera to center of arc"
                        }

                        else -> { }
                    }

                    // Leaving a moving state: the spinner is stopped and hidden, and the turn
                    // buttons return so the camera can be aimed before Done.
                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_loading_layout)?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)?.visibility = View.VISIBLE

                    requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.visibility = View.VISIBLE

                    requireView().findViewById<Group>(R.id.path_learning_turn_buttons_group)?.visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(R.id.path_learning_loading_image)?.clearAnimation()
                }
                // Shows the same content as the state above, but without the calibration gate and
                // without touching the cancel button. The Done button is shown, yet its click
                // sends nothing in this state.
                EdelDollyPathLearningState.INITIAL_ROTATION_CONFIRMED -> {
                    when(pathLearningType) {
                        EdelDollyPathType.SLIDE -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_slide_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_slide_dollyplus)
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.path_learning_info_text)?.text = "Turn camera to the direct of scene"
                        }

                        EdelDollyPathType.DOLLY -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_dolly_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_dolly_dollyplus)
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.path_learning_info_text)?.text = "Turn camera to the direct of scene"
                        }

                        EdelDollyPathType.ARC -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_arc_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.first_confirmation_arc_dollyplus)
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.path_learning_info_text)?.text = "Turn camera to center of arc"
                        }

                        else -> { }
                    }

                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_loading_layout)?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)?.visibility = View.VISIBLE

                    requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.visibility = View.VISIBLE

                    requireView().findViewById<Group>(R.id.path_learning_turn_buttons_group)?.visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(R.id.path_learning_loading_image)?.clearAnimation()
                }
                // Only the curve flow reaches this state, so the second-confirmation arc image is
                // used whatever dollyPathType says. Done here sends confirmDollyCurve.
                EdelDollyPathLearningState.CURVE_WAITING_SECOND_POSE -> {
                    if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                        requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.second_confirmation_arc_dollyone)
                    } else {
                        requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.second_confirmation_arc_dollyplus)
                    }

                    requireView().findViewById<AppCompatTextView>(R.id.path_learning_info_text)?.text = "Turn camera to center of arc"

                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_loading_layout)?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)?.visibility = View.VISIBLE

                    requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.visibility = View.VISIBLE

                    requireView().findViewById<Group>(R.id.path_learning_turn_buttons_group)?.visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(R.id.path_learning_loading_image)?.clearAnimation()
                }
                // While the curve moves on its own, all manual controls are hidden. The animation
                // is started only when none is attached, so a refresh during the move does not
                // restart the spin from 0 degrees.
                EdelDollyPathLearningState.CURVE_MOVING_SECOND_POSE, EdelDollyPathLearningState.CURVE_RETURN_INITIAL_POSE -> {
                    requireView().findViewById<Group>(R.id.path_learning_turn_buttons_group)?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)?.visibility = View.GONE
                    requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.visibility = View.GONE

                    if (requireView().findViewById<AppCompatImageView>(R.id.path_learning_loading_image)?.animation == null) {
                        requireView().findViewById<AppCompatImageView>(R.id.path_learning_loading_image)?.startAnimation(rotateAnimation)
                    }

                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_loading_layout)?.visibility = View.VISIBLE
                }

                else -> {
                    // Catches every state not listed above, including
                    // WAIT_FOR_HEAD_DOLLY_ORIENTATION, where Done sends
                    // confirmHeadDollyOrientation. ARC uses the same straighten_slide images as
                    // SLIDE.
                    when(pathLearningType) {
                        EdelDollyPathType.SLIDE -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.straighten_slide_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.straighten_slide_dollyplus)
                            }
                        }
                        EdelDollyPathType.ARC -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.straighten_slide_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.straighten_slide_dollyplus)
                            }
                        }
                        EdelDollyPathType.DOLLY -> {
                            if (EdelBluetoothManager.connectedEdelDevice is DollyOne || remoteDeviceType == EdelRemoteDevice.DOLLY_ONE){
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.straighten_dolly_dollyone)
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.path_learning_info_image)?.setImageResource(R.drawable.straighten_dolly_dollyplus)
                            }
                        }
                        else -> { }
                    }


                    // For a DollyDevice, this state asks the user to straighten the camera and
                    // offers Done, without turn buttons. The return skips the loading spinner
                    // below.
                    if (EdelBluetoothManager.connectedEdelDevice is DollyDevice) {
                        requireView().findViewById<AppCompatTextView>(R.id.path_learning_info_text)?.text = "Straighten your camera as shown"

                        requireView().findViewById<ConstraintLayout>(R.id.path_learning_loading_layout)?.visibility = View.GONE
                        requireView().findViewById<Group>(R.id.path_learning_turn_buttons_group)?.visibility = View.GONE

                        requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)?.visibility = View.VISIBLE
                        requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.visibility = View.VISIBLE
                        requireView().findViewById<AppCompatImageView>(R.id.path_learning_loading_image)?.clearAnimation()

                        return
                    }

                    // For any other connected device, or none, this state shows only the spinning
                    // loading panel.
                    requireView().findViewById<Group>(R.id.path_learning_turn_buttons_group)?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_info_layout)?.visibility = View.GONE

                    requireView().findViewById<EdelButton>(R.id.path_learning_done_button)?.visibility = View.GONE

                    if (requireView().findViewById<AppCompatImageView>(R.id.path_learning_loading_image)?.animation == null) {
                        requireView().findViewById<AppCompatImageView>(R.id.path_learning_loading_image)?.startAnimation(rotateAnimation)
                    }

                    requireView().findViewById<ConstraintLayout>(R.id.path_learning_loading_layout)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener, or attaching fails with a
     * RuntimeException before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Dropping the reference keeps the fragment from holding on to its former host after
     * detaching.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Returns a fixed type constant for code that handles this screen as an EdelFragment.
     */
    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_LEARNING
}
