package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import com.google.gson.annotations.SerializedName as c_2

/**
 * Price is a whole-number Long here, unlike the Double prices in CartSku. cartQuantity still
 * counts in equals and hashCode, so details differing only in it are unequal.
 */
data class SkuDeliveryDetail(
    @c_2("sku_fs_id")          val skuId: String,
    @c_2("short_name")         val shortName: String,
    @c_2("long_name")          val longName: String,
    @c_2("image_url")          val imageUrl: String,
    @c_2("base_price_label")   val basePriceLabel: String,
    @c_2("price_paisas")       val pricePaisas: Long,
    @c_2("details")            var details: List<Detail>,
    @c_2("low_stock")          val lowStock: Boolean,
    @c_2("in_stock")           val inStock: Boolean,
    @c_2("available_quantity") val availableQuantity: Long,
    @Transient                 var cartQuantity: Long,
){
       fun getResolvedImageUrl(context: Context): String{
           return resolveDensityUrl(context, imageUrl)
       }
}
