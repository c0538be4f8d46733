package app.cart

import com.google.gson.annotations.SerializedName

/**
 * One SKU of the cart and its quantity, as the cart request sends it.
 */
data class CartItem(@SerializedName("sku_id") val skuId: String, var quantity: Long)
