package app.cart

import w8.c_2

/**
 * Carries a single SKU id as a status response.
 */
data class SubscriptionResponse(
    @c_2("sku_id") val skuId: String
) : StatusResponse()
