/*
 * List entry read by Moshi that holds one title string and uses the TITLE_TEXT_HTML view type. Its
 * row count and height come from BaseListItem unchanged.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class TitleTextHtml(
    @Json(name = "title") val title: String
) : BaseListItem(), ListItem {

    /** @returns the [ItemViewType] of the list-item. */
    override val itemViewType get() = ItemViewType.TITLE_TEXT_HTML.ordinal

    override val itemsPerRow get() = super.itemsPerRow

    override val height get() = super.height

    /**
     * Answers true whatever item is passed.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }
}
