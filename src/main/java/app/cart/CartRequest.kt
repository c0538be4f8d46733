package app.cart

import com.google.gson.annotations.SerializedName as c_2

/**
 * Phone number comes from UserPhoneNumber, taken from AppPrefs at construction.
 */
data class CartRequest(
  @c_2("cart_skus")
  var carts: List<CartItem>
): UserPhoneNumber()
