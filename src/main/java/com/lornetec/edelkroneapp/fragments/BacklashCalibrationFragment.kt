/*
 * Runs a stepwise focus backlash calibration screen for the connected device. Yes and No each send
 * a confirm-motion command with true or false, then disableButtons locks both buttons behind a
 * spinning progress icon. delayHandler calls enableButtons 1100 ms later, which unlocks them and
 * rewrites the stage label from EdelStateManager.generalStatus. refresh reads the same status to
 * swap the calibration page for the finished page after eight trials. Abort sends an abort command
 * and asks the host activity to return to main, while Done simply goes back.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import java.util.Locale

class BacklashCalibrationFragment : EdelFragment() {
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Built on the main looper, so delayed callbacks run on the UI thread where the view can be
     * touched.
     */
    internal var delayHandler: Handler

    init {
        this.delayHandler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_focus_backlash_calibration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.requireView().findViewById<EdelButton>(R.id.backlash_calibration_yes_button).setOnClickListener {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.focusBacklashCalibrationConfirmMotion(true))
            this@BacklashCalibrationFragment.disableButtons()
            // Keeps the answer buttons locked for 1100 ms after each reply; onDestroyView cancels
            // this callback if the view goes away first.
            this.delayHandler.postDelayed({ this@BacklashCalibrationFragment.enableButtons() }, 1100)
        }

        this.requireView().findViewById<EdelButton>(R.id.backlash_calibration_no_button).setOnClickListener {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.focusBacklashCalibrationConfirmMotion(false))
            this@BacklashCalibrationFragment.disableButtons()
            this.delayHandler.postDelayed({ this@BacklashCalibrationFragment.enableButtons() }, 1100)
        }

        this.requireView().findViewById<ImageButton>(R.id.backlash_calibration_abort_button).setOnClickListener {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.focusBacklashCalibrationAbort())
            // mListener is null outside onAttach to onDetach, so the navigation request is skipped
            // rather than crashing.
            if (mListener != null) {
                mListener!!.onFragmentInteraction(EdelFragmentCommand.GO_TO_MAIN)
            }
        }

        this.requireView().findViewById<EdelButton>(R.id.backlash_calibration_finished_done).setOnClickListener {
            val actionBar = this@BacklashCalibrationFragment.activity
            actionBar?.onBackPressed()
        }

        // Sets the first visible state: progress icon hidden, buttons enabled and stage label
        // filled in.
        this.enableButtons()
    }

    internal fun disableButtons() {
        // Pivot values of 0.5 relative to self spin the icon about its own centre, one full turn
        // every 2000 ms, repeating until enableButtons removes the animation.
        val anim = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 2000
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = Animation.INFINITE

        this.requireView().findViewById<AppCompatImageView>(R.id.backlash_calibration_progress)?.startAnimation(anim)
        this.requireView().findViewById<AppCompatImageView>(R.id.backlash_calibration_progress)?.visibility = View.VISIBLE
        this.requireView().findViewById<EdelButton>(R.id.backlash_calibration_yes_button)?.isEnabled = false
        this.requireView().findViewById<EdelButton>(R.id.backlash_calibration_no_button)?.isEnabled = false
    }

    internal fun enableButtons() {
        val generalStatus = EdelStateManager.generalStatus

        // Drops the endless rotation started in disableButtons before the icon is hidden.
        this.requireView().findViewById<AppCompatImageView>(R.id.backlash_calibration_progress)?.animation = null
        this.requireView().findViewById<AppCompatImageView>(R.id.backlash_calibration_progress)?.visibility = View.INVISIBLE
        this.requireView().findViewById<EdelButton>(R.id.backlash_calibration_yes_button)?.isEnabled = true
        this.requireView().findViewById<EdelButton>(R.id.backlash_calibration_no_button)?.isEnabled = true
        // When no status has arrived yet, the stage label keeps its previous text.
        if (generalStatus != null) {
            // trialCount counts from zero, so 0 shows "Stage 1 of 8" and 7 shows "Stage 8 of 8";
            // Locale.ENGLISH keeps the digits the same whatever the device locale.
            this.requireView().findViewById<AppCompatTextView>(R.id.backlash_calibration_stage_text)?.text = String.format(Locale.ENGLISH, "Stage %d of 8", generalStatus.focusAutoCalib_trialCount + 1)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws, so every button handler
        // can rely on that host.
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

    override fun onDestroyView() {
        // A null token removes every pending callback, so no enableButtons call can run after the
        // view is gone, where requireView would throw.
        this.delayHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_BACKLASH_CALIBRATION

    override fun refresh() {
        val generalStatus = EdelStateManager.generalStatus
        if (generalStatus != null) {
            // At eight or more trials, matching the "of 8" in the stage label, only the finished
            // page is shown. Otherwise only the calibration page is shown. A null status leaves
            // both pages as they are.
            if (generalStatus.focusAutoCalib_trialCount >= 8) {
                this.requireView().findViewById<ConstraintLayout>(R.id.backlash_calibration_page)?.visibility = View.GONE
                this.requireView().findViewById<ConstraintLayout>(R.id.backlash_calibration_finished_page)?.visibility = View.VISIBLE
            } else {
                this.requireView().findViewById<ConstraintLayout>(R.id.backlash_calibration_page)?.visibility = View.VISIBLE
                this.requireView().findViewById<ConstraintLayout>(R.id.backlash_calibration_finished_page)?.visibility = View.GONE
            }
        }
    }
}
