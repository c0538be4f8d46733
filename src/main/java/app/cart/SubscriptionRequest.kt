package app.cart

import com.google.gson.annotations.SerializedName as c_2

/**
 * Names a single SKU. The superclass gets no constructor arguments.
 */
data class SubscriptionRequest(
        @c_2("sku_id")
        val skuId: String) : UserPhoneNumber()
