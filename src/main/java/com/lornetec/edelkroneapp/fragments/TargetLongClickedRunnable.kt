/*
 * Saves the current position into an empty slot on a long press, choosing the save command by the
 * cell's mode. It acts only when the cell has no target, a status exists, no recording is valid or
 * running, the device is IDLE or TARGET_LOCKED and the remote is IDLE; otherwise it only clears
 * loopStartTargetView.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.TargetCellView
import com.lornetec.edelkroneapp.device.EdelState

/**
 * Runnable clicked when a Target in MainFragment is long touched
 */
internal class TargetLongClickedRunnable(private val fragment: MainFragment, private val targetView: TargetCellView) : Runnable {
    override fun run() {
        fragment.loopStartTargetView = null
        val status = EdelStateManager.generalStatus
        if (targetView.target == null && status != null && !status.recordValid && !status.recordRunning && (status.state == EdelState.IDLE || status.state == EdelState.TARGET_LOCKED) && status.remoteState == EdelState.IDLE) {
            fragment.abort()
            // In TARGET mode a held lock is released first, so the disengage command is queued
            // ahead of the save.
            if (targetView.mode === TargetCellView.TargetMode.TARGET && status.state === EdelState.TARGET_LOCKED) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.targetDisengage(), false)
            }
            when (targetView.mode) {
                TargetCellView.TargetMode.KEYFRAME -> {
                    targetView.let {
                        val cmd1 = EdelBluetoothManager.connectedEdelDevice.saveKeypose(targetView.targetIndex)
                        EdelBluetoothManager.addCommand(cmd1, false)
                    }
                }
                TargetCellView.TargetMode.TARGET -> {
                    targetView.let {
                        val cmd2 =
                            if (status.haveLaserModule) {
                                EdelBluetoothManager.connectedEdelDevice.saveTargetWithLaser(targetView.targetIndex, 0)
                            } else {
                                EdelBluetoothManager.connectedEdelDevice.saveTargetWithWithoutFocus(targetView.targetIndex, 0)
                            }
                        EdelBluetoothManager.addCommand(cmd2, false)
                    }
                }
                TargetCellView.TargetMode.POSITION -> {
                    targetView.let {
                        val cmd3 = EdelBluetoothManager.connectedEdelDevice.remotePositionStore(targetView.targetIndex)
                        EdelBluetoothManager.addCommand(cmd3, false)
                    }
                }
                else -> {}
            }
        }
    }
}
