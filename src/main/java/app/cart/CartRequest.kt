/*
 * Gson body sending cart items as cart_skus, plus the inherited phone_number.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class CartRequest(
  @SerializedName("cart_skus")
  var carts: List<CartItem>
): UserPhoneNumber()
