/*
 * Moshi-parsed list item nesting BaseListItem entries, with row count and height taken from the
 * base class.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class HorizontalList(
    @Json(name = "horizontal_items") val items: List<BaseListItem>
) : BaseListItem(), ListItem {
    // Row layout and height come from the base list item.
    override val itemsPerRow: Int
        get() = baseItemsPerRow
    override val height: Int
        get() = baseHeight
    override val itemViewType: Int
        get() = ItemViewType.HORIZONTAL_LIST_ITEM.ordinal

    /**
     * Returns false for any item, so every content comparison with this row yields a mismatch.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return false
    }
}
