package com.lornetec.edelkroneapp.util;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when scrolling started
 * <p>The onScrollingFinished() method is called when scrolling ended
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
