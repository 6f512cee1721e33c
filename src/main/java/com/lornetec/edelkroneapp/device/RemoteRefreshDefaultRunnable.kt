package com.lornetec.edelkroneapp.device

/**
 * Posted while the remote is not ready; asks for the remote version again, as
 * RemoteVersionGetRunnable does.
 */
internal object RemoteRefreshDefaultRunnable : Runnable by RemoteVersionGetRunnable
