package app.cart

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Here the "data" key maps to a SkuDeliveryDetail object, not a string.
 */
data class AddToCartResponse(
    @field:JsonFieldName("data")
    val skuDeliveryDetail: SkuDeliveryDetail
) : StatusResponse()
