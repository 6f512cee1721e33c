/*
 * Shows the jib hard-limit calibration step and handles its done button along one of two paths
 * chosen by arguments. Opened from settings, it shows an extra info text, queues a
 * jibHardResetCalibration command, asks the host to go back and shows a confirmation dialog. In
 * the setup flow it only marks the jib lock as calibrated and, when isUserPushedScreen is set,
 * moves on to jib length calibration. Navigation goes through the host listener attached in
 * onAttach.
 */
package com.lornetec.edelkroneapp.fragments

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

class JibHardResetCalibrationFragment : EdelFragment() {

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_jib_hard_reset_calibration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isUserPushedScreen = arguments?.getBoolean("isUserPushedScreen") ?: false
        val isComingFromSettings = arguments?.getBoolean("isComingFromSettings") ?: false
        val jibInfoTextView = requireView().findViewById<AppCompatTextView>(R.id.jib_hard_limit_info_text)
        // Both flags default to false when arguments are missing, so the info text is then hidden.
        jibInfoTextView.visibility = when(isComingFromSettings) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        // The dialog and its HTML message are built on each press before the branch; the
        // two-argument Html.fromHtml with a mode flag exists only from Android N, so older
        // versions use the one-argument form.
        requireView().findViewById<EdelButton>(R.id.jib_hard_limit_done_button).setOnClickListener {view ->
            val dialog = Dialog(view.context, R.style.AppTheme)
            val layout: View = LayoutInflater.from(view.context).inflate(R.layout.jib_calibration_ok_info, null)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layout.findViewById<TextView>(R.id.jib_calibration_ok_textview).text = Html.fromHtml(getString(R.string.jibone_calibrate_ok_msg), Html.FROM_HTML_MODE_COMPACT)
            } else {
                layout.findViewById<TextView>(R.id.jib_calibration_ok_textview).text = Html.fromHtml(getString(R.string.jibone_calibrate_ok_msg))
            }
            dialog.setContentView(layout)
            // The confirmation button only closes the dialog and sends nothing.
            layout.findViewById<EdelButton>(R.id.jib_calibration_ok_hard_limit_done_button).setOnClickListener {
                dialog.dismiss()
            }
            if(isComingFromSettings) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.jibHardResetCalibration())
                mListener?.onFragmentInteraction(EdelFragmentCommand.BACK)
                dialog.show()
            } else {
                // This path sends no command and does not show the dialog.
                EdelStateManager.jibLockCalibrated = true
                if (isUserPushedScreen) {
                    mListener?.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_JIB_LENGTH)
                }
            }
        }
    }

    /**
     * Throws when the host lacks the listener, so mListener is set whenever the fragment is
     * attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is OnFragmentInteractionListener) {
            context
        } else {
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
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION
}
