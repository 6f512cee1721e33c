package com.lornetec.edelkroneapp.fragments

import android.view.MotionEvent
import android.view.View

/**
 * Simple class for touch listening on background focus view.
 *
 */
internal class FocusBackgroundTouchListener(
        private val mainFragment: MainFragment,
        private val target: Boolean) : View.OnTouchListener {

    /**
     * Every touch is handed to the fragment's focus gesture detector, and its result decides
     * whether the event is consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean = mainFragment.focusGestureDetector.onTouchEvent(event)
}
