package app.cart

import w8.c_2

/**
 * Names a single SKU. The superclass gets no constructor arguments.
 */
data class SubscriptionRequest(
        @c_2("sku_id")
        val skuId: String) : UserPhoneNumber()
