package app.cart

import app.items.ListItem
import w8.c_2

data class TotalPayable(
    @c_2("total_payable")
    val total: Double,
    @c_2("total_payable_label")
    val totalLabel: String,
    @c_2("min_order_value")
    val minOrderValue: Double,
    @c_2("min_order_value_label")
    val minOrderValueLabel: String,
    @Transient
    var loading: Boolean
) : BaseListItem(), ListItem {

    /**
     * Always false, so every content comparison treats this row as changed.
     */
    override fun isContentSame(item: ListItem): Boolean = false

    override fun getItemViewType(): Int = 3

}
