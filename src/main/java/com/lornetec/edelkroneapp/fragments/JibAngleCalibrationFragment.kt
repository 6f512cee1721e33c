/*
 * Lets the user confirm the angle at which a jib was set up, then sends that angle to the
 * connected device together with the two indices taken from JibCalibrationFragment. When the view
 * is created, the angle spinner is filled from StaticVariables.jibAngleList and preselected to the
 * entry nearest the angle the device estimates. Each selection writes the companion setupAngle,
 * which the Done button reads. For PAN_TILT_FOCUS_JIBPLUS, or when panProPairingType is
 * "pair_as_head", the spinner is hidden and a fixed angle is used instead. The host activity must
 * implement OnFragmentInteractionListener to receive the back and main navigation commands.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.adapters.JibRulerSpinnerAdapter
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelLinearLayout
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.entities.StaticVariables
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

/**
 * A simple [Fragment] subclass.
 */
class JibAngleCalibrationFragment : EdelFragment() {
    /**
     * This is set in onAttach and cleared in onDetach, so button clicks after detaching do not
     * navigate.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * This is the last estimate applied to the spinner. Because it starts at -100, the first
     * non-null status preselects an entry unless its estimate is exactly -100.
     */
    var previousEstimate = -100f
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_jib_angle_adjustment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edelGeneralStatus = EdelStateManager.generalStatus

        (requireView().findViewById<View>(R.id.jib_adjustment_back_button) as EdelButton?)?.setOnClickListener(
                View.OnClickListener {
                    EdelStateManager.jibLengthCalibrated = false
                    if (mListener != null) {
                        mListener!!.onFragmentInteraction(EdelFragmentCommand.BACK)
                    }
                })
        // If the arguments or the key are missing, this reads as false, and Done then sends the
        // command but stays on this screen.
        val isUserPushedScreen = arguments?.getBoolean("isUserPushedScreen") ?: false
        (requireView().findViewById<View>(R.id.jib_adjustment_done_button) as EdelButton?)?.setOnClickListener(
                View.OnClickListener {
                    EdelStateManager.jibAngleCalibrated = true
                    // setupAngle is read at click time, so it holds whatever value the spinner,
                    // the preselection or the fixed-angle branch wrote last.
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.calibrateJib(JibCalibrationFragment.a0Index, JibCalibrationFragment.a1Index, setupAngle))
                    if (isUserPushedScreen) {
                        if (mListener != null) {
                            mListener!!.onFragmentInteraction(EdelFragmentCommand.GO_TO_MAIN)
                        }
                    }
                })
        val angleAdapter = JibRulerSpinnerAdapter(requireContext(), StaticVariables.jibAngleList, R.layout.shutter_spinner_row_position_text)
        (requireView().findViewById<View>(R.id.jib_adjustment_angle_spinner) as AppCompatSpinner?)?.adapter = angleAdapter
        (requireView().findViewById<View>(R.id.jib_adjustment_angle_spinner) as AppCompatSpinner?)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view1: View?, position: Int, id: Long) {
                // Spinner positions map one to one onto jibAngleList, the same list the adapter
                // displays.
                setupAngle = StaticVariables.jibAngleList[position].toFloat()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Preselection runs only when a status exists and its estimate differs from the one this
        // instance last applied. setupAngle is set directly here as well as through the listener.
        if (edelGeneralStatus != null && previousEstimate != edelGeneralStatus.jibOneAngleEstimated) {
            val selection = getClosest(edelGeneralStatus.jibOneAngleEstimated)
            setupAngle = StaticVariables.jibAngleList[selection].toFloat()
            (requireView().findViewById<View>(R.id.jib_adjustment_angle_spinner) as AppCompatSpinner?)?.setSelection(selection)
            previousEstimate = edelGeneralStatus.jibOneAngleEstimated
        }
        // In these setups the angle spinner is hidden and a fixed instruction is shown instead.
        // setupAngle is set to the fixed angle that the instruction asks for.
        if (edelGeneralStatus?.configuration == EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS || ManualConnectionFragment.panProPairingType == "pair_as_head") {
            (requireView().findViewById<View>(R.id.jib_adjustment_spinner_layout) as EdelLinearLayout?)?.visibility = View.GONE
            (requireView().findViewById<View>(R.id.angle_adjustment_text_layout) as LinearLayout?)?.visibility = View.GONE
            (requireView().findViewById<View>(R.id.angle_adjustment_text) as AppCompatTextView?)?.visibility = View.VISIBLE
            // "pair_as_head" takes precedence over the JIBPLUS configuration and uses 0°. Any
            // other case that reaches here uses 90°.
            if (ManualConnectionFragment.panProPairingType == "pair_as_head") {
                (requireView().findViewById<View>(R.id.jib_adjustment_image) as ImageView?)?.setImageDrawable(resources.getDrawable(R.drawable.panpro_jib, null))
                (requireView().findViewById<View>(R.id.angle_adjustment_text) as AppCompatTextView?)?.text = "Adjust the ANGLE to 0° (zero degree) as shown below to use the Target Mode. "
                setupAngle = 0f
            } else {
                (requireView().findViewById<View>(R.id.jib_adjustment_image) as ImageView?)?.setImageDrawable(resources.getDrawable(R.drawable.head_panpro_jib, null))
                (requireView().findViewById<View>(R.id.angle_adjustment_text) as AppCompatTextView?)?.text = "Adjust the ANGLE to 90° \nas shown below to use the Target Mode. "
                setupAngle = 90f
            }
        }
    }

    /**
     * Scans the list and returns the index of the jibAngleList value nearest to curValue. Because
     * ties use <=, the later index wins: for entries 0, 10 and 20 and a value of 5, both 0 and 10
     * are 5 away, so index 1 is returned. An empty list yields 0.
     */
    fun getClosest(curValue: Float): Int {
        var bestIndex = 0
        // The entries are converted to Float so they can be compared with the device estimate.
        val list: List<Float> = StaticVariables.jibAngleList.map { x -> x.toFloat() }

        var smallestDifference = Float.MAX_VALUE
        var curIndex = 0
        for (item in list) {
            val abs = Math.abs(curValue - item)
            if (abs <= smallestDifference) {
                smallestDifference = abs
                bestIndex = curIndex
            }
            curIndex++
        }

        return bestIndex
    }

    /**
     * Throws a RuntimeException if the host context does not implement the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener")
        }
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_ANGLE_CALIBRATION

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun refresh() {
        val edelGeneralStatus = EdelStateManager.generalStatus
    }

    companion object {
        /**
         * Every instance shares this value through the companion, and Done reads it when clicked.
         * It stays at 100 until a spinner selection, the estimate preselection or the fixed-angle
         * setup replaces it.
         */
        var setupAngle = 100f
    }
}
