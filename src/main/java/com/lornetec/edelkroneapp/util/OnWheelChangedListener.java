package com.lornetec.edelkroneapp.util;

/**
 * Wheel changed listener interface.
 * <p>The onDeltaChanged() method is called whenever the wheel position changes by some amount.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when the wheel position changed
     * @param wheel the wheel view whose state has changed
     * @param delta the amount of the change
     */
    void onDeltaChanged(WheelView wheel, int delta);
}
