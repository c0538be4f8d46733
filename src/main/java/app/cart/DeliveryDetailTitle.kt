/*
 * Holds the title row of a delivery detail list, read from JSON by Moshi and shown as a list item
 * with a fixed view type.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class DeliveryDetailTitle(
    @Json(name = "serial_number") var serialNumber : Int?,
    @Json(name = "total_count") var totalCount: Int?,
    @Json(name = "title") val title : String
) : BaseListItem(), ListItem {

    /**
     * The ordinal follows the order of ItemViewType's constants, so reordering that enum changes
     * this number.
     */
    override val itemViewType: Int get() {
        return ItemViewType.DELIVERY_DETAIL_TITLE.ordinal
    }

    /**
     * Returns true for any item, without comparing fields.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }
}
