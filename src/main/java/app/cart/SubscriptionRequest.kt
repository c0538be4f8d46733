/*
 * Gson request body naming one SKU id, built on UserPhoneNumber.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class SubscriptionRequest(
        @SerializedName("sku_id")
        val skuId: String) : UserPhoneNumber()
