/*
 * Moshi-parsed banner whose image URL is resolved for the device's screen density through
 * resolveDensityUrl.
 */
package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import com.squareup.moshi.Json

data class Banner(
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "clickable") val clickable: Boolean
) {

    fun getImageResolvedUrl(context: Context): String = resolveDensityUrl(context, imageUrl)
}
