/*
 * Holds a delivery detail value row of subtotal, discount and total amounts in paisas with their
 * labels and an optional invoice code, read from JSON by Moshi and shown as a list item.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class DeliveryDetailValue(
    @Json(name = "subtotal_paisas") val subtotalPaisas : Long,
    @Json(name = "total_paisas") val totalPaisas: Long,
    @Json(name = "discount_paisas") val discountPaisas : Long,
    @Json(name = "subtotal_label") val subtotalLabel : String,
    @Json(name = "discount_label") val discountLabel : String,
    @Json(name = "total_label") val totalLabel : String,
    @Json(name = "invoice_code") val invoiceCode : String?
) : BaseListItem(), ListItem {

    override val itemViewType: Int get() {
        return ItemViewType.DELIVERY_DETAIL_VALUE.ordinal
    }

    /**
     * Returns true for any item, without comparing amounts or labels.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }

    /**
     * True only for a positive discount: 500 paisas gives true, while 0 gives false.
     */
    val braveriaCoinsSpent: Boolean
        get() = discountPaisas > 0
}
