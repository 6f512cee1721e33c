/*
 * Shows the brushless calibration screen. The calibrate button queues a brushless calibration
 * command on the connected device on every press. The back button asks the host activity to go to
 * main, but it is hidden when the shared general status reports brushlessCalibration as false.
 * That check runs only once, when the view is created, and refresh does nothing, so later status
 * updates never show the back button again.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

class BrushlessCalibrationFragment : EdelFragment() {
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_brushless_calibration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each press queues another command; nothing here blocks repeated taps.
        this.requireView().findViewById<AppCompatButton>(R.id.btn_brushless_calibrate)?.setOnClickListener { EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.brushlessCalibration()) }
        this.requireView().findViewById<AppCompatButton>(R.id.btn_brushless_back)?.setOnClickListener {
            if (mListener != null) {
                mListener!!.onFragmentInteraction(EdelFragmentCommand.GO_TO_MAIN)
            }
        }

        val generalStatus = EdelStateManager.generalStatus
        // With no status yet, the back button stays visible.
        if (generalStatus != null) {
            if (!generalStatus.brushlessCalibration) {
                this.requireView().findViewById<AppCompatButton>(R.id.btn_brushless_back)?.visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without the listener interface throws at once, instead of failing
        // later on a button press.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_BRUSHLESS_CALIBRATION

    override fun refresh() {

    }
}
