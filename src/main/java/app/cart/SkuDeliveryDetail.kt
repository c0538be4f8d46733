/*
 * Holds one SKU's delivery details, read from JSON with Gson. The price is a whole number of
 * paisas. It has stock flags and a list of Detail entries. The field cartQuantity is transient and
 * is set by the app instead of coming from JSON.
 */
package app.cart

import android.content.Context
import app.device.resolveDensityUrl
import com.google.gson.annotations.SerializedName

data class SkuDeliveryDetail(
    @SerializedName("sku_fs_id")          val skuId: String,
    @SerializedName("short_name")         val shortName: String,
    @SerializedName("long_name")          val longName: String,
    @SerializedName("image_url")          val imageUrl: String,
    @SerializedName("base_price_label")   val basePriceLabel: String,
    @SerializedName("price_paisas")       val pricePaisas: Long,
    @SerializedName("details")            var details: List<Detail>,
    @SerializedName("low_stock")          val lowStock: Boolean,
    @SerializedName("in_stock")           val inStock: Boolean,
    @SerializedName("available_quantity") val availableQuantity: Long,
    @Transient                 var cartQuantity: Long,
){
       /**
        * Resolves imageUrl for the screen density of the given context.
        */
       fun getResolvedImageUrl(context: Context): String{
           return resolveDensityUrl(context, imageUrl)
       }
}
