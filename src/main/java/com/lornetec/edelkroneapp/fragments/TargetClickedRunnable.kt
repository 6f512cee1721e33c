/*
 * Handles a short tap on a slot cell, acting as a toggle based on the cell's mode and the latest
 * general status. When the device is already moving to or holding that slot, the matching abort or
 * disengage command is queued. Otherwise a go-to command for that slot is queued and the move is
 * logged through Utils. All commands are queued with false as the second argument, and a null
 * status makes the run do nothing.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.Target
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.TargetCellView
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.util.Utils

/**
 * Runnable clicked when a Target in MainFragment is touched
 */
internal class TargetClickedRunnable(private val fragment: MainFragment, private val targetView: TargetCellView, private val target: Target) :
    Runnable {

    override fun run() {
        // Clears loopStartTargetView before anything else, even when the status turns out to be
        // null.
        fragment.loopStartTargetView = null
        val status = EdelStateManager.generalStatus
        status?.let {
            when (targetView.mode) {
                TargetCellView.TargetMode.KEYFRAME -> {
                    // A keypose move counts as belonging to this slot when the slot is either its
                    // aim or its start index, so tapping either end of a running move aborts it.
                    if (status.state == EdelState.KEYPOSE_MOVING && (status.currentKeyposeAimIndex == target.targetIndex || status.currentKeyposeStartIndex == target.targetIndex)) {
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.abortKeypose(), false)
                    } else {
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.goToKeypose(
                                    -1,
                                    target.targetIndex,
                                    false,
                                    false
                                ),
                            false
                        )
                        Utils.goToPose(
                            fragment.context,
                            -1,
                            target.targetIndex, false, EdelStateManager.speed,
                            EdelStateManager.accelerationIn, -1.0f
                        )
                    }
                }
                TargetCellView.TargetMode.TARGET -> {
                    // Tapping the slot of a locked target releases it, while a tap on a different
                    // slot moves to that slot instead.
                    if (status.state == EdelState.TARGET_LOCKED && status.currentTargetIndex == target.targetIndex) {
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.targetDisengage(), false)
                    } else if (status.state == EdelState.TARGET_TRANSITION && status.currentTargetIndex == target.targetIndex) {
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.abortTargetTransition(), false)
                    } else {
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.goToTarget(
                                    target.targetIndex,
                                    false,
                                    false
                                ),
                            false
                        )
                        Utils.goToTarget(
                            fragment.context,
                            target.targetIndex, EdelStateManager.speed, false
                        )
                    }
                }
                TargetCellView.TargetMode.POSITION -> {
                    // The slot being moved toward depends on the sign of remoteMoveRatio: a ratio
                    // of 0.5 or 0 picks currentRemotePosAimIndex, while -0.5 picks
                    // currentRemotePosStartIndex.
                    val moveTarget: Int = if (status.remoteMoveRatio >= 0) {
                        status.currentRemotePosAimIndex
                    } else {
                        status.currentRemotePosStartIndex
                    }
                    // Only a SLIDING remote state toward this same slot leads to an abort; any
                    // other state, or a slide toward another slot, starts a new move.
                    if (status.remoteState == EdelState.SLIDING && moveTarget == target.targetIndex) {
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.remotePositionMoveAbort(), false)
                    } else {
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.remotePositionMove(
                                    -1,
                                    target.targetIndex,
                                    false
                                ),
                            false
                        )
                        // The log passes true and 1.0f where the keyframe branch passes false and
                        // EdelStateManager.speed.
                        Utils.moveSliderPosition(
                            fragment.context, -1, target.targetIndex,
                            true, 1.0f, EdelStateManager.accelerationIn, -1.0f
                        )
                    }
                }
                else -> {
                }
            }
        }
    }
}
