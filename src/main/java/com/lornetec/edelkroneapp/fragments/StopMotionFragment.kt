/*
 * Drives the stop-motion capture screen. Buttons queue capture or abort commands on the connected
 * device, and refresh redraws the frame counter, percentage and progress bar from
 * EdelStateManager.stopMotionStatus. Abort needs two taps within three seconds: abortClicked and
 * abortHandler hold that pending state, and updateAbortButton mirrors it on the button.
 * onDestroyView clears both, so a delayed reset never touches a destroyed view.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.device.EdelStopMotionStatus
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

import java.util.Locale


class StopMotionFragment : EdelFragment() {
    private var mListener: OnFragmentInteractionListener? = null

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_stop_motion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<EdelButton>(R.id.stop_motion_capture_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.stopMotionCaptureAndGoNext(), false)
            }
        })
        requireView().findViewById<EdelButton>(R.id.stop_motion_capture_stay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.stopMotionCaptureAndStop(), false)
            }
        })
        // First tap asks for confirmation, a second tap within 3 seconds aborts
        this@StopMotionFragment.requireView().findViewById<EdelButton>(R.id.stop_motion_abort)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // On the second tap, the pending reset is dropped first so the flag is not cleared
                // behind the abort; then the abort is sent and stop-motion is stopped through
                // Utils.
                if (abortClicked) {
                    abortHandler.removeCallbacksAndMessages(null)
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.stopMotionAbort(), false)
                    context?.let { Utils.stopStopmotion(it) }
                } else {
                    abortClicked = true
                    // The first tap arms the confirmation. After 3000 ms the flag clears and the
                    // button goes back to ABORT, unless a second tap removed this callback.
                    abortHandler.postDelayed(object: Runnable {
                        override fun run() {
                            abortClicked = false
                            updateAbortButton()
                        }
                    }, 3000)
                }
                // Runs in both branches. After a confirmed abort, abortClicked is still true, so
                // the button keeps its SURE? look.
                updateAbortButton()
            }
        })

        context?.let {
            var string = SpannableString("CAPTURE & GO TO NEXT FRAME")
            // The range 0..7 covers the word CAPTURE, so only that prefix takes the primary
            // colour; both labels start with it, so the same range fits both.
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorPrimary)), 0, 7, 0)
            this.requireView().findViewById<EdelButton>(R.id.stop_motion_capture_next)?.setText(string, TextView.BufferType.SPANNABLE)

            string = SpannableString("CAPTURE & STAY")
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorPrimary)), 0, 7, 0)
            this.requireView().findViewById<EdelButton>(R.id.stop_motion_capture_stay)?.setText(string, TextView.BufferType.SPANNABLE)
        }

        val generalStatus = EdelStateManager.generalStatus
        // Preview is hidden only in target mode; a null status leaves it visible.
        if (generalStatus != null && generalStatus.uiState == EdelUIState.TARGET_MODE) {
            this.requireView().findViewById<EdelButton>(R.id.stop_motion_preview_button)?.setVisibility(View.GONE)
        }
    }

    internal var abortClicked = false
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and the delayed
     * reset runs there.
     */
    internal val abortHandler = Handler()

    /**
     * Does nothing without a context, but otherwise uses requireView, which throws once the view
     * is gone; onDestroyView removes the delayed caller first.
     */
    fun updateAbortButton() {
        context?.let {
            if (abortClicked) {
                this.requireView().findViewById<EdelButton>(R.id.stop_motion_abort)?.setText("SURE?")
                this.requireView().findViewById<EdelButton>(R.id.stop_motion_abort)?.setTextColor(ContextCompat.getColor(it, R.color.sure_text_color))
                this.requireView().findViewById<EdelButton>(R.id.stop_motion_abort)?.setBackgroundColor(ContextCompat.getColor(it, R.color.sure_background_color))
            } else {
                this.requireView().findViewById<EdelButton>(R.id.stop_motion_abort)?.setText("ABORT")
                this.requireView().findViewById<EdelButton>(R.id.stop_motion_abort)?.setTextColor(ContextCompat.getColor(it, R.color.gray))
                this.requireView().findViewById<EdelButton>(R.id.stop_motion_abort)?.setBackgroundResource(R.drawable.button_background_gradient)
            }
        }
    }

    /**
     * The counter is built from two spans: for example, until 12 and total 48 give "12" in the
     * primary colour followed by " / 48" in gray.
     */
    private fun updateUI(stopmotionStatus: EdelStopMotionStatus) {
        context?.let {
            val sb = SpannableStringBuilder()

            var string = String.format(Locale.ENGLISH, "%d", stopmotionStatus.shotCounterUntil)
            var spannable = SpannableString(string)
            val color = ContextCompat.getColor(it, R.color.colorPrimary)
            spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, 0)

            sb.append(spannable)

            string = String.format(Locale.ENGLISH, " / %d", stopmotionStatus.shotCounterTotal)
            spannable = SpannableString(string)
            val colorGray = ContextCompat.getColor(it, R.color.gray)
            spannable.setSpan(ForegroundColorSpan(colorGray), 0, spannable.length, 0)

            sb.append(spannable)

            this@StopMotionFragment.requireView().findViewById<TextView>(R.id.stop_motion_frame_text)?.setText(sb, TextView.BufferType.SPANNABLE)
        }

        // Int divided by Double keeps the fraction: 12 / 48.0 = 0.25, shown as "%25" because %%
        // prints a literal percent before the number. With a total of 0, a positive until gives
        // Infinity (FINISHED), while 0/0 gives NaN, which fails the test and prints "%0".
        val progress = stopmotionStatus.shotCounterUntil / stopmotionStatus.shotCounterTotal.toDouble()
        if (progress >= 1.0) {
            this@StopMotionFragment.requireView().findViewById<TextView>(R.id.stop_motion_progress_text)?.setText("FINISHED")
        } else {
            this@StopMotionFragment.requireView().findViewById<TextView>(R.id.stop_motion_progress_text)?.setText(String.format(Locale.ENGLISH, "%%%d", (100 * progress).toInt()))
        }

        // A width of 0 lets the parent LinearLayout size the bar by weight, and the weight equals
        // progress, for example 0.25.
        val param = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        param.weight = progress.toFloat()
        this@StopMotionFragment.requireView().findViewById<ImageView>(R.id.stop_motion_progress)?.setLayoutParams(param)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Cancels the pending reset and clears the flag, so a recreated view starts with a plain ABORT
     * button.
     */
    override fun onDestroyView() {
        abortHandler.removeCallbacksAndMessages(null)
        abortClicked = false
        super.onDestroyView()
    }

    override fun refresh() {
        val generalStatus = EdelStateManager.generalStatus
        val stopMotionStatus = EdelStateManager.stopMotionStatus

        // Without a stop-motion status, nothing is redrawn and the buttons keep their current
        // states.
        if (stopMotionStatus != null) {
            updateUI(stopMotionStatus)

            if (generalStatus != null && generalStatus.state == EdelState.STOP_MOTION_PROCESSING) {
                requireView().findViewById<EdelButton>(R.id.stop_motion_capture_next)?.isEnabled = false
                requireView().findViewById<EdelButton>(R.id.stop_motion_capture_stay)?.isEnabled = false
            } else {
                requireView().findViewById<EdelButton>(R.id.stop_motion_capture_next)?.isEnabled = true
                requireView().findViewById<EdelButton>(R.id.stop_motion_capture_stay)?.isEnabled = true
            }

            // This check runs after the enable branch so it overrides it: once until >= total,
            // go-to-next is disabled while capture-and-stay follows the processing state.
            if (stopMotionStatus.shotCounterUntil >= stopMotionStatus.shotCounterTotal) {
                requireView().findViewById<EdelButton>(R.id.stop_motion_capture_next)?.isEnabled = false
            }
        }
    }
}
