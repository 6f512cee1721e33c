/*
 * Shows the progress of a 360 pan and lets the user shoot the next photo or abort the run. The
 * center button queues a move-and-shoot command on the connected device. The abort button needs
 * two taps within 5 seconds. The first tap arms it and posts a delayed reset on abortHandler. The
 * second tap cancels that reset and queues the abort command. refresh() reads mode360Status and
 * generalStatus from EdelStateManager. It rebuilds the colored "Photo X of Y" line and sets the
 * center button for automatic or manual shooting.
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
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

class Pan360StatusFragment : EdelFragment() {

    /**
     * True from the first abort tap until the 5-second reset runs; while true, the next tap sends
     * the abort instead of arming again.
     */
    var isAbortClicked: Boolean = false
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds the fragment; it
     * only carries the abort reset so that removeCallbacksAndMessages(null) can cancel it.
     */
    val abortHandler = Handler()

    private var mListener: OnFragmentInteractionListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pan360_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every tap queues a move-and-shoot; in automatic mode refresh() turns off user
        // interaction on this button, so taps are expected only in manual mode.
        requireView().findViewById<EdelButton>(R.id.pan360_center_button).setOnClickListener {
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.mode360MoveAndShoot())
        }
        // Two-step confirmation: the first tap shows "SURE?" on a blue background, and a second
        // tap within 5000 ms performs the abort.
        requireView().findViewById<EdelButton>(R.id.pan360_status_abort_button).setOnClickListener {
            if (!this.isAbortClicked) {

                this.isAbortClicked = true

                requireView().findViewById<EdelButton>(R.id.pan360_status_abort_button).setBackgroundResource(R.drawable.target_cell_blue_bg)
                requireView().findViewById<EdelButton>(R.id.pan360_status_abort_button).setText("SURE?")
                requireView().findViewById<EdelButton>(R.id.pan360_status_abort_button).setTextColor(this.getColor(android.R.color.black))

                // The reset uses the nullable view rather than requireView() because the view may
                // already be destroyed when the 5000 ms delay ends, and requireView() would throw
                // then.
                this.abortHandler.postDelayed({

                    this.isAbortClicked = false

                    this.view?.findViewById<EdelButton>(R.id.pan360_status_abort_button)?.setBackgroundResource(R.drawable.button_background_gradient_dark)
                    this.view?.findViewById<EdelButton>(R.id.pan360_status_abort_button)?.setText("ABORT")
                    this.view?.findViewById<EdelButton>(R.id.pan360_status_abort_button)?.setTextColor(this.getColor(R.color.gray))

                }, 5000)

            } else {

                // Cancels the pending reset so it cannot repaint the button after the abort has
                // been sent.
                this.abortHandler.removeCallbacksAndMessages(null)

                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.mode360Abort())

                // Utils.stop360 is only called while the fragment still has a context.
                this.context?.let{ Utils.stop360(it) }

            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement OnFragmentInteractionListener fails at once
        // with a RuntimeException.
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
     * Returns 0 when detached; as an ARGB color int that is fully transparent, so text colored
     * then would be invisible.
     */
    fun getColor(resourceId: Int): Int {
        val c: Context? = this.context
        if (c != null) {
            return ContextCompat.getColor(c, resourceId)
        } else {
            return 0
        }
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360_STATUS

    /**
     * Does nothing while mode360Status is null. For example, shotCountUntil 3 and shotCountTotal
     * 12 render "Photo 3 of 12", with "Photo " and " of " in gray and both numbers in the accent
     * color.
     */
    override fun refresh() {

        val mode360Status = EdelStateManager.mode360Status
        val generalStatus = EdelStateManager.generalStatus

        if (mode360Status != null) {

            val spannableStringBuilder = SpannableStringBuilder()

            val spannableStringFirst = SpannableString("Photo ")
            // String.format uses the default locale, so the digits follow the device locale.
            val spannableStringSecond = SpannableString(String.format("%d", mode360Status.shotCountUntil))
            val spannableStringThird = SpannableString(" of ")
            val spannableStringFourth = SpannableString(String.format("%d", mode360Status.shotCountTotal))

            spannableStringFirst.setSpan(ForegroundColorSpan(this.getColor(R.color.gray)), 0, spannableStringFirst.length, 0)
            spannableStringSecond.setSpan(ForegroundColorSpan(this.getColor(R.color.colorAccent)), 0, spannableStringSecond.length, 0)
            spannableStringThird.setSpan(ForegroundColorSpan(this.getColor(R.color.gray)), 0, spannableStringThird.length, 0)
            spannableStringFourth.setSpan(ForegroundColorSpan(this.getColor(R.color.colorAccent)), 0, spannableStringFourth.length, 0)

            spannableStringBuilder
                .append(spannableStringFirst)
                .append(spannableStringSecond)
                .append(spannableStringThird)
                .append(spannableStringFourth)

            // BufferType.SPANNABLE keeps the color spans on the text instead of flattening them to
            // plain characters.
            requireView().findViewById<AppCompatTextView>(R.id.pan360_status_photo_count_text)?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

            // In automatic mode the button shows "IN PROGRESS" and ignores touches; in manual mode
            // it invites the next shot.
            if (mode360Status.isAutomatic) {

                requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setBackgroundResource(R.drawable.lens_learning_blue_background)
                requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setText("IN\nPROGRESS")
                requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setTextColor(this.getColor(R.color.colorAccent))
                requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setUserInteractionEnabled(false)

            } else {

                requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setBackgroundResource(R.drawable.target_cell_blue_bg)
                requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setText("TAKE PHOTO\nGO TO NEXT")
                requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setTextColor(this.getColor(android.R.color.black))
                requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setEnabled(true)

                // Disabled only while the device reports MODE_360_PROCESSING; a null generalStatus
                // leaves it enabled.
                if (generalStatus != null && generalStatus.state == EdelState.MODE_360_PROCESSING) {
                    requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setEnabled(false)
                } else {
                    requireView().findViewById<EdelButton>(R.id.pan360_center_button)?.setEnabled(true)
                }
            }

        }
    }

}
