package account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.device.CustomTabsOpener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The shop's helpline, by phone or WhatsApp. Both numbers come from Remote Config, so they can
 * change without a release.
 */
object SupportContact {

    /** Opens the dialer with the helpline number filled in; the user places the call. */
    fun openHelpline(activity: Activity) {
        val number = FirebaseRemoteConfig.getInstance().getString("braveria_helpline_number")
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    /** Opens a WhatsApp chat with the helpline: in WhatsApp when installed, else in the browser. */
    fun openWhatsapp(context: Context) {
        val number = FirebaseRemoteConfig.getInstance().getString("braveria_whatsapp_number")
        CustomTabsOpener.openUrl(context, "https://wa.me/${number.removePrefix("+")}")
    }
}
