/*
 * Holds one ordered SKU of a delivery, parsed from JSON by Moshi with the @Json keys, and shows it
 * as a DELIVERY_DETAIL_SKU list row. Row width and height come from BaseListItem's base values.
 * isContentSame, equals and hashCode all read every field, including the transient separator flag.
 * errorText, maxStock and dontShowSeparator are var, so setting them after parsing changes how the
 * item compares with an earlier copy.
 */
package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json
import com.braveria.braveria.model.networklayer.v2.Discount

data class DeliveryDetailSkuItem(
        @Json(name = "sku_id")
        val skuId: String,
        @Json(name = "order_package_id")
        val orderPackageId: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "current_price_paisas")
        val currentPricePaisas: Long,
        @Json(name = "ordered_base_price_paisas")
        val orderedPricePaisas: Long,
        @Json(name = "ordered_discounted_price_paisas")
        val orderedDiscountedPricePaisas: Long?,
        @Json(name = "ordered_quantity")
        val orderedQuantity: Long,
        @Json(name = "dispatched_quantity")
        val dispatchedQuantity: Long,
        @Json(name = "error_text")
        var errorText: String?,
        @Json(name = "show_reorder_button")
        val showReorderButton: Boolean,
        @Json(name = "active")
        val isActive: Boolean,
        @Json(name = "in_stock")
        val isInStock: Boolean,
        @Json(name = "short_name")
        val shortName: String,
        @Json(name = "long_name")
        val longName: String,
        @Json(name = "rank")
        val rank: Long,
        @Json(name = "available_quantity")
        var maxStock: Long,
        @Json(name = "subscribed")
        val subscribed: Boolean,
        @Json(name = "sku_discount")
        val discount: Discount?,
        @Transient
        var dontShowSeparator: Boolean = false

) : BaseListItem(), ListItem {

    /**
     * Uses the enum constant's ordinal, so reordering the ItemViewType constants changes this
     * number.
     */
    override val itemViewType: Int
        get() = ItemViewType.DELIVERY_DETAIL_SKU.ordinal

    override val itemsPerRow: Int
        get() = super.baseItemsPerRow

    /**
     * Defers to equals below, so any field difference counts as changed content, mutated vars
     * included. An argument of another ListItem type is never the same.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return this == item
    }

    override val height: Int
        get() = super.baseHeight

    /**
     * Passes the caller's context and the stored imageUrl to resolveDensityUrl and returns its
     * result. imageUrl itself is left as parsed.
     */
    fun resolvedImageUrl(context: Context): String {
        return resolveDensityUrl(context, imageUrl)
    }

    /**
     * Compares the fields in constructor order and stops at the first mismatch. Any object that is
     * not a DeliveryDetailSkuItem is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryDetailSkuItem) return false

        if (skuId != other.skuId) return false
        if (orderPackageId != other.orderPackageId) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (currentPricePaisas != other.currentPricePaisas) return false
        if (orderedPricePaisas != other.orderedPricePaisas) return false
        if (orderedDiscountedPricePaisas != other.orderedDiscountedPricePaisas) return false
        if (orderedQuantity != other.orderedQuantity) return false
        if (dispatchedQuantity != other.dispatchedQuantity) return false
        if (errorText != other.errorText) return false
        if (showReorderButton != other.showReorderButton) return false
        if (isActive != other.isActive) return false
        if (isInStock != other.isInStock) return false
        if (shortName != other.shortName) return false
        if (longName != other.longName) return false
        if (rank != other.rank) return false
        if (maxStock != other.maxStock) return false
        if (subscribed != other.subscribed) return false
        if (discount != other.discount) return false
        // Because the transient flag takes part, two parses of the same JSON stop being equal once
        // one has its separator hidden.
        if (dontShowSeparator != other.dontShowSeparator) return false

        return true
    }

    /**
     * Multiplies the running result by 31 and adds each field's hash. Nullable fields add 0 when
     * null, and booleans add 1 or 0. It reads the same fields as equals, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = skuId.hashCode()
        result = 31 * result + orderPackageId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + currentPricePaisas.hashCode()
        result = 31 * result + orderedPricePaisas.hashCode()
        result = 31 * result + (orderedDiscountedPricePaisas?.hashCode() ?: 0)
        result = 31 * result + orderedQuantity.hashCode()
        result = 31 * result + dispatchedQuantity.hashCode()
        result = 31 * result + (errorText?.hashCode() ?: 0)
        result = 31 * result + (if (showReorderButton) 1 else 0)
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (if (isInStock) 1 else 0)
        result = 31 * result + shortName.hashCode()
        result = 31 * result + longName.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + maxStock.hashCode()
        result = 31 * result + (if (subscribed) 1 else 0)
        // discount is nullable; Kotlin's hashCode on a nullable receiver gives 0 for null,
        // matching the ?: 0 form above.
        result = 31 * result + discount.hashCode()
        result = 31 * result + (if (dontShowSeparator) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryDetailSku(skuId=$skuId, orderPackageId=$orderPackageId, name=$name, imageUrl=$imageUrl, currentPricePaisas=$currentPricePaisas, orderedPricePaisas=$orderedPricePaisas, orderedDiscountedPricePaisas=$orderedDiscountedPricePaisas, orderedQuantity=$orderedQuantity, dispatchedQuantity=$dispatchedQuantity, errorText=$errorText, showReorderButton=$showReorderButton, isActive=$isActive, isInStock=$isInStock, shortName=$shortName, longName=$longName, rank=$rank, maxStock=$maxStock, subscribed=$subscribed, discount=$discount, dontShowSeparator=$dontShowSeparator)"
    }


}
