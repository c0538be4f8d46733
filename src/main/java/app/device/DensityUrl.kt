package app.device

import android.content.Context

/**
 * An empty URL, as judged by isEmptyUrl, gives ""; otherwise every "IMGDPI" token becomes the
 * density string.
 */
fun resolveDensityUrl(context: Context, unresolvedImageUrl: String): String {
    val densityString = DimenUtils.getDensityString(context)
    return if (unresolvedImageUrl.isEmptyUrl()) {
        ""
    } else {
        unresolvedImageUrl.replace("IMGDPI", densityString)
    }
}

/** True for a blank URL, or the "null" text a missing value serialises to. */
fun String.isEmptyUrl(): Boolean = isBlank() || this == "null"

@JvmName("resolveDensityUrlOf")
fun Context.resolveDensityUrl(unresolvedImageUrl: String): String = resolveDensityUrl(this, unresolvedImageUrl)
