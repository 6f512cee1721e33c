/*
 * Mirrors the wheel's scroll state into MainFragment.wheelScrolled: it becomes false when
 * scrolling starts and true once scrolling finishes.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.util.OnWheelScrollListener
import com.lornetec.edelkroneapp.util.WheelView

class MainFragmentScrolledListener(private val fragment: MainFragment) : OnWheelScrollListener {
    override fun onScrollingFinished(wheel: WheelView) {
        fragment.wheelScrolled = true
    }

    override fun onScrollingStarted(wheel: WheelView) {
        fragment.wheelScrolled = false
    }
}
