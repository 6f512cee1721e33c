/*
 * Shows the head calibration screen: the user jogs pan and tilt with an on-screen joystick until
 * the camera is straight, then taps Done to queue a head-calibrate command and ask the host to go
 * back. While the stick is held, a main-thread Handler resends the latest stick position every 100
 * ms through EdelBluetoothManager, and releasing it cancels the loop and sends a zero move. The
 * alignment images, the joystick's allowed axis and whether the tilt/pan toggle buttons appear
 * depend on EdelStateManager.generalStatus and the connected device. The host activity must
 * implement OnFragmentInteractionListener; it is captured in onAttach and dropped in onDetach.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.HeadOne
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

/**
 * Activities that contain this fragment must implement the
 * [OnFragmentInteractionListener] interface
 * to handle interaction events.
 *
 */
class HeadCalibrationFragment : EdelFragment() {
    /**
     * Set in onAttach and cleared in onDetach; the safe call on it means a Done tap while detached
     * still queues the calibrate command but navigates nowhere.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_head_calibration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calibrationText: String = "Straighten camera as shown."
        val spannable = SpannableString(calibrationText)
        // The span covers indices 0 until 10, which is exactly "Straighten", so only that word is
        // bold; if the text is shortened below ten characters setSpan throws, so keep the end
        // index in step with the string.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            10,
            0
        )
        requireView().findViewById<AppCompatTextView>(R.id.head_calibrate_text).setText(spannable, TextView.BufferType.SPANNABLE)
        // The calibrate command is queued before the BACK request, so it is sent even though this
        // screen is leaving; it is queued with false, unlike the joystick updates, which pass
        // true.
        requireView().findViewById<EdelButton>(R.id.head_calibrate_done_button).setOnClickListener( View.OnClickListener { view ->
            val headCalibrateCommand = EdelBluetoothManager.connectedEdelDevice.headCalibrate()
            EdelBluetoothManager.addCommand(headCalibrateCommand, false)
            mListener?.onFragmentInteraction(EdelFragmentCommand.BACK)
        })


        requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).setJoystickListener(object : Joystick.JoystickListener{
            // Created on the main thread during onViewCreated, so it posts to the main looper;
            // onDown schedules the repeating send on it and onUp cancels it.
            private val joystickDataHandler = Handler()
            // Latest stick position in cartesian form, written by onDrag and read by the repeating
            // runnable, which only ever sends the most recent values.
            private var lastJoystickX = 0f
            private var lastJoystickY = 0f

            override fun onTap() {

            }

            override fun onDrag(degrees: Float, offset: Float) {
                // Converts the polar reading to x/y; for example degrees 90 and offset 0.5 give x
                // about 0 and y 0.5, while degrees 0 and offset 1 give x 1 and y 0.
                lastJoystickX = cos(Math.toRadians(degrees.toDouble())).toFloat() * offset
                lastJoystickY = sin(Math.toRadians(degrees.toDouble())).toFloat() * offset
            }

            override fun onUp() {
                // Cancelling first keeps a pending repeat from sending the old position after the
                // stop command below.
                joystickDataHandler.removeCallbacksAndMessages(null)
                lastJoystickX = 0f
                lastJoystickY = 0f
                // Sends 0, 0 once so the head stops moving when the stick is released.
                val command = EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(lastJoystickX, lastJoystickY)
                EdelBluetoothManager.addCommand(command, true)
            }

            override fun onDown() {
                // Keep sending the latest stick position every 100 ms until released
                joystickDataHandler.post(object: Runnable {
                    override fun run() {
                        // The first send runs as soon as the looper handles the post, then the
                        // runnable reposts itself with this, so the loop lasts until onUp clears
                        // the handler.
                        val command = EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(lastJoystickX, lastJoystickY)
                        EdelBluetoothManager.addCommand(command, true)
                        joystickDataHandler.postDelayed(this, 100.toLong())
                    }
                })
            }
        })

        // Tilt toggle, cycling the shared joystick: disabled becomes VERTICAL; NONE becomes
        // HORIZONTAL (tilt off); HORIZONTAL becomes NONE (tilt back on); an enabled VERTICAL stick
        // becomes disabled. The active background marks the states where tilt can move.
        val calibrateTiltButton = requireView().findViewById<EdelButton>(R.id.calibrate_tilt_button)
        // If the layout has no such view, no listener is attached.
        calibrateTiltButton?.let {
            calibrateTiltButton.setOnClickListener(fun(v) {
                val headCalibrateStick = requireView().findViewById<Joystick>(
                    R.id.head_calibrate_pan_tilt_stick
                )
                // The first tap's branch depends on the joystick's enabled state, which this
                // fragment never sets outside these toggles, so it starts as the layout defines
                // it.
                if (!headCalibrateStick.isEnabled) {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint =
                        Joystick.MotionConstraint.VERTICAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled =
                        true
                    v.setBackgroundResource(R.drawable.big_active_corner_button_top_left)
                } else if (requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint == Joystick.MotionConstraint.NONE) {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint =
                        Joystick.MotionConstraint.HORIZONTAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled =
                        true
                    v.setBackgroundResource(R.drawable.big_corner_button_top_left)
                } else if (requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint == Joystick.MotionConstraint.HORIZONTAL) {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint =
                        Joystick.MotionConstraint.NONE
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled =
                        true
                    v.setBackgroundResource(R.drawable.big_active_corner_button_top_left)
                } else {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled =
                        false
                    v.setBackgroundResource(R.drawable.big_corner_button_top_left)

                }
            })
        }

        val calibratePanButton = requireView().findViewById<EdelButton>(R.id.calibrate_pan_button)
        calibratePanButton?.let {
            // Pan toggle, the mirror of the tilt toggle: disabled becomes HORIZONTAL; NONE becomes
            // VERTICAL (pan off); VERTICAL becomes NONE (pan back on); an enabled HORIZONTAL stick
            // becomes disabled. Only this button's background changes, so the tilt button's look
            // is not refreshed.
            calibratePanButton.setOnClickListener(fun(v) {
                if (!requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled) {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint =
                        Joystick.MotionConstraint.HORIZONTAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled =
                        true
                    v.setBackgroundResource(R.drawable.big_active_corner_button_bottom_left)
                } else if (requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint == Joystick.MotionConstraint.NONE) {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint =
                        Joystick.MotionConstraint.VERTICAL
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled =
                        true
                    v.setBackgroundResource(R.drawable.big_corner_button_bottom_left)
                } else if (requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint == Joystick.MotionConstraint.VERTICAL) {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).motionConstraint =
                        Joystick.MotionConstraint.NONE
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled =
                        true
                    v.setBackgroundResource(R.drawable.big_active_corner_button_bottom_left)
                } else {
                    requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick).isEnabled =
                        false
                    v.setBackgroundResource(R.drawable.big_corner_button_bottom_left)
                }
            })
        }

        // A null generalStatus gives a null device type and falls to the else branch, so the
        // slider images are shown.
        when(EdelStateManager.generalStatus?.remoteDeviceType) {
            EdelRemoteDevice.DOLLY_ONE -> {
                requireView().findViewById<AppCompatImageView>(R.id.calibrate_pan_align_image)?.setImageResource(R.drawable.panalign_dollyone_image)
                requireView().findViewById<AppCompatImageView>(R.id.calibrate_tilt_align_image)?.setImageResource(R.drawable.tiltalign_dollyone_image)
                // The dolly-plus section is visible only for DOLLY_PLUS and DOLLY_PLUS_PRO; every
                // other branch hides it.
                requireView().findViewById<LinearLayout>(R.id.calibrate_dollyplus_layout)?.setVisibility(View.GONE)
            }
            EdelRemoteDevice.DOLLY_PLUS, EdelRemoteDevice.DOLLY_PLUS_PRO -> {
                requireView().findViewById<LinearLayout>(R.id.calibrate_dollyplus_layout)?.setVisibility(View.VISIBLE)
            }
            EdelRemoteDevice.SLIDER_ONE, EdelRemoteDevice.SLIDER_ONE_PRO -> {
                requireView().findViewById<AppCompatImageView>(R.id.calibrate_pan_align_image)?.setImageResource(R.drawable.panalign_sliderone_image)
                requireView().findViewById<AppCompatImageView>(R.id.calibrate_tilt_align_image)?.setImageResource(R.drawable.tiltalign_sliderone_image)
                requireView().findViewById<LinearLayout>(R.id.calibrate_dollyplus_layout)?.setVisibility(View.GONE)
            }
            EdelRemoteDevice.JIB_ONE -> {
                // With a HeadOne, each jib configuration replaces only the image for the axes it
                // includes, and the other image keeps what the layout set; any other device or
                // configuration gets both jib-one images.
                if (EdelBluetoothManager.connectedEdelDevice is HeadOne &&
                    EdelStateManager.generalStatus?.configuration == EdelConfiguration.TILT_JIB) {
                    requireView().findViewById<AppCompatImageView>(R.id.calibrate_tilt_align_image)?.setImageResource(R.drawable.headone_jibone_tilt)
                } else if (EdelBluetoothManager.connectedEdelDevice is HeadOne &&
                    EdelStateManager.generalStatus?.configuration == EdelConfiguration.PAN_JIB) {
                    requireView().findViewById<AppCompatImageView>(R.id.calibrate_pan_align_image)?.setImageResource(R.drawable.headone_jibone_pan)
                } else if (EdelBluetoothManager.connectedEdelDevice is HeadOne &&
                    EdelStateManager.generalStatus?.configuration == EdelConfiguration.PAN_JIBPLUS) {
                    requireView().findViewById<AppCompatImageView>(R.id.calibrate_pan_align_image)?.setImageResource(R.drawable.headone_jibone_pan)
                } else if (EdelBluetoothManager.connectedEdelDevice is HeadOne &&
                    EdelStateManager.generalStatus?.configuration == EdelConfiguration.TILT_JIBPLUS) {
                    requireView().findViewById<AppCompatImageView>(R.id.calibrate_tilt_align_image)?.setImageResource(R.drawable.headone_jibone_tilt)
                } else if (EdelBluetoothManager.connectedEdelDevice is HeadOne &&
                    (EdelStateManager.generalStatus?.configuration == EdelConfiguration.PAN_TILT_JIB ||
                        EdelStateManager.generalStatus?.configuration == EdelConfiguration.PAN_TILT_JIBPLUS)) {
                    requireView().findViewById<AppCompatImageView>(R.id.calibrate_pan_align_image)?.setImageResource(R.drawable.headone_jibone_pan)
                    requireView().findViewById<AppCompatImageView>(R.id.calibrate_tilt_align_image)?.setImageResource(R.drawable.headone_jibone_tilt)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.calibrate_pan_align_image)?.setImageResource(R.drawable.panalign_jibone_image)
                    requireView().findViewById<AppCompatImageView>(R.id.calibrate_tilt_align_image)?.setImageResource(R.drawable.tiltalign_jibone_image)
                }
                requireView().findViewById<LinearLayout>(R.id.calibrate_dollyplus_layout)?.setVisibility(View.GONE)
            }
            else -> {
                requireView().findViewById<AppCompatImageView>(R.id.calibrate_pan_align_image)?.setImageResource(R.drawable.panalign_slider_image)
                requireView().findViewById<AppCompatImageView>(R.id.calibrate_tilt_align_image)?.setImageResource(R.drawable.tiltalign_slider_image)
                requireView().findViewById<LinearLayout>(R.id.calibrate_dollyplus_layout)?.setVisibility(View.GONE)
            }
        }

        // Deletes the top-level .jpg files in the app's cache directory each time the view is
        // created; other files and subdirectories are left alone.
        context?.cacheDir?.let {
            if (it.isDirectory) {
                val children = it.list()
                for(child in children) {
                    if (child.endsWith(".jpg")) {
                        File(it, child).delete()
                    }
                }
            }
        }

        // When generalStatus is null, none of this runs, so the toggle buttons, joystick
        // constraint and guideline keep their layout defaults.
        EdelStateManager.generalStatus?.let { edelGeneralStatus ->
            requireView().findViewById<EdelButton>(R.id.calibrate_tilt_button)?.visibility = View.GONE
            requireView().findViewById<EdelButton>(R.id.calibrate_pan_button)?.visibility = View.GONE
            // Pan-only locks the stick to HORIZONTAL and moves the guideline to 1; tilt-only locks
            // it to VERTICAL and moves it to 0; any other configuration allows both axes with the
            // guideline at 0.6.
            if (EdelDevice.isConfigurationHaveOnlyPan(edelGeneralStatus.configuration)) {

                requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)
                    ?.motionConstraint = Joystick.MotionConstraint.HORIZONTAL
                requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)
                    ?.setBackgroundResource(R.drawable.horizontal_axis_control_bg)
                requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)
                    ?.setText(resources.getString(R.string.text_pan))
                requireView().findViewById<Guideline>(R.id.head_calibrate_guideline)
                    ?.setGuidelinePercent(1f)

            } else if (EdelDevice.isConfigurationHaveOnlyTilt(edelGeneralStatus.configuration)) {


                requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)
                    ?.motionConstraint = Joystick.MotionConstraint.VERTICAL
                requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)
                    ?.setBackgroundResource(R.drawable.vertical_axis_control_bg)
                requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)
                    ?.setText(resources.getString(R.string.text_tilt))
                requireView().findViewById<Guideline>(R.id.head_calibrate_guideline)
                    ?.setGuidelinePercent(0.0f)

            } else {


                // NONE allows both axes; this is the starting state the toggle cycles expect when
                // both buttons are visible.
                requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)
                    ?.motionConstraint = Joystick.MotionConstraint.NONE
                requireView().findViewById<Joystick>(R.id.head_calibrate_pan_tilt_stick)
                    ?.setBackgroundResource(R.drawable.two_axis_control_bg)
                requireView().findViewById<AppCompatTextView>(R.id.pan_tilt_stick_thumb)
                    ?.setText("PAN\nTILT")
                requireView().findViewById<EdelButton>(R.id.calibrate_tilt_button)?.visibility =
                    View.VISIBLE
                requireView().findViewById<EdelButton>(R.id.calibrate_pan_button)?.visibility =
                    View.VISIBLE
                requireView().findViewById<Guideline>(R.id.head_calibrate_guideline)
                    ?.setGuidelinePercent(0.6f)

            }
        }
    }

    /**
     * Fails fast with a RuntimeException if the host does not implement
     * OnFragmentInteractionListener, so mListener is non-null from here until onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops Done taps from calling back into an activity that has been
        // detached.
        mListener = null
    }

    /**
     * Tells the rest of the app which screen this fragment is.
     */
    override val fragmentType: EdelFragmentType = EdelFragmentType.EDEL_FRAGMENT_TYPE_HEAD_CALIBRATION

    /**
     * Nothing on this screen is updated when a refresh is requested.
     */
    override fun refresh() {
    }

}
