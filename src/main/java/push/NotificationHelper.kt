/*
 * builderFor prepares a notification for one push type. It makes sure a high-importance channel
 * with the type as its id exists, wraps a tap intent, and returns a builder. The caller fills that
 * builder with title and text before passing it to show(), which posts it under the caller's id.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.braveria.braveria.R
import com.braveria.braveria.splash.SplashActivity

/**
 * Builds and posts the app's push notifications, one channel per push type. A tap starts
 * SplashActivity with the type as "typeOfFcm", and Splash hands it on to the screen it routes to.
 */
class NotificationHelper(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun builderFor(typeOfFcm: String): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(typeOfFcm, channelName(typeOfFcm), NotificationManager.IMPORTANCE_HIGH))
        }
        val tapIntent = Intent(context, SplashActivity::class.java).putExtra("typeOfFcm", typeOfFcm)
        // The request code comes from the type, so each type has its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of one made earlier.
        val contentIntent = PendingIntent.getActivity(context, typeOfFcm.hashCode(), tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, typeOfFcm)
            .setSmallIcon(R.drawable.logo)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
    }

    fun show(notifyId: Int, builder: NotificationCompat.Builder) {
        manager.notify(notifyId, builder.build())
    }

    private fun channelName(typeOfFcm: String): String {
        // Any type other than these two is named as a rich feed, though its channel id is still
        // the type.
        return context.getString(when (typeOfFcm) {
            "orderstatus" -> R.string.notification_channel_orderstatus
            "podcast" -> R.string.notification_channel_podcast
            else -> R.string.notification_channel_richfeed
        })
    }
}
