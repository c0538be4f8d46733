/*
 * Marks the end of a result list with a row that carries no data.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem

class FooterEndOfResults : BaseListItem(), ListItem {
    override val itemViewType: Int get() = ItemViewType.VIEW_TYPE_FOOTER_END_OF_RESULTS.ordinal

    /**
     * Returns true for any item.
     */
    override fun isContentSame(item: ListItem): Boolean = true
}
