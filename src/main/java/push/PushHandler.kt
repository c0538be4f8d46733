package push

import android.content.Context
import androidx.core.app.NotificationCompat
import app.data.AppPrefs
import com.braveria.braveria.App

/**
 * Shows a rich-feed or podcast push. The payload is stored where MainActivity reads it when the
 * notification is tapped (or, for a popup, when the app next comes online).
 */
class PushHandler(private val context: Context, private val payload: PushPayload) {

    fun showRichFeed() {
        AppPrefs.setRichFeedPayload(payload)
        App.instance.eventLogger.logNotificationRichfeedReceived(payload.id)
        if (payload.isPopup) {
            App.instance.eventLogger.logReceiveRichFeedPopup(payload.id)
        }
        show("richfeed")
    }

    fun showPodcast() {
        // MainActivity logs the tap under this nickname.
        AppPrefs.setPodcastNickname(payload.id)
        // MainViewModel shows the podcast tab's dot from this flag until the podcast is opened.
        AppPrefs.setPodcastUnseen(true)
        App.instance.eventLogger.logNotificationPodcastReceived(payload.id)
        show("podcast")
    }

    private fun show(typeOfFcm: String) {
        val helper = NotificationHelper(context)
        val builder = helper.builderFor(typeOfFcm)
            .setContentTitle(payload.notificationTitle)
            .setContentText(payload.notificationText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.notificationText))
        helper.show(payload.hashCode(), builder)
    }

    companion object {
        /**
         * A stored rich feed that asks for a popup and has not been shown or acted on yet.
         */
        fun hasPendingPopup(): Boolean {
            return AppPrefs.getRichFeedPayload()?.isPopup == true
        }
    }
}
