package app.cart

import app.items.ListItem
import w8.c_2

data class Spacer(
    @c_2("background_color") val bgColor: String
) : BaseListItem(), ListItem {

    /** @returns the [ItemViewType] of the list-item. */
    override fun getItemViewType() = 1

    override fun getItemsPerRow() = super.getItemsPerRow()

    override fun getHeight() = super.getHeight()

    /**
     * Returns false even when compared with itself.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return false
    }
}
