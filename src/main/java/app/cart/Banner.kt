package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import json.JsonFieldName

data class Banner(
    @field:JsonFieldName("image_url") val imageUrl: String,
    @field:JsonFieldName("clickable") val clickable: Boolean
) {

    /**
     * Resolves imageUrl through resolveDensityUrl, so each call needs a Context.
     */
    fun getImageResolvedUrl(context: Context): String = resolveDensityUrl(context, imageUrl)
}
