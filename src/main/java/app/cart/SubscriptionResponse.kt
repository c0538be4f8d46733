package app.cart

import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries a single SKU id as a status response.
 */
data class SubscriptionResponse(
    @c_2("sku_id") val skuId: String
) : StatusResponse()
