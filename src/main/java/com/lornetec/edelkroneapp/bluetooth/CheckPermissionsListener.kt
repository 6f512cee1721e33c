/*
 * Reacts to the result of a Dexter multi-permission request. A full grant sets the BooleanRef
 * owned by the caller, which the caller reads after the check. A null report or a partial grant
 * leaves that BooleanRef unchanged. When a rationale is due, it shows a dialog that offers this
 * app's system settings page.
 */
package com.lornetec.edelkroneapp.bluetooth

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import kotlin.jvm.internal.Ref

class CheckPermissionsListener(private val permissionsGranted: Ref.BooleanRef, private val activity: AppCompatActivity) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // This only ever sets true and never resets to false, so an earlier true survives a later
        // denied check.
        if(report != null && report.areAllPermissionsGranted()){
            permissionsGranted.element = true
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,
                                                    token: PermissionToken?) {

        // Any dismissal of the dialog cancels the pending request through the token, including a
        // dismissal after the positive button.
        AlertDialog.Builder(activity)
            .setTitle("Location permissions are needed.")
            .setMessage("Location permissions should be allowed for Bluetooth access")
            .setOnDismissListener { token?.cancelPermissionRequest() }
            .setPositiveButton("Allow location permissions",
                DialogInterface.OnClickListener { dialog, which ->
                    // Open this app's system settings page so the user can grant the permissions
                    val intent: Intent = Intent()
                    // The details-settings action needs a package: URI naming this app to open its
                    // page.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(uri)
                    activity.startActivity(intent)
                }).create().show()
    }
}
