/*
 * List entry for a vertical spacer whose background colour string Moshi reads. Its row count and
 * height are BaseListItem's values unchanged.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class Spacer(
    @Json(name = "background_color") val bgColor: String
) : BaseListItem(), ListItem {

    /** @returns the [ItemViewType] of the list-item. */
    override val itemViewType get() = ItemViewType.VERTICAL_SPACER.ordinal

    override val itemsPerRow get() = super.itemsPerRow

    override val height get() = super.height

    /**
     * Answers false for any item passed in.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return false
    }
}
