/*
 * Shows a two-step form for four offset values, checks each against a device-dependent range, and
 * queues the accepted values as Bluetooth commands through EdelBluetoothManager. The step field
 * decides which of the two layouts is visible and what the back and set buttons do. Step 1 sends
 * two values and moves to step 2. Step 2 sends the other two, queues getSettings() and asks the
 * host to go back. The fields are prefilled from EdelStateManager.settings. The host listener is
 * held only between onAttach and onDetach.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelLinearLayout
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.HeadPlusV2
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import java.util.Locale

class CameraPositionOptimizerFragment : EdelFragment() {
    private var mListener: OnFragmentInteractionListener? = null

    private var minVal = 0

    /**
     * Evaluated once, when the fragment instance is constructed, so the limits below follow the
     * device connected at that moment and do not change if another device connects while the
     * fragment exists.
     */
    private val isHeadPlusV2 = EdelBluetoothManager.connectedEdelDevice is HeadPlusV2
    /**
     * Upper bounds per field, with 0 (minVal) as the lower bound. For a HeadPlusV2 they are 9,
     * 11.1, 9 and 9; for other devices 14, 10.5, 15 and 14. maxValStep12 is a Double, which is why
     * its toast uses %.1f.
     */
    private var maxValStep11 = if(isHeadPlusV2) 9 else 14
    private var maxValStep12 = if(isHeadPlusV2) 11.1 else 10.5
    private var maxValStep21 = if(isHeadPlusV2) 9 else 15
    private var maxValStep22 = if(isHeadPlusV2) 9 else 14
    /**
     * Holds 1 or 2 and must stay in step with which layout is visible, because both click handlers
     * branch on it.
     */
    private var step = 1


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_camera_position_optimizer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById(R.id.optimizer_back_button) as EdelButton?)?.setOnClickListener {
            // Going back from step 2 only switches layouts. The two step-1 values were already
            // queued when step 2 was entered, so they are not sent again or undone.
            if (step == 2) {
                (requireView().findViewById(R.id.optimizer_title_text) as AppCompatTextView?)?.text =
                    "CAMERA POSITION OPTIMIZER 1/2"
                step = 1
                (requireView().findViewById(R.id.optimizer_step_1_layout) as EdelLinearLayout?)?.visibility =
                    View.VISIBLE
                (requireView().findViewById(R.id.optimizer_step_2_layout) as EdelLinearLayout?)?.visibility =
                    View.GONE
            } else {
                // Leaving from step 1 queues getSettings() with false before navigating, the same
                // as the end of step 2.
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.getSettings(), false)
                mListener?.onFragmentInteraction(EdelFragmentCommand.BACK)
            }

        }
        (requireView().findViewById(R.id.optimizer_set_button) as EdelButton?)?.setOnClickListener {
            if (step == 1) {
                // Both step-1 fields must be in range. Otherwise the form stays on step 1 and
                // nothing is queued.
                if(checkLimits("step1")) {

                    step = 2
                    (requireView().findViewById(R.id.optimizer_title_text) as AppCompatTextView?)?.text =
                        "CAMERA POSITION OPTIMIZER 2/2"
                    (requireView().findViewById(R.id.optimizer_step_1_layout) as EdelLinearLayout?)?.visibility =
                        View.GONE
                    (requireView().findViewById(R.id.optimizer_step_2_layout) as EdelLinearLayout?)?.visibility =
                        View.VISIBLE
                    // The value of the horizontal step-1 field is passed to
                    // setLaserOffsetVerticalV2. Each !! throws if the field is not found or its
                    // value is null.
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.setLaserOffsetVerticalV2(
                            (requireView().findViewById(R.id.optimizer_horizontal_step_1) as ExtendedEditText?)?.value!!
                        )
                    )
                    // The vertical step-1 field is queued second, so the device receives the two
                    // step-1 commands in this order.
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.setSensorYOffsetByIndex(
                            (requireView().findViewById(R.id.optimizer_vertical_step_1) as ExtendedEditText?)?.value!!
                        )
                    )
                } else {
                    Toast.makeText(requireContext(), "wrong value range", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                // Only when both step-2 fields pass are the X and Z offsets, then getSettings(),
                // queued, followed by the BACK request. A failed check sends nothing and stays on
                // step 2.
                if(checkLimits("step2")) {
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.setSensorXOffsetByIndex(
                        (requireView().findViewById(R.id.optimizer_horizontal_step_2) as ExtendedEditText?)?.value!!
                    )
                )
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.setSensorZOffsetByIndex(
                        (requireView().findViewById(R.id.optimizer_vertical_step_2) as ExtendedEditText?)?.value!!
                    )
                )

                // Queued after the two offset commands, so it reaches the queue last.
                EdelBluetoothManager.addCommand(
                    EdelBluetoothManager.connectedEdelDevice.getSettings(),
                    false
                )
                // The host handles navigation through the listener. If the fragment is detached,
                // mListener is null and nothing happens.
                mListener?.onFragmentInteraction(EdelFragmentCommand.BACK)
                } else {
                        Toast.makeText(requireContext(), "wrong value range", Toast.LENGTH_SHORT).show()
                }
            }
        }

        (requireView().findViewById(R.id.optimizer_horizontal_step_1) as ExtendedEditText?)?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // This check runs only when the field loses focus and only warns; it leaves the
                // entered value unchanged. For example, 12 on a HeadPlusV2 exceeds 9 and shows
                // "Values must be between 0 - 9". The set button still enforces the range through
                // checkLimits.
                if ((requireView().findViewById(R.id.optimizer_horizontal_step_1) as ExtendedEditText?)?.value!! > maxValStep11
                    || (requireView().findViewById(R.id.optimizer_horizontal_step_1) as ExtendedEditText?)?.value!! < minVal
                ) {
                    Toast.makeText(
                        requireContext(),
                        String.format("Values must be between 0 - %d", maxValStep11),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        (requireView().findViewById(R.id.optimizer_vertical_step_1) as ExtendedEditText?)?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // The bound here is a Double, so it is formatted with one decimal, e.g. "0 - 10.5"
                // for devices other than HeadPlusV2.
                if ((requireView().findViewById(R.id.optimizer_vertical_step_1) as ExtendedEditText?)?.value!! > maxValStep12
                    || (requireView().findViewById(R.id.optimizer_vertical_step_1) as ExtendedEditText?)?.value!! < minVal
                ) {
                    Toast.makeText(
                        requireContext(),
                        String.format("Values must be between 0 - %.1f", maxValStep12),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        (requireView().findViewById(R.id.optimizer_horizontal_step_2) as ExtendedEditText?)?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // Same warning rule as step 1, against maxValStep21.
                if ((requireView().findViewById(R.id.optimizer_horizontal_step_2) as ExtendedEditText?)?.value!! > maxValStep21
                    || (requireView().findViewById(R.id.optimizer_horizontal_step_2) as ExtendedEditText?)?.value!! < minVal
                ) {
                    Toast.makeText(
                        requireContext(),
                        String.format("Values must be between 0 - %d", maxValStep21),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        (requireView().findViewById(R.id.optimizer_vertical_step_2) as ExtendedEditText?)?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // Same warning rule, against maxValStep22.
                if ((requireView().findViewById(R.id.optimizer_vertical_step_2) as ExtendedEditText?)?.value!! > maxValStep22
                    || (requireView().findViewById(R.id.optimizer_vertical_step_2) as ExtendedEditText?)?.value!! < minVal
                ) {
                    Toast.makeText(
                        requireContext(),
                        String.format("Values must be between 0 - %d", maxValStep22),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Prefilling happens only when cached settings exist. Otherwise the fields keep their
        // layout defaults.
        val settings = EdelStateManager.settings
        if (settings != null) {
            // Locale.ENGLISH keeps a dot as the decimal separator, e.g. 2.46 becomes "2.5". Any
            // exception is swallowed, so the fields after the failing one stay unfilled.
            try {
                (requireView().findViewById(R.id.optimizer_horizontal_step_1) as ExtendedEditText?)
                    ?.setText(
                        String.format(
                            Locale.ENGLISH, "%.1f", settings.laserZVerticalOffSetV2
                        )
                    )
                (requireView().findViewById(R.id.optimizer_vertical_step_1) as ExtendedEditText?)
                    ?.setText(String.format(Locale.ENGLISH, "%.1f", settings.sensorYOffset))
                (requireView().findViewById(R.id.optimizer_horizontal_step_2) as ExtendedEditText?)
                    ?.setText(String.format(Locale.ENGLISH, "%.1f", settings.sensorXOffset))
                (requireView().findViewById(R.id.optimizer_vertical_step_2) as ExtendedEditText?)
                    ?.setText(String.format(Locale.ENGLISH, "%.1f", settings.sensorZOffset))
            } catch (e : Exception) {}
        }
    }

    /**
     * "step1" checks the step-1 fields, and any other string checks the step-2 fields. Both bounds
     * are inclusive, so a value equal to 0 or to the maximum passes.
     */
    private fun checkLimits(type : String) : Boolean {
        if(type == "step1") {
            if((requireView().findViewById(R.id.optimizer_horizontal_step_1) as ExtendedEditText?)?.value!! > maxValStep11
                || (requireView().findViewById(R.id.optimizer_horizontal_step_1) as ExtendedEditText?)?.value!! < minVal
                || (requireView().findViewById(R.id.optimizer_vertical_step_1) as ExtendedEditText?)?.value!! > maxValStep12
                || (requireView().findViewById(R.id.optimizer_vertical_step_1) as ExtendedEditText?)?.value!! < minVal) {
                return false
            }
            return true
        } else {
            if((requireView().findViewById(R.id.optimizer_horizontal_step_2) as ExtendedEditText?)?.value!! > maxValStep21
                || (requireView().findViewById(R.id.optimizer_horizontal_step_2) as ExtendedEditText?)?.value!! < minVal
                || (requireView().findViewById(R.id.optimizer_vertical_step_2) as ExtendedEditText?)?.value!! > maxValStep22
                || (requireView().findViewById(R.id.optimizer_vertical_step_2) as ExtendedEditText?)?.value!! < minVal) {
                return false
            }
            return true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener, because both buttons report BACK through
        // it.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Attaching to any other host fails immediately here, not later on a button press.
            throw RuntimeException("" + context + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that callbacks arriving after detach do nothing through the ?. calls.
        mListener = null
    }

    /**
     * Intentionally has no body, so a refresh request neither reloads the fields nor resets step.
     */
    override fun refresh() {}

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA_POSITION_OPTIMIZER
}
