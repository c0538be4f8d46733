package app.cart

import app.data.AppPrefs
import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries the user's phone number
 */
open class UserPhoneNumber {
  /**
   * Read from AppPrefs when each instance is built, not when serialized.
   */
  @c_2("phone_number")
  var phoneNumber: String = AppPrefs.getUserId()
}
