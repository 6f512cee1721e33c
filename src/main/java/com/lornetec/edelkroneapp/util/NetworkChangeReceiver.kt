/*
 * On each received broadcast, asks ConnectivityManager whether the active network is connected and
 * re-broadcasts INTERNET_ONLINE or INTERNET_FAILURE accordingly. A NullPointerException is printed
 * and swallowed; inside isOnline it yields offline.
 */
package com.lornetec.edelkroneapp.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkChangeReceiver : BroadcastReceiver() {

    companion object {
        const val INTENT_INTERNET_ONLINE = "INTERNET_ONLINE"
        /**
         * Action string differs from the constant name; receivers must match INTERNET_FAILURE.
         */
        const val INTENT_INTERNET_OFFLINE = "INTERNET_FAILURE"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            if (isOnline(context)) {
                context.sendBroadcast(
                    Intent(
                        INTENT_INTERNET_ONLINE
                    )
                )
            } else {
                context.sendBroadcast(
                    Intent(
                        INTENT_INTERNET_OFFLINE
                    )
                )
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun isOnline(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            // No active network counts as offline, as does one that exists but is not connected.
            return netInfo != null && netInfo.isConnected
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return false
    }
}
