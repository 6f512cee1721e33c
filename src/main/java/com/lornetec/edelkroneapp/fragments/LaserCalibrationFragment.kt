/*
 * Shows the laser's horizontal and vertical offsets from the current settings in two edit fields.
 * The set button parses both fields and queues offset commands and a settings request for the
 * connected device through EdelBluetoothManager. Both buttons end by calling the activity's back
 * navigation, so the screen closes whether or not sending worked. The fields are filled once when
 * the view is created, and refresh leaves them as they are. The host activity must implement
 * OnFragmentInteractionListener, or attaching throws.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

import java.util.Locale

class LaserCalibrationFragment : EdelFragment() {

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_laser_calibration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val edelSettings = EdelStateManager.settings
        // When no settings are loaded, both fields keep whatever text the layout gives them.
        if (edelSettings != null) {
            run {
                val editText = requireView().findViewById<ExtendedEditText>(R.id.laser_calibration_horizontal_edit)
                if (editText != null) {
                    // Locale.ENGLISH keeps the digits ASCII so that Integer.parseInt in the set
                    // handler can read them back; for example, an offset of -12 becomes "-12".
                    val string = String.format(Locale.ENGLISH, "%d", edelSettings.laserHorizontalOffset)
                    editText.setText(string)
                }
            }
            run {
                val editText = requireView().findViewById<ExtendedEditText>(R.id.laser_calibration_vertical_edit)
                if (editText != null) {
                    val string = String.format(Locale.ENGLISH, "%d", edelSettings.laserVerticalOffset)
                    editText.setText(string)
                }
            }
        }

        requireView().findViewById<EdelButton>(R.id.laser_calibration_back_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity != null)
                    activity!!.onBackPressed()
            }
        })

        requireView().findViewById<EdelButton>(R.id.laser_calibration_set_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends both offsets, then requests the settings again; always goes back afterwards
                try {
                    val editText = requireView().findViewById<ExtendedEditText>(R.id.laser_calibration_horizontal_edit)
                    val editText2 = requireView().findViewById<ExtendedEditText>(R.id.laser_calibration_vertical_edit)

                    // parseInt throws NumberFormatException on an empty or non-numeric field, such
                    // as "" or "1.5". If the horizontal field fails, nothing is queued. If only
                    // the vertical field fails, the horizontal command is already queued and the
                    // settings request is not.
                    val value = Integer.parseInt(editText.text.toString())
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.setLaserOffsetHorizontal(value), false)

                    val value2 = Integer.parseInt(editText2.text.toString())
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.setLaserOffsetVertical(value2), false)

                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.getSettings(), false)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The finally block runs after success and after any caught exception, so the
                    // screen closes even when the input was invalid and nothing was sent.
                    if (activity != null)
                        activity!!.onBackPressed()
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // A host without the listener fails here, at attach time.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun refresh() {
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_LASER_CALIBRATION
}
