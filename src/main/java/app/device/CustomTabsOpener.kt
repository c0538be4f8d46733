package app.device

import android.content.Context
import android.content.Intent
import android.net.Uri

object CustomTabsOpener {
    /** Opens the URL in the browser; works from an application context too. */
    fun openUrl(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
