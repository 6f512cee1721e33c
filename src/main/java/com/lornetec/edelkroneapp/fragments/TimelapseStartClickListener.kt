/*
 * Validates the timelapse settings when start is tapped and, if they pass, confirms with the user
 * before starting. On confirm it queues a start command for the connected device and records the
 * run through Utils.startTimelapse. A non-positive duration, or a failed shutter check on a
 * non-dynamic timelapse, stops with a toast. Otherwise the warp curves are read from two
 * WarperViews and one of two dialogs opens. Dynamic timelapses not launched for recording get a
 * notice with the computed shortest interval; all others get a shutter-speed reminder popup. The
 * isKeyposeMode Ref may be cleared here, so that change outlasts this click.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.WarperView
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelStatus
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.entities.StaticVariables
import com.lornetec.edelkroneapp.util.Utils
import java.util.Arrays
import kotlin.jvm.internal.Ref

internal class TimelapseStartClickListener(
    private val fragment: TimelapseStartFragment,
    private val status: EdelStatus?,
    private val isKeyposeMode: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Zero counts as invalid too, so a duration must be at least one second to go on.
        if (fragment.durationSeconds <= 0) {
            Toast.makeText(fragment.context, "Duration should be greater than 0", Toast.LENGTH_SHORT).show()
        } else if (!fragment.checkShutterValue() && !fragment.isDynamic) {
            var isPanPro = false
            val generalStatus = EdelStateManager.generalStatus
            if (generalStatus != null) {
                // A non-empty pan pro pairing type or a Jib Plus configuration selects the larger
                // 3.5 s margin in the message. With no general status the flag stays false and 1.5
                // s is shown.
                if (ManualConnectionFragment.panProPairingType != "" || EdelDevice.isConfigurationHaveJibPlus(generalStatus.configuration)) {
                    isPanPro = true
                } else {
                    isPanPro = false
                }
            }
            Toast.makeText(fragment.context, java.lang.String.format("Diffrence between shutter speed and interval should be greater than %s", if (isPanPro) "3.5" else "1.5"), Toast.LENGTH_SHORT).show()
        } else {
            // The computed data is used below only for its intervalCalculatedSec in the dynamic
            // notice.
            val timelapseData = fragment.calculateTimelapseAndGetData()
            // Both curves default to eight points of 0.5. These defaults remain whenever a warper
            // view is missing or returns null values.
            var motionWarp = FloatArray(8)
            for (i in 0 until 8) {
                motionWarp[i] = 0.5f
            }
            var timeWarp = FloatArray(8)
            for (i in 0 until 8) {
                timeWarp[i] = 0.5f
            }
            val rampingWarpView = fragment.requireView().findViewById<View>(R.id.timelapse_ramping_warper) as WarperView?
            if (rampingWarpView != null) {
                val values = rampingWarpView.getValues()
                if (values != null) {
                    motionWarp = values
                }
            }
            val linearWarpView = fragment.requireView()
                .findViewById<View>(R.id.timelapse_dynamic_warper) as WarperView?
            if (linearWarpView != null) {
                val values = linearWarpView.getValues()
                if (values != null) {
                    timeWarp = values
                }
            }
            // Target mode forces keypose off; because the flag is a shared Ref, the cleared value
            // persists after this click.
            if (status != null && status.uiState === EdelUIState.TARGET_MODE) {
                isKeyposeMode.element = false
            }
            // Missing arguments count as a normal, non-record launch.
            val isRecordTimelapse = if (fragment.getArguments() != null) {
                fragment.getArguments()!!.getBoolean(TimelapseStartFragment.IS_RECORD_TIMELAPSE_KEY, false)
            } else {
                false
            }
            // Only dynamic, non-record runs get the interval notice; record runs and
            // fixed-interval runs take the popup branch.
            if (fragment.isDynamic && !isRecordTimelapse) {
                val context = fragment.context
                if (context != null) {
                    val builder = AlertDialog.Builder(context)
                    // The interval is printed with six decimals, so 2.5 becomes "2.500000" in the
                    // default locale's number format.
                    val message = java.lang.String.format("%.6f", timelapseData.intervalCalculatedSec)
                    // getShutterValue turns the computed interval into an index into
                    // shutterTitles, naming the slowest shutter the user should use.
                    builder.setMessage("The calculated shortest interval for this timelapse is " + message + " seconds."
                            + "  Make sure you set your cameras shutter speed at most " + StaticVariables.shutterTitles[fragment.getShutterValue(timelapseData.intervalCalculatedSec)] + " value.")
                    // The device command gets -1.0f as its interval in this branch. Frames come
                    // from fps × play time when play time is active, else record minutes × 60 /
                    // interval, truncated: 10 min at 2 s gives 300. Shutter speed is scaled by
                    // 1000, so 0.5 becomes 500.
                    builder.setPositiveButton("OK") { dialog, which ->
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.startTimelapse(fragment.durationSeconds,
                                fragment.startSeconds, timeWarp, motionWarp, fragment.isMotionWarpEnabled,
                                if (fragment.playTimeActive) fragment.fpsValue * fragment.playTime else (fragment.recordTime * 60 / fragment.setTheInterval).toInt(),
                                -1.0f, isKeyposeMode.element, fragment.selectedTimelapseStartPosIndex,
                                fragment.selectedTimelapseendPosIndex, fragment.lastSelectedTargetPosIndex, (fragment.shutterSpeed * 1000).toLong()), true)
                        // Arrays.toString prints 0.0001f as "1.0E-4"; that exact text is rewritten
                        // in plain decimal form, while any other exponent form is left unchanged.
                        val motionMapStr = Arrays.toString(motionWarp).replace("1.0E-4", "0.0001", false)
                        val timeMapStr = Arrays.toString(timeWarp).replace("1.0E-4", "0.0001", false)
                        val context = fragment.context
                        if (context != null) {
                            val keyposeStartIndex: Int
                            val keyposeAimIndex: Int
                            val sliderStartIndex: Int
                            val sliderAimIndex: Int

                            // Keypose mode takes the last selected start and end positions and
                            // sets the slider indices to -1. Otherwise the slider uses the
                            // timelapse start and end indices and the keypose indices are -1.
                            if (isKeyposeMode.element) {
                                keyposeStartIndex = fragment.lastSelectedStartPosIndex
                            } else {
                                keyposeStartIndex = -1
                            }
                            if (isKeyposeMode.element) {
                                keyposeAimIndex = fragment.lastSelectedEndPosIndex
                            } else {
                                keyposeAimIndex = -1
                            }
                            if (isKeyposeMode.element) {
                                sliderStartIndex = -1
                            } else {
                                sliderStartIndex = fragment.selectedTimelapseStartPosIndex
                            }
                            if (isKeyposeMode.element) {
                                sliderAimIndex = -1
                            } else {
                                sliderAimIndex = fragment.selectedTimelapseendPosIndex
                            }
                            // The record gets duration in seconds (minutes × 60) and a fixed 0.0.
                            // Its frame count is rounded rather than truncated, and its shutter
                            // value is scaled by 1000 to an Int.
                            Utils.startTimelapse(context, keyposeStartIndex, keyposeAimIndex, sliderStartIndex, sliderAimIndex, fragment.lastSelectedTargetPosIndex, fragment.fpsValue, 0.0, fragment.recordTime * 60, fragment.isMotionWarpEnabled,
                                    if (fragment.playTimeActive) fragment.playTime * fragment.fpsValue else Math.round(fragment.recordTime * 60 / fragment.setTheInterval),
                                    fragment.setTheInterval.toDouble(), motionMapStr, timeMapStr, (fragment.shutterSpeed * 1000).toInt(), false)
                        }
                        // The notice closes only after both the command and the record have been
                        // issued.
                        dialog.dismiss()
                    }
                    // BACK closes the notice without sending anything.
                    builder.setNegativeButton("BACK", null as DialogInterface.OnClickListener?)
                    val alert = builder.create()
                    alert.show()
                }
            } else {
                // A valid recording clears both slider indices to -1 before they reach the command
                // and the record.
                if (status != null && status.recordValid) {
                    fragment.selectedTimelapseStartPosIndex = -1
                    fragment.selectedTimelapseendPosIndex = -1
                }
                // This branch requires an attached fragment, because the context is
                // force-unwrapped and throws when null.
                val builder = AlertDialog.Builder(fragment.context!!)
                val inflater = LayoutInflater.from(fragment.context)
                val dialogLayout = inflater.inflate(R.layout.remember_choice_popup, null)
                (dialogLayout.findViewById<View>(R.id.checkbox_linear_layout) as LinearLayout).visibility = View.GONE
                (dialogLayout.findViewById<View>(R.id.remember_choice_popup_message) as TextView).text = "You must pick your camera\u2019s shutter speed from the list so that the system knows how long it should stay stable after triggering" +
                        " a shot. After your exposure is completed, it will move to the next position within remaining interval duration."
                builder.setView(dialogLayout)
                // Not cancelable, so back or outside taps do nothing; only the done button or the
                // close icon closes it.
                builder.setCancelable(false)
                val alert = builder.create()
                (dialogLayout.findViewById<View>(R.id.remember_choice_popup_done_button) as EdelButton).setOnClickListener {
                    // Same command as the dynamic branch, except the real setTheInterval is passed
                    // instead of -1.0f.
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.startTimelapse(fragment.durationSeconds,
                            fragment.startSeconds, timeWarp, motionWarp, fragment.isMotionWarpEnabled,
                            if (fragment.playTimeActive) fragment.fpsValue * fragment.playTime else (fragment.recordTime * 60 / fragment.setTheInterval).toInt(),
                            fragment.setTheInterval, isKeyposeMode.element, fragment.selectedTimelapseStartPosIndex,
                            fragment.selectedTimelapseendPosIndex, fragment.lastSelectedTargetPosIndex, (fragment.shutterSpeed * 1000).toLong()), true)
                    // Same plain-decimal rewrite of 0.0001 as in the dynamic branch.
                    val motionMapStr = Arrays.toString(motionWarp).replace("1.0E-4", "0.0001", false)
                    val timeMapStr = Arrays.toString(timeWarp).replace("1.0E-4", "0.0001", false)
                    val context = fragment.context
                    if (context != null) {
                        val keyposeStartIndex: Int
                        val keyposeAimIndex: Int
                        val sliderStartIndex: Int
                        val sliderAimIndex: Int
                        // Same keypose versus slider index split as the dynamic branch, with -1
                        // for the unused pair.
                        if (isKeyposeMode.element) {
                            keyposeStartIndex = fragment.lastSelectedStartPosIndex
                        } else {
                            keyposeStartIndex = -1
                        }
                        if (isKeyposeMode.element) {
                            keyposeAimIndex = fragment.lastSelectedEndPosIndex
                        } else {
                            keyposeAimIndex = -1
                        }
                        if (isKeyposeMode.element) {
                            sliderStartIndex = -1
                        } else {
                            sliderStartIndex = fragment.selectedTimelapseStartPosIndex
                        }
                        if (isKeyposeMode.element) {
                            sliderAimIndex = -1
                        } else {
                            sliderAimIndex = fragment.selectedTimelapseendPosIndex
                        }
                        Utils.startTimelapse(context, keyposeStartIndex, keyposeAimIndex, sliderStartIndex, sliderAimIndex,
                                fragment.lastSelectedTargetPosIndex, fragment.fpsValue, 0.0,
                                fragment.recordTime * 60, fragment.isMotionWarpEnabled,
                                if (fragment.playTimeActive) fragment.playTime * fragment.fpsValue else Math.round(fragment.recordTime * 60 / fragment.setTheInterval),
                                fragment.setTheInterval.toDouble(), motionMapStr, timeMapStr,
                                (fragment.shutterSpeed * 1000).toInt(), false)
                    }
                    // The popup is dismissed after starting, reusing the alert created before the
                    // listeners were attached.
                    alert.dismiss()
                }
                (dialogLayout.findViewById<View>(R.id.remember_choice_popup_close) as ImageView).setOnClickListener { alert.dismiss() }
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                if (alert.window != null) {
                    alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                alert.show()
            }
        }
    }

}
