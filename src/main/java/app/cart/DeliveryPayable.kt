/*
 * Holds a delivery payable row, a Long total with its label read from JSON, shown as a list item
 * whose content check never matches.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class DeliveryPayable(
    @Json(name = "delivery_payable")
    val total: Long,
    @Json(name = "delivery_payable_label")
    val totalLabel: String
) : BaseListItem(), ListItem {

    override val itemViewType: Int get() = ItemViewType.DELIVERY_PAYABLE.ordinal

    override fun isContentSame(item: ListItem): Boolean = false
}
