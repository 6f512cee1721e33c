/*
 * Handles the HTTP reply to a session lookup. The body text "false" makes it create a session
 * through Utils under a built id. Any other body stores that id as sessionId in SESSIONPREF and
 * then sends the device settings. Network failures are only logged.
 */
package com.lornetec.edelkroneapp.bluetooth

import android.content.Context
import android.util.Log

import com.lornetec.edelkroneapp.MainActivity
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.activity
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.connectedEdelDevice
import com.lornetec.edelkroneapp.util.Utils

import java.io.IOException
import java.util.Calendar

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SessionCallback(private val bundle: EdelConfigurationBundle, private val groupId: String) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e("RESPONSE2", e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // string() reads the whole body, and the !! throws when the response has no body.
        val responseString = body!!.string()
        if (responseString.isNotEmpty()) {
            Log.d("RESPONSE", responseString)
        }
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12. %d adds no padding, so March gives
        // "3" and December "12".
        val month = calendar[Calendar.MONTH] + 1

        // Session id is built from device id, year, month and group id
        if (responseString == "false") {
            Utils.createSession(activity!!, bundle, String.format("%s%d%d%s", (activity as MainActivity).getDeviceId(activity!!.applicationContext), year, month, groupId), true)

        } else {
            activity!!.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE).edit().apply {
                putString("sessionId", String.format("%s%d%d%s", (activity as MainActivity).getDeviceId(activity!!.applicationContext), year, month, groupId))
                apply()
            }
            // This passes the simple name of connectedEdelDevice's runtime class.
            Utils.sendDeviceSettings(activity!!.applicationContext, connectedEdelDevice::class.java.simpleName)

        }

    }
}
