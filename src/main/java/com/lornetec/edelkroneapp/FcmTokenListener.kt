/*
 * Copies the token from a successful instance-ID lookup into the Instabug user attribute "FCM
 * Token".
 */
package com.lornetec.edelkroneapp

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import com.instabug.library.Instabug

internal object FcmTokenListener : OnSuccessListener<InstanceIdResult> {

    override fun onSuccess(instanceIdResult: InstanceIdResult) {
        Instabug.setUserAttribute("FCM Token", instanceIdResult.token)
    }
}
