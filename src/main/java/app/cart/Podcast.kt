/*
 * Describes a podcast post as a list entry, read from JSON with Moshi. It carries text, an image,
 * an audio URL and two background color hex strings. It can also hold a MediaPlayer that is set at
 * runtime and is not read from JSON.
 */
package app.cart

import android.content.Context
import android.media.MediaPlayer
import app.device.resolveDensityUrl
import com.squareup.moshi.Json
import app.items.ItemViewType
import app.items.ListItem

data class Podcast(
    @Json(name = "post_title") var title: String,
    @Json(name = "post_subtitle") val subTitle: String,
    @Json(name = "post_body") val body: String,
    @Json(name = "post_image_url") val imageUrl: String,
    @Json(name = "media_audio_url") val audioUrl: String,
    @Json(name = "media_background_left_color_hex") val leftColorHex: String,
    @Json(name = "media_background_right_color_hex") val rightColorHex: String,
    @Json(name = "media_title") val mediaTitle: String,
    @Json(name = "media_subtitle") val mediaSubTitle: String,
    @Transient var mediaPlayer: MediaPlayer? = null
) : BaseListItem(), ListItem {

    /**
     * Always returns false, so content comparison never treats two podcasts as the same.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return false
    }

    override val itemsPerRow: Int
        get() {
            return super.itemsPerRow
        }

    override val height: Int
        get() {
            return super.height
        }

    /**
     * The view type is the PODCAST_ITEM ordinal.
     */
    override val itemViewType: Int
        get() = ItemViewType.PODCAST_ITEM.ordinal

    /**
     * Resolves imageUrl for the screen density of the given context.
     */
    fun resolvedImageUrl(context: Context): String {
        return resolveDensityUrl(context, imageUrl)
    }
}
