/*
 * Wraps one MonthlySummary, which Moshi reads from the summary key, as a list entry with the
 * MONTHLY_SUMMARY view type.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class DeliveriesMonthlySummary(
    @Json(name = "summary") val summary: MonthlySummary
) : BaseListItem(), ListItem {

    /** @returns the [ItemViewType] of the list-item. */
    override val itemViewType get() = ItemViewType.MONTHLY_SUMMARY.ordinal

    override val itemsPerRow get() = super.itemsPerRow

    override val height get() = super.height

    /**
     * Answers true for any item passed in.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }
}
