package app.cart

import app.items.ListItem
import w8.c_2

data class DeliveryPayable(
    @c_2("delivery_payable")
    val total: Long,
    @c_2("delivery_payable_label")
    val totalLabel: String
) : BaseListItem(), ListItem {

    /**
     * Fixed view type 4, not taken from an ItemViewType ordinal.
     */
    override fun getItemViewType(): Int = 4

    /**
     * Always false, so every comparison reports changed content.
     */
    override fun isContentSame(item: ListItem): Boolean = false
}
