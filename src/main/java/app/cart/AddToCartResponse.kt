package app.cart

import json.JsonFieldName

/**
 * Here the "data" key maps to a SkuDeliveryDetail object, not a string.
 */
data class AddToCartResponse(
    @field:JsonFieldName("data")
    val skuDeliveryDetail: SkuDeliveryDetail
) : StatusResponse()
