package app.cart

import app.items.ItemViewType
import app.items.ListItem
import w8.c_2

data class Title(
    @c_2("title")
    val title: String
) : BaseListItem(), ListItem {

    /** @returns the [ItemViewType] of the list-item. */
    override fun getItemViewType() = ItemViewType.TITLE_ITEM.ordinal

    override fun getItemsPerRow() = super.getItemsPerRow()

    override fun getHeight() = super.getHeight()

    /**
     * Returns true for any item, even one with a different title.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }
}
