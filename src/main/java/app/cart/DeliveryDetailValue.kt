package app.cart

import app.items.ItemViewType
import app.items.ListItem
import w8.c_2

data class DeliveryDetailValue(
    @c_2("subtotal_paisas") val subtotalPaisas : Long,
    @c_2("total_paisas") val totalPaisas: Long,
    @c_2("discount_paisas") val discountPaisas : Long,
    @c_2("subtotal_label") val subtotalLabel : String,
    @c_2("discount_label") val discountLabel : String,
    @c_2("total_label") val totalLabel : String,
    @c_2("invoice_code") val invoiceCode : String?
) : BaseListItem(), ListItem {

    override fun getItemViewType(): Int {
        return ItemViewType.DELIVERY_DETAIL_VALUE.ordinal
    }

    /**
     * Always true, so new amounts or labels never count as changed content.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }

    /**
     * Only a strictly positive discount counts. Zero or negative discountPaisas reads as no coins
     * spent.
     */
    val braveriaCoinsSpent: Boolean
        get() = discountPaisas > 0
}
