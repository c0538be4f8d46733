package app.cart

import app.carts.CartSku
import w8.c_2

/**
 * Phone number comes from UserPhoneNumber, taken from AppPrefs at construction.
 */
data class CartRequest(
  @c_2("cart_skus")
  var carts: List<CartSku>
): UserPhoneNumber()
