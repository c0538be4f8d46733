/*
 * Receives Firebase Cloud Messaging data messages and routes each one by its "typeOfFcm" value to
 * a rich-feed, order-status or podcast handler. Messages with any other type, or none, are
 * dropped. Rich-feed and podcast data is parsed into a payload and passed to PushHandler, while
 * order-status notifications are built here. A refreshed token is sent to the repository together
 * with the Firebase installation id.
 */
package com.braveria.braveria.fcm

import androidx.core.app.NotificationCompat

import app.device.ApplyConstants

import payload.PushPayloadParser

import push.NotificationHelper
import push.PushHandler

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.braveria.braveria.App
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // With no data map there is no type key to route on, so the message is ignored.
        if (remoteMessage.data.isEmpty()) return
        when (remoteMessage.data["typeOfFcm"]) {
            "richfeed" -> handleRichFeedMessage(remoteMessage)
            "orderstatus" -> handleOrderStatusMessage(remoteMessage)
            "podcast" -> handlePodcastMessage(remoteMessage)
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // Sent with the installation id, as MainViewModel.fetchFirebaseId sends the current token.
        FirebaseInstallations.getInstance().id.addOnSuccessListener { deviceId ->
            MainScope().launch {
                runCatching { App.instance.createRepository().updateFcmToken(deviceId, newToken) }
                    .onFailure(FirebaseCrashlytics.getInstance()::recordException)
            }
        }
    }

    private fun handleRichFeedMessage(remoteMessage: RemoteMessage) {
        val payload = PushPayloadParser.parse(remoteMessage.data)
        PushHandler(applicationContext, payload).showRichFeed()
    }

    private fun handleOrderStatusMessage(remoteMessage: RemoteMessage) {
        val helper = NotificationHelper(this)
        val data = remoteMessage.data
        val title = data["title"]
        val body = data["body"]
        val time = data["time"]
        // The id comes from the data map's hash, so two identical payloads give the same id.
        val notifyId = data.hashCode()

        // Without a title nothing is shown, and the receipt is not logged either.
        if (title.isNullOrEmpty()) return
        App.instance.eventLogger.logNotificationOrderStatusReceived()

        val builder = helper.builderFor("orderstatus")
            .setVibrate(ApplyConstants.VIBRATE_PATTERN_FCM)
            .apply {
                setContentTitle(title)
                // The body fills the text, the subtext and the expanded big-text style; with no
                // body only the title is set.
                body?.let {
                    setContentText(it)
                    setSubText(it)
                    setStyle(NotificationCompat.BigTextStyle().bigText(it))
                }
                // A missing or non-numeric time leaves the builder's default timestamp.
                time?.toLongOrNull()?.let { setWhen(it) }
            }

        helper.show(notifyId, builder)
    }

    private fun handlePodcastMessage(remoteMessage: RemoteMessage) {
        val payload = PushPayloadParser.parse(remoteMessage.data)
        PushHandler(applicationContext, payload).showPodcast()
    }

    companion object
}
