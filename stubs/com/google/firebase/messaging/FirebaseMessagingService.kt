// Stand-in for Firebase Messaging FirebaseMessagingService: no messaging server here, so no token arrives. A message
// reaches the service as the library receives one, an intent with the action com.google.android.c2dm.intent.RECEIVE
// whose extras are the message (RemoteMessage), and the service does the library's part: a notification message is
// shown as a notification whose content intent opens the app's launcher with the message's data as extras; any other
// message goes to onMessageReceived.
package com.google.firebase.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (intent?.action == "com.google.android.c2dm.intent.RECEIVE" && extras != null) {
            val message = RemoteMessage(extras)
            val notification = message.notification
            if (notification != null) show(message, notification) else onMessageReceived(message)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private fun show(message: RemoteMessage, notification: RemoteMessage.Notification) {
        val manager = getSystemService(NotificationManager::class.java)
        val channel = "fcm_fallback_notification_channel"
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(channel, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val launcher = packageManager.getLaunchIntentForPackage(packageName)!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        message.data.forEach { (key, value) -> launcher.putExtra(key, value) }
        val open = PendingIntent.getActivity(
            this, SystemClock.uptimeMillis().toInt(), launcher, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val shown = NotificationCompat.Builder(this, channel)
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
            .setContentTitle(notification.title ?: applicationInfo.loadLabel(packageManager))
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setContentIntent(open)
            .build()
        manager.notify("FCM-Notification:" + SystemClock.uptimeMillis(), 0, shown)
    }
}
