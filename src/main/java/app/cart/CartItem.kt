package app.cart

/**
 * One SKU of the cart and its quantity.
 */
data class CartItem(val skuId: String, var quantity: Long)
