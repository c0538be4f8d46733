/*
 * Reply whose JSON data object Gson parses into a SkuDeliveryDetail, on top of StatusResponse.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class AddToCartResponse(
    @field:SerializedName("data")
    val skuDeliveryDetail: SkuDeliveryDetail
) : StatusResponse()
