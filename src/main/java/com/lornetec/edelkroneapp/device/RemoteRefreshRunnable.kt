package com.lornetec.edelkroneapp.device

import android.content.Context

/**
 * Posted after a ready remote-version reply; sends the stored remote device info with the context
 * passed at construction, as SendRemoteDeviceRunnable does.
 */
internal class RemoteRefreshRunnable internal constructor(context: Context) :
    Runnable by SendRemoteDeviceRunnable(context)
