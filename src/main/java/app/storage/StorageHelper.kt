package app.storage

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.braveria.braveria.App

/**
 * What the app leaves on the device between visits: the notifications it has posted. They are
 * cleared when the app starts, when a user signs in or out, and when the shop comes online, where
 * the push that opened the app has been handled.
 */
object StorageHelper {
    fun init() = clearPending(App.instance)

    fun onLogin() = clearPending(App.instance)

    fun onLogout() = clearPending(App.instance)

    fun clearPending(context: Context) = NotificationManagerCompat.from(context).cancelAll()
}
