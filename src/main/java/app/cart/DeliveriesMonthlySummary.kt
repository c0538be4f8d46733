package app.cart

import app.items.ItemViewType
import app.items.ListItem
import w8.c_2

data class DeliveriesMonthlySummary(
    @c_2("summary") val summary: MonthlySummary
) : BaseListItem(), ListItem {

    /** @returns the [ItemViewType] of the list-item. */
    override fun getItemViewType() = ItemViewType.MONTHLY_SUMMARY.ordinal

    override fun getItemsPerRow() = super.getItemsPerRow()

    override fun getHeight() = super.getHeight()

    /**
     * Returns true for any item, so a changed summary is not reported here.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }
}
