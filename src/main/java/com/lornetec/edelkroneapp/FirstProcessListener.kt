/*
 * Keeps the activity full screen: when system bars reappear it schedules goFullScreen after two
 * seconds, and cancels pending work once they hide.
 */
package com.lornetec.edelkroneapp

import android.os.Handler
import android.view.View

internal class FirstProcessListener(private val activity: MainActivity, private val fullScreenHandler: Handler) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(flags: Int) {
        if ((flags and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            fullScreenHandler.postDelayed({
                activity.goFullScreen()
            }, 2000)
        } else {
            // Clears every pending callback and message on this handler, not only ones posted
            // here.
            fullScreenHandler.removeCallbacksAndMessages(null)
        }
    }
}
