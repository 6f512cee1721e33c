/*
 * Handles the stop-motion button by first calling the fragment's abort and then reading the shared
 * status from EdelStateManager. In keypose or target mode it refuses to convert unless at least
 * two slots are flagged valid, showing a Toast instead. Otherwise it sends CONVERT_TO_STOP_MOTION
 * to the fragment's listener. Utils.buttonTap is called with "Stopmotion" whether the request is
 * refused or sent.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import android.widget.Toast
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.util.Utils

class ConvertToStopmotionClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.abort()
        val tmpStatus = EdelStateManager.generalStatus
        // With no status yet, both slot checks are skipped and the command is still forwarded.
        if (null != tmpStatus) {
            if (tmpStatus.uiState == EdelUIState.KEYPOSE) {
                // Counts entries equal to 1: keyposeValid [1,0,1] gives 2 and passes, while
                // [1,0,0] gives 1 and is refused.
                val anyValidSlots = tmpStatus.keyposeValid.filter { keyPoseSlot -> keyPoseSlot.toInt() == 1 }
                if (anyValidSlots.size < 2) {
                    Toast.makeText(fragment.context, "Make sure at least two slots are set", Toast.LENGTH_SHORT).show()
                    Utils.buttonTap(fragment.context, "Stopmotion", null)
                    return
                }
            }
            if (tmpStatus.uiState == EdelUIState.TARGET_MODE) {
                val anyValidSlots = tmpStatus.remotePosValid.filter { remotePos -> remotePos.toInt() == 1 }
                if (anyValidSlots.size < 2) {
                    Toast.makeText(fragment.context, "Make sure at least two of the three slider position slots are set", Toast.LENGTH_SHORT).show()
                    Utils.buttonTap(fragment.context, "Stopmotion", null)
                    return
                }
            }
        }
        // Nothing is sent if the fragment has no listener, but the tap is still reported below.
        val listener = fragment.mListener
        listener?.onFragmentInteraction(EdelFragmentCommand.CONVERT_TO_STOP_MOTION)
        Utils.buttonTap(fragment.context, "Stopmotion", null)
    }
}
