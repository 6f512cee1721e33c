/*
 * Callbacks for gestures and buttons on a TargetCellView, each passing the cell that raised it.
 */
package com.lornetec.edelkroneapp.listeners

import com.lornetec.edelkroneapp.components.TargetCellView

interface TargetClickListener {
    fun cameraClicked(targetView: TargetCellView)
    fun targetDoubleTapped(targetView: TargetCellView)
    fun targetDoneClicked(targetView: TargetCellView)
    fun targetClicked(targetView: TargetCellView)
    fun targetLongClicked(targetView: TargetCellView)
    /**
     * Gets a target index and nullable id rather than the cell.
     */
    fun infoClicked(targetIndex: Int, uniqueId: Long?)
    /**
     * The cell's Delete button: empties the slot.
     */
    fun deleteClicked(targetView: TargetCellView)
}
