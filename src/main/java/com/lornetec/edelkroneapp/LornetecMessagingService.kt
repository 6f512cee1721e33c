/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * system notification. It also broadcasts the message's title and body inside the app. Data-only
 * messages are ignored. Tapping the notification opens the message's url data entry when one is
 * present; otherwise the tap just dismisses it.
 */
package com.lornetec.edelkroneapp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LornetecMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Receivers have to register for this exact action string to get the title and message
         * extras.
         */
        val CLOUD_NOTIFICATION_RECIEVED = "cloudNotificationRecieved"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (remoteMessage?.notification != null){
            showNotification(remoteMessage)
            // MainActivity shows the same title and text in a dialog while it is running.
            sendBroadcast(Intent(CLOUD_NOTIFICATION_RECIEVED).setPackage(packageName)
                .putExtra("title", remoteMessage.notification?.title)
                .putExtra("message", remoteMessage.notification?.body))
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage){

        var style = NotificationCompat.BigTextStyle()
        style.bigText(remoteMessage?.notification?.body)
        style.setBigContentTitle(remoteMessage?.notification?.title)
        // The summary line shows the local time the message arrived, for example 14:05, as
        // formatted by getCurrentDate.
        style.setSummaryText(getCurrentDate())

        val intent: Intent?
        if (remoteMessage?.data?.get("url") != null) {
            // open url in browser
            intent = Intent(Intent.ACTION_VIEW)
        } else {
            // silently close message notification
            intent = Intent()
        }
        if (remoteMessage?.data?.get("url") != null) {
            intent.data = Uri.parse(remoteMessage!!.data["url"])
        }
        // Android 12+ rejects a PendingIntent without a mutability flag; nothing fills this one in.
        val pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_IMMUTABLE)


        val channel_id = "edel_001"
        val builder = NotificationCompat.Builder(this, channel_id)
            .setTicker("Ticker")
            .setSmallIcon(R.drawable.lornetec_logo_64)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(style)
            .setWhen(0)
            .setLargeIcon(BitmapFactory.decodeResource(resources,R.mipmap.ic_launcher))
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // The getColor overload that takes a theme exists only from API 23, which is why it is
        // behind this version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setColor(resources.getColor(R.color.colorPrimary, null))
        }

        // From API 26 a notification is shown only on a channel that exists. Creating a channel
        // whose id already exists does not replace it, so running this for every message leaves
        // the importance as it was first set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val notificationChannel = NotificationChannel(channel_id,"Lornetec Channel", NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(notificationChannel)
            builder.setChannelId(channel_id)
        }

        val notification = builder.build()

        // With the fixed id 0, each new message replaces the previous notification instead of
        // adding another one.
        manager.notify(0, notification)

    }

    private fun getCurrentDate():String{
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(Date())
    }
}
