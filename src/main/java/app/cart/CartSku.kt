package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import w8.c_2
import app.items.ListItem

/**
 * Price labels are stored apart from the numbers, so changing basePrice or discountedPrice leaves
 * basePriceLabel and discountedPriceLabel as they were.
 */
data class CartSku (
    @c_2("name")                   var name: String,
    @c_2("image_url")              var imageUrl: String,
    @c_2("base_price")             var basePrice: Double,
    @c_2("base_price_label")       var basePriceLabel: String,
    @c_2("discount")               var discount: Double,
    @c_2("discounted_price")       var discountedPrice: Double,
    @c_2("discounted_price_label") var discountedPriceLabel: String,
    @c_2("rate_id")                var rateUpdateId: String,
    @c_2("available_quantity")     var availableQuantity: Long,
    @c_2("indicator_color")        var indicatorColor: String,
    @c_2("label_html")             var labelHtml: String,
) : BaseListItem(), ListItem {

    /**
     * Never reports equal content, so every comparison counts this item as changed.
     */
    override fun isContentSame(item: ListItem): Boolean = false
    override val itemViewType: Int get() = 6
    override val itemsPerRow: Int get() = super.itemsPerRow
    override val height: Int get() = super.height
    fun resolvedImageUrl(context: Context): String {
        return resolveDensityUrl(context, imageUrl)
    }
}
