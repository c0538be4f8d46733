/*
 * Parses HTML into a Spanned, picking the Html.fromHtml overload that the running Android version
 * supports.
 */
package app.device

import android.os.Build
import android.text.Html
import android.text.Spanned

fun fromHtml(html: String?): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Null input renders as a styled bold dash instead.
        Html.fromHtml(html ?: "<font color='#616E7C'><b> - </b></font>", Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(html ?: "<font color='#616E7C'><b> - </b></font>")
    }
}

@JvmName("fromHtmlText")
fun String?.fromHtml(): Spanned = fromHtml(this)
