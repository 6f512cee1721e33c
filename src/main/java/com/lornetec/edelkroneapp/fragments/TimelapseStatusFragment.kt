/*
 * Shows the progress of a running timelapse and sends pause, resume and abort commands through
 * EdelBluetoothManager's command queue. refresh() reads EdelStateManager.timelapseStatus, sets the
 * playing flag and the stop button's label, works out elapsed minutes and passes frame counts and
 * minutes to the setters that fill the progress bar and the day, hour and minute fields. Abort
 * needs a second tap within 3 seconds: abortClicked and abortHandler hold that pending state,
 * updateAbortButton redraws it, and onDestroyView clears both. A behind-the-scenes dialog opens a
 * Remote Config link in Instagram, falling back to a second link.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelAppCompatTextView
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Locale

class TimelapseStatusFragment : EdelFragment() {
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Mirrors the device's pause flag as last read by refresh; the stop button reads it to pick
     * pause or resume, and it is true until the first refresh.
     */
    private var playing = true
    /**
     * True between the first abort tap and either the confirming tap or the 3-second reset.
     */
    var abortClicked = false
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the reset runnable
     * runs on that thread.
     */
    val abortHandler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_timelapse_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A second tap within 3 seconds confirms the abort
        requireView().findViewById<EdelButton>(R.id.timelapse_abort)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (abortClicked) {
                    // Drops the pending reset so it cannot flip abortClicked back after the abort
                    // has been sent.
                    abortHandler.removeCallbacksAndMessages(null)
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.timelapseAbort(), false)
                    context?.let { context -> Utils.stopTimelapse(context) }
                } else {
                    // First tap only arms the button; the posted runnable disarms it after 3000 ms
                    // and redraws the normal look.
                    abortClicked = true
                    abortHandler.postDelayed(object : Runnable {
                        override fun run() {
                            abortClicked = false
                            updateAbortButton()
                        }
                    }, 3000)
                }

                // Runs after both branches, so the confirm look appears right after the first tap;
                // after a confirming tap abortClicked stays true, so the confirm look remains.
                updateAbortButton()
            }
        })

        requireView().findViewById<EdelButton>(R.id.timelapse_stop).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only queues the command; playing and the label change when a later refresh
                // reports the device's new isPaused value.
                if (playing) {
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.timelapsePause())
                    Utils.buttonTap(context, "Pause Timelapse", null)
                } else {
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.timelapseResume())
                    Utils.buttonTap(context, "Resume Timelapse", null)
                }
            }
        })

        requireView().findViewById<EdelImageButton>(R.id.timelapse_bts_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context?.let { context ->
                    val dialogBuilder = AlertDialog.Builder(context)
                    // Inflated with no parent; the dialog sizes the view when it is shown.
                    val dialogView: View = layoutInflater.inflate(R.layout.timelapse_bts_dialog, null)
                    dialogBuilder.setView(dialogView)
                    val closeButton = dialogView.findViewById<ImageButton>(R.id.timelapse_bts_close_button)
                    val btsImageLayout = dialogView.findViewById<LinearLayout>(R.id.timelapse_bts_image)
                    val dialog = dialogBuilder.create()
                    closeButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                    btsImageLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                            val defaultAppUri: String = firebaseRemoteConfig.getString("timelapse_bts_link_android")
                            val alternativeUri: String = firebaseRemoteConfig.getString("timelapse_bts_alternate_link")

                            // Tries the first link in the Instagram package; if that app is
                            // missing, ActivityNotFoundException sends the second link to any app
                            // that handles it.
                            try {
                                val intent: Intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(defaultAppUri)
                                intent.setPackage("com.instagram.android")
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(alternativeUri)))
                            }
                            // Dismissal is reached after either branch, as long as the fallback
                            // start does not throw.
                            dialog.dismiss()
                        }

                    })
                    dialog.show()
                }
            }

        })
    }

    /**
     * Progress is the frame ratio, e.g. 30 of 120 gives 0.25, shown as "25%" and used as the bar's
     * weight.
     */
    private fun setCurrentFrame(currentFrame: Long, maxFrame: Long) {
        val progress: Double = currentFrame.toDouble() / maxFrame.toDouble()

        context?.let { context ->
            val tb = SpannableStringBuilder()

            // Current frame is drawn in the primary colour and " / max" in gray, built as one
            // spannable so both colours show in a single view.
            val str1 = SpannableString(String.format(Locale.ENGLISH, "%d", currentFrame))
            str1.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, str1.length, 0)

            val str2 = SpannableString(String.format(Locale.ENGLISH, " / %d", maxFrame))
            str2.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray)), 0, str2.length, 0)

            tb.append(str1)
            tb.append(str2)

            requireView().findViewById<EdelAppCompatTextView>(R.id.timelapse_frame_text)?.setText(tb, TextView.BufferType.SPANNABLE)
        }

        requireView().findViewById<TextView>(R.id.timelapse_progress_text)?.text = String.format(Locale.ENGLISH, "%.0f%%", progress * 100)

        // Width 0 lets the weight alone decide the bar's share of the row, relative to any sibling
        // weights in the layout.
        val progressLayoutPrams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        progressLayoutPrams.weight = progress.toFloat()

        requireView().findViewById<ImageView>(R.id.timelapse_progress)?.layoutParams = progressLayoutPrams
    }

    /**
     * Splits minutes into days, hours and minutes, e.g. 1565 gives 5 min, 1565/60=26 then 26%24=2
     * hours, and 26/24=1 day; days are not wrapped.
     */
    private fun setElapsedMinutes(minutes: Long) {
        requireView().findViewById<TextView>(R.id.time_elapsed_minutes)?.text = String.format(Locale.ENGLISH, "%02d min", minutes % 60)
        requireView().findViewById<TextView>(R.id.time_elapsed_hours)?.text = String.format(Locale.ENGLISH, "%02d hours", minutes / 60 % 24)
        requireView().findViewById<TextView>(R.id.time_elapsed_days)?.text = String.format(Locale.ENGLISH, "%02d days", minutes / 60 / 24)
    }

    /**
     * Same split as for elapsed time, applied to the remaining minutes.
     */
    private fun setRemainingMinutes(minutes: Long) {
        requireView().findViewById<TextView>(R.id.time_remaining_minutes)?.text = String.format(Locale.ENGLISH, "%02d min", minutes % 60)
        requireView().findViewById<TextView>(R.id.time_remaining_hours)?.text = String.format(Locale.ENGLISH, "%02d hours", minutes / 60 % 24)
        requireView().findViewById<TextView>(R.id.time_remaining_days)?.text = String.format(Locale.ENGLISH, "%02d days", minutes / 60 / 24)
    }

    /**
     * Each state sets text, text colour and background together so no part of the previous look is
     * left behind.
     */
    fun updateAbortButton() {
        context?.let { context ->
            if (abortClicked) {
                requireView().findViewById<EdelButton>(R.id.timelapse_abort)?.text = resources.getString(R.string.sure_question)
                requireView().findViewById<EdelButton>(R.id.timelapse_abort)?.setTextColor(ContextCompat.getColor(context, R.color.sure_text_color))
                requireView().findViewById<EdelButton>(R.id.timelapse_abort)?.setBackgroundColor(ContextCompat.getColor(context, R.color.sure_background_color))
            } else {
                requireView().findViewById<EdelButton>(R.id.timelapse_abort)?.text = resources.getString(R.string.text_abort)
                requireView().findViewById<EdelButton>(R.id.timelapse_abort)?.setTextColor(ContextCompat.getColor(context, R.color.gray))
                requireView().findViewById<EdelButton>(R.id.timelapse_abort)?.setBackgroundResource(R.drawable.button_background_gradient)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; any other host fails at attach time with
        // a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroyView() {
        // Cancels the reset runnable, which would otherwise call updateAbortButton after the view
        // is gone, where requireView throws.
        abortHandler.removeCallbacksAndMessages(null)
        abortClicked = false
        super.onDestroyView()
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_STATUS

    override fun refresh() {
        // Does nothing until a status has been received.
        EdelStateManager.timelapseStatus?.let { timelappseStatus ->
            if (timelappseStatus.isPaused == 0.toShort()) {
                playing = true
                requireView().findViewById<EdelButton>(R.id.timelapse_stop).text = resources.getString(R.string.text_pause)
            } else {
                playing = false
                requireView().findViewById<EdelButton>(R.id.timelapse_stop).text = resources.getString(R.string.text_resume)
            }
            // Wall-clock elapsed time minus paused time in whole minutes, e.g. 4000 s since start
            // with 400 s paused gives 3600/60 = 60.
            var elapsedMins: Long = (System.currentTimeMillis() / 1000 - timelappseStatus.startEpochSeconds - timelappseStatus.totalPauseSec) / 60
            // With no start time, elapsed is planned length minus remaining, e.g. 7200 s total
            // gives 120 and 1830 s remaining rounds to 31, so 89.
            if (timelappseStatus.startEpochSeconds.toInt() == 0) {
                elapsedMins = Math.round((timelappseStatus.howLongHereWeAreFor + timelappseStatus.postPoneSec) / 60.0) - Math.round(timelappseStatus.remainingTimeSec / 60.0)
            }
            setCurrentFrame(timelappseStatus.shotCounterUntil, timelappseStatus.shotCounterTotal)
            setElapsedMinutes(elapsedMins)
            // Remaining is planned minutes minus elapsed, e.g. 7200/60 - 89 = 31.
            setRemainingMinutes(Math.round((timelappseStatus.howLongHereWeAreFor + timelappseStatus.postPoneSec) / 60.0 - elapsedMins))
        }
    }
}
