package app.cart

import app.items.ItemViewType
import app.items.ListItem
import w8.c_2

data class DeliveryDetailTitle(
    @c_2("serial_number") var serialNumber : Int?,
    @c_2("total_count") var totalCount: Int?,
    @c_2("title") val title : String
) : BaseListItem(), ListItem {

    /**
     * Tied to the enum ordinal, so reordering ItemViewType changes this value.
     */
    override fun getItemViewType(): Int {
        return ItemViewType.DELIVERY_DETAIL_TITLE.ordinal
    }

    /**
     * Always true, so edits to serialNumber or totalCount never count as changed.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }
}
