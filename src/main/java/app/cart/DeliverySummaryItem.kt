/*
 * Holds one delivery's summary parsed from JSON and shows it as a DELIVERY_SUMMARY list row sized
 * from BaseListItem's base values. Getters turn the paisa amount into display text and the status
 * key into a drawable resource. equals and hashCode compare all six fields, while isContentSame
 * ignores them.
 */
package app.cart

import app.device.NumberFormatter
import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json
import com.braveria.braveria.R

data class DeliverySummaryItem(
        @Json(name = "delivery_id")
        val deliveryId: String,

        @Json(name = "title_html")
        val titleHtml: String,

        @Json(name = "status_icon")
        val statusIcon: String,

        @Json(name = "status_text")
        val statusText: String,
        @Json(name = "sku_quantity_text")
        val skuQuantityText: String?,
        @Json(name = "value_paisas")
        val valuePaisas: Long

) : BaseListItem(), ListItem {

    /**
     * Recomputed on each read by passing valuePaisas to NumberFormatter.getFormattedPriceRs;
     * nothing is cached.
     */
    val formattedValue: String
        get() = NumberFormatter.getFormattedPriceRs(valuePaisas)

    /**
     * Matches the exact key string. An unknown, misspelled or differently cased key falls back to
     * the grey check, the same as gray_check. red_cross maps to ic_close_rounded.
     */
    val statusIconResId: Int
        get() = when (statusIcon) {
            "green_check" -> R.drawable.ic_green_check
            "red_cross" -> R.drawable.ic_close_rounded
            "gray_check" -> R.drawable.ic_grey_check
            else -> R.drawable.ic_grey_check
        }

    override val itemViewType: Int
        get() = ItemViewType.DELIVERY_SUMMARY.ordinal

    /**
     * Returns true for any argument, so this method never reports a change in any field.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }

    override val itemsPerRow: Int
        get() = super.baseItemsPerRow

    override val height: Int
        get() = super.baseHeight

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliverySummaryItem) return false

        if (deliveryId != other.deliveryId) return false
        if (titleHtml != other.titleHtml) return false
        if (statusIcon != other.statusIcon) return false
        if (statusText != other.statusText) return false
        if (skuQuantityText != other.skuQuantityText) return false
        if (valuePaisas != other.valuePaisas) return false

        return true
    }

    /**
     * Uses the same six fields as equals. skuQuantityText adds 0 when null.
     */
    override fun hashCode(): Int {
        var result = deliveryId.hashCode()
        result = 31 * result + titleHtml.hashCode()
        result = 31 * result + statusIcon.hashCode()
        result = 31 * result + statusText.hashCode()
        result = 31 * result + (skuQuantityText?.hashCode() ?: 0)
        result = 31 * result + valuePaisas.hashCode()
        return result
    }

    override fun toString(): String {
        return "Delivery(deliveryId=$deliveryId, titleHtml=$titleHtml, statusIcon=$statusIcon, statusText=$statusText, skuQuantityText=$skuQuantityText, valuePaisas=$valuePaisas)"
    }
}
