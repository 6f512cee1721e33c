/*
 * Lets the user pick which side of the slide module to calibrate from, while two side images
 * alternate on screen. Each button tap queues a slideCalibrate command on the connected device
 * through EdelBluetoothManager. The placement is tripod or ground depending on
 * EdelStateManager.isOnTripod. The screen returns to main only when it was opened with the
 * isUserPushedScreen argument set. The host must implement OnFragmentInteractionListener, and a
 * self-restarting CountDownTimer flips rightImageShow on each tick until the fragment's view is
 * gone.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.device.PlacementType
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

class SlideModuleSelectSidesFragment : EdelFragment() {
    /**
     * Set in onAttach and cleared in onDetach; a click outside that window skips navigation
     * because of the safe call.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_MODULE_SIDES

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_slide_module_sides, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle and a missing key both give false, so by default a side pick only sends
        // the calibration and stays on this screen.
        val isUserPushedScreen = this.arguments?.getBoolean("isUserPushedScreen", false) ?: false

        val leftButton = this.requireView().findViewById<EdelButton>(R.id.fragment_slide_module_sides_left_button)
        leftButton?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                Utils.buttonTap(context, "Select Sides", "left")
                // isOnTripod may be null. Only an explicit true picks a tripod placement;
                // anything else falls back to ground.
                val placementType = if (EdelStateManager.isOnTripod == true) PlacementType.TRIPOD_LEFT else PlacementType.GROUND_lEFT
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.slideCalibrate(placementType))
                if (isUserPushedScreen) {
                    mListener?.onFragmentInteraction(EdelFragmentCommand.GO_TO_MAIN)
                }
            }

        })

        val rightButton = this.requireView().findViewById<EdelButton>(R.id.fragment_slide_module_sides_right_button)
        rightButton?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                Utils.buttonTap(context, "Select Sides", "right")
                // Same choice as the left button: a null or false isOnTripod gives GROUND_RIGHT.
                val placementType = if (EdelStateManager.isOnTripod == true) PlacementType.TRIPOD_RIGHT else PlacementType.GROUND_RIGHT
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.slideCalibrate(placementType))
                if (isUserPushedScreen) {
                    mListener?.onFragmentInteraction(EdelFragmentCommand.GO_TO_MAIN)
                }
            }

        })

        // Alternates the left and right side images, restarting itself when finished
        object : CountDownTimer(2000, 1000) {

            // A 2000 ms span with a 1000 ms interval fires a tick at start and another about a
            // second later, then onFinish restarts, so the images swap roughly every second.
            override fun onTick(millisUntilFinished: Long) {
                val rootView = this@SlideModuleSelectSidesFragment.view
                if (rootView == null) {
                    // The fragment's view is gone, so stop the loop
                    cancel()
                    return
                }
                // When rightImageShow is false, the left image is hidden and the right one shown;
                // true does the reverse. The flag is then flipped for the next tick.
                rootView.findViewById<AppCompatImageView>(R.id.fragment_slide_module_sides_left)?.setVisibility(if (rightImageShow) View.VISIBLE else View.GONE)
                rootView.findViewById<AppCompatImageView>(R.id.fragment_slide_module_sides_right)?.setVisibility(if (rightImageShow) View.GONE else View.VISIBLE)
                rightImageShow = !rightImageShow
            }

            // Restarting here keeps the loop going, and only the null-view check in onTick ends
            // it.
            override fun onFinish() {
                this.start()
            }

        }.start()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun refresh() {
    }

    /**
     * Lives on the fragment, not the view, so a recreated view resumes from the side that was
     * shown last.
     */
    var rightImageShow = false

    companion object {
    }
}
