/*
 * Runs the record-playback screen. Its buttons either queue record or playback commands through
 * EdelBluetoothManager, or ask the host, held as mListener from onAttach to onDetach, to switch to
 * a timelapse or stop-motion conversion. refresh reads generalStatus and recordStatus from
 * EdelStateManager and sets the play icon, the progress bar and the time text to match.
 * onViewCreated wires the buttons and then calls refresh once, so the screen matches the device
 * state before any later refresh.
 */
package com.lornetec.edelkroneapp.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

import kotlin.math.floor

class RecordFragment : EdelFragment() {

    private var mListener: OnFragmentInteractionListener? = null

    /**
     * The host context must implement OnFragmentInteractionListener, or attaching throws, so the
     * conversion buttons always have a host to notify while attached.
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
     * Handlers reach mListener through ?., so a tap after detach sends nothing to the host.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EdelButton>(R.id.record_view_clear_button).setOnClickListener {
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.recordPlaybackClear(), false)
        }
        requireView().findViewById<EdelImageButton>(R.id.record_view_play_button).setOnClickListener {
            // The tap's action follows the latest general status: stop while playback runs,
            // restart when headMovedRecordState is set, and otherwise go to the start; with no
            // status yet, the tap does nothing.
            EdelStateManager.generalStatus?.let {
                if (it.recordPlaybackRunning) {
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.recordPlaybackStop(), false)
                } else if (it.headMovedRecordState) {
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.recordPlaybackRestart(), false)
                } else {
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.recordPlaybackGoToStart(), false)
                }
            }
        }
        // Each conversion button sends its command with a Bundle holding true under the target
        // fragment's own key.
        requireView().findViewById<EdelImageButton>(R.id.record_view_timelapse_button).setOnClickListener {
            val params = Bundle()
            params.putBoolean(TimelapseStartFragment.IS_RECORD_TIMELAPSE_KEY, true)
            mListener?.onFragmentInteraction(EdelFragmentCommand.CONVERT_TO_TIMELAPSE, params)
        }
        requireView().findViewById<EdelImageButton>(R.id.record_view_stopmotion_button).setOnClickListener {
            val params = Bundle()
            params.putBoolean(StopMotionSetupFragment.IS_RECORD_STOPMOTION_KEY, true)
            mListener?.onFragmentInteraction(EdelFragmentCommand.CONVERT_TO_STOP_MOTION, params)
        }
        refresh()
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_RECORD

    /**
     * Updates the UI on the basis of the device state
     */
    override fun refresh() {
        // Without a general status, refresh leaves every view as it is.
        val generalStatus = EdelStateManager.generalStatus
        val recordStatus = EdelStateManager.recordStatus
        if (generalStatus != null) {
            var currentTimeText: AppCompatTextView?
            val currentTimeSec: Float
            if (generalStatus.recordPlaybackRunning) {
                requireView().findViewById<EdelImageButton>(R.id.record_view_play_button)?.setImageResource(R.drawable.stop_icon)
                if (recordStatus != null) {
                    // Despite its name, currentTimeSec is the fraction of the recording played: 30
                    // s of 120 s gives 0.25.
                    currentTimeSec = recordStatus.currentPlaybackTimeSec / recordStatus.currentRecordTimeSec
                    // The fraction is scaled to thousandths, so 0.25 becomes a progress goal of
                    // 250.
                    val progressGoalValue = (currentTimeSec * 1000).toInt()
                    // The bar animates from its current progress to the goal over 200 ms, so
                    // refreshes that come close together move it smoothly instead of jumping.
                    val animation = ObjectAnimator.ofInt(
                        requireView().findViewById<ProgressBar>(
                            R.id.record_view_progress_bar), "progress",
                        *intArrayOf(requireView().findViewById<ProgressBar>(R.id.record_view_progress_bar).progress, progressGoalValue)
                    )
                    animation.duration = 200
                    animation.start()
                    currentTimeText = requireView().findViewById(R.id.record_view_time_text)
                    // Minutes and whole seconds come from floor of division and remainder: 125.7 s
                    // gives floor(2.095)=2 and floor(5.7)=5, shown as "2:05" for both played and
                    // total time.
                    currentTimeText?.text = String.format("%01.0f:%02.0f / %01.0f:%02.0f",
                        floor(recordStatus.currentPlaybackTimeSec / 60.0),
                        floor(recordStatus.currentPlaybackTimeSec % 60.0),
                        floor(recordStatus.currentRecordTimeSec / 60.0),
                        floor(recordStatus.currentRecordTimeSec % 60.0))
                }
            } else {
                // While stopped, the icon shows what a tap will do: the play icon matches the
                // restart branch of the click handler and the backward icon matches go-to-start.
                if (generalStatus.headMovedRecordState) {
                    requireView().findViewById<EdelImageButton>(R.id.record_view_play_button)?.setImageResource(
                        R.drawable.play_icon)
                } else {
                    requireView().findViewById<EdelImageButton>(R.id.record_view_play_button)?.setImageResource(R.drawable.backward)
                }
                // The bar returns to 0 and the text is cleared; when a record status exists, the
                // text is then rewritten as zero played time over the total.
                requireView().findViewById<ProgressBar>(R.id.record_view_progress_bar)?.progress = 0
                requireView().findViewById<AppCompatTextView>(R.id.record_view_time_text)
                    ?.text = ""
                if (recordStatus != null) {
                    currentTimeText = requireView().findViewById(R.id.record_view_time_text)
                    // A 90 s recording shows "0:00 / 1:30".
                    currentTimeText?.text = String.format("%01.0f:%02.0f / %01.0f:%02.0f",
                        0f,
                        0f,
                        floor(recordStatus.currentRecordTimeSec / 60.0),
                        floor(recordStatus.currentRecordTimeSec % 60.0))
                }
            }
        }
    }

}
