/*
 * Receives Firebase Cloud Messaging callbacks, passing each refreshed registration token to
 * AppsFlyer for uninstall tracking, while incoming messages get only the base handling.
 */
package com.syrovio.wallpaper.push

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

internal class FcmService : FirebaseMessagingService() {

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)
  }

  override fun onNewToken(token: String) {
    AppsFlyerLib.getInstance().updateServerUninstallToken(this, token)
  }
}
