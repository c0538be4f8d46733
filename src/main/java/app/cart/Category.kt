package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import app.items.ItemViewType
import app.items.ListItem
import w8.c_2

data class Category (
    @c_2("name")
    val name: String,

    @c_2("image_url")
    val imageUrl: String,

    @c_2("image_url_small")
    val smallImageUrl: String,

    @c_2("type")
    val type: String,

    @c_2("rank")
    val rank: Long
) : BaseListItem(), ListItem {

    /** @returns the [ItemViewType] of the list-item. */
    override fun getItemViewType() = ItemViewType.CATEGORY_ITEM.ordinal

    override fun getItemsPerRow() = super.getItemsPerRow()

    override fun getHeight() = super.getHeight()

    /**
     * Resolves imageUrl against the density of the given context. The small-image getter below
     * uses the same rule.
     */
    fun getImageResolvedUrl(context: Context) = context.resolveDensityUrl(imageUrl)

    fun getSmallImageResolvedUrl(context: Context) = context.resolveDensityUrl(smallImageUrl)

    /**
     * Returns true for any item, even one with a different name or images.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }
}
