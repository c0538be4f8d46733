/*
 * Models one category list entry read from JSON by Moshi, with a name, type, rank and two image
 * URLs that callers resolve against a Context. Its view type is the ItemViewType ordinal, so
 * reordering that enum changes the number.
 */
package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class Category (
    @Json(name = "name")
    val name: String,

    @Json(name = "image_url")
    val imageUrl: String,

    @Json(name = "image_url_small")
    val smallImageUrl: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "rank")
    val rank: Long
) : BaseListItem(), ListItem {

    /** @returns the [ItemViewType] of the list-item. */
    override val itemViewType get() = ItemViewType.CATEGORY_ITEM.ordinal

    override val itemsPerRow get() = super.itemsPerRow

    override val height get() = super.height

    /**
     * Passes the full-size URL to resolveDensityUrl and returns that result unchanged.
     */
    fun getImageResolvedUrl(context: Context) = resolveDensityUrl(context, imageUrl)

    fun getSmallImageResolvedUrl(context: Context) = resolveDensityUrl(context, smallImageUrl)

    /**
     * Answers true for whatever item is passed in.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }
}
