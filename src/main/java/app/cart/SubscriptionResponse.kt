/*
 * Gson reply carrying one SKU id on top of StatusResponse.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("sku_id") val skuId: String
) : StatusResponse()
