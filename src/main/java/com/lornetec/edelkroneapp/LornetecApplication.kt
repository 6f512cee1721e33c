/*
 * Sets up the application process. On creation it keeps a reference to itself and starts Instabug
 * with user-step and repro-step tracking, opened by shaking the device or taking a screenshot. It
 * then turns off Instabug replies. A companion flag records whether an activity is in the
 * foreground.
 */
package com.lornetec.edelkroneapp

import com.instabug.chat.Replies
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import com.instabug.library.visualusersteps.State
import com.orm.SugarApp

class LornetecApplication : SugarApp() {

    private var mContext: LornetecApplication? = null

    fun getContext(): LornetecApplication? {
        return mContext
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this

        // Initialize the SDK before you start using it
        Instabug.Builder(this, "YOUR_INSTABUG_APP_TOKEN")
            .setTrackingUserStepsState(Feature.State.ENABLED)
            .setReproStepsState(State.ENABLED)
            .setInvocationEvents(InstabugInvocationEvent.SHAKE, InstabugInvocationEvent.SCREENSHOT)
            .build()

        Replies.setState(Feature.State.DISABLED)
    }

    companion object {
        /**
         * This flag is process-wide and false until activityResumed is first called. It only
         * reflects the last resume or pause call, so every activity has to call both for it to
         * stay accurate.
         */
        private var activityVisible: Boolean = false
        val isActivityVisible: Boolean
            get() = activityVisible

        fun activityResumed() {
            activityVisible = true
        }

        fun activityPaused() {
            activityVisible = false
        }
    }
}
