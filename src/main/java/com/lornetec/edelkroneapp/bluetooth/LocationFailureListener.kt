/*
 * Handles a failed location-settings check from Play services. A resolvable failure starts the
 * system resolution flow, and its result returns to the activity under request code 5555. Any
 * other failure shows a dialog that opens the location settings screen.
 */
package com.lornetec.edelkroneapp.bluetooth

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class LocationFailureListener(private val activity: AppCompatActivity) : OnFailureListener{
    override fun onFailure(e: Exception) {
        if (e is ResolvableApiException) {
            try {

                // If sending the resolution intent throws, the exception is swallowed, so no
                // dialog appears for that failure.
                e.startResolutionForResult(activity, 5555)
            } catch (sendEx: IntentSender.SendIntentException) {

                // Ignore the error.
            }

        } else {
            AlertDialog.Builder(activity)
                .setTitle("Location services are disabled")
                .setMessage("Location services should be enabled for Bluetooth scanning")
                .setPositiveButton("Enable location services",
                    DialogInterface.OnClickListener { dialog, which ->
                        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }).create().show()
        }
    }
}
