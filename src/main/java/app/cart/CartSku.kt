/*
 * Describes one cart item (SKU) as an entry in a list, read from JSON with Moshi. Its view type
 * comes from ItemViewType, while items per row and height come from BaseListItem. The image URL is
 * matched to the device's screen density through resolveDensityUrl.
 */
package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import com.squareup.moshi.Json
import app.items.ItemViewType
import app.items.ListItem

data class CartSku (
    @Json(name = "name")                   var name: String,
    @Json(name = "image_url")              var imageUrl: String,
    @Json(name = "base_price")             var basePrice: Double,
    @Json(name = "base_price_label")       var basePriceLabel: String,
    @Json(name = "discount")               var discount: Double,
    @Json(name = "discounted_price")       var discountedPrice: Double,
    @Json(name = "discounted_price_label") var discountedPriceLabel: String,
    @Json(name = "rate_id")                var rateUpdateId: String,
    @Json(name = "available_quantity")     var availableQuantity: Long,
    @Json(name = "indicator_color")        var indicatorColor: String,
    @Json(name = "label_html")             var labelHtml: String,
) : BaseListItem(), ListItem {

    /**
     * Returns false for every argument, so any caller comparing contents always sees this row as
     * changed.
     */
    override fun isContentSame(item: ListItem): Boolean = false
    /**
     * Uses the enum ordinal, so reordering ItemViewType changes this number.
     */
    override val itemViewType: Int get() = ItemViewType.CART_SKU.ordinal
    override val itemsPerRow: Int get() = super.itemsPerRow
    override val height: Int get() = super.height
    /**
     * Passes the raw imageUrl and the caller's context to resolveDensityUrl.
     */
    fun resolvedImageUrl(context: Context): String {
        return resolveDensityUrl(context, imageUrl)
    }
}
