/*
 * Holds a total payable row with a Double total and minimum order value and their labels, read
 * from JSON, shown as a list item whose content check never matches.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

/**
 * loading is transient, so JSON adapters skip it, and it defaults to false.
 */
data class TotalPayable(
    @Json(name = "total_payable")
    val total: Double,
    @Json(name = "total_payable_label")
    val totalLabel: String,
    @Json(name = "min_order_value")
    val minOrderValue: Double,
    @Json(name = "min_order_value_label")
    val minOrderValueLabel: String,
    @Transient
    var loading: Boolean = false
) : BaseListItem(), ListItem {

    override fun isContentSame(item: ListItem): Boolean = false

    override val itemViewType: Int get() = ItemViewType.TOTAL_PAYABLE.ordinal

}
