/*
 * Wraps Utils.sendRemoteDevice in a Runnable, passing the Context captured at construction each
 * time it runs.
 */
package com.lornetec.edelkroneapp.device

import android.content.Context
import com.lornetec.edelkroneapp.util.Utils

internal class SendRemoteDeviceRunnable internal constructor(private val context: Context) : Runnable {

    override fun run() {
        Utils.sendRemoteDevice(context)
    }

}
