package app.cart

import app.data.AppPrefs
import com.google.gson.annotations.SerializedName

/**
 * Carries the user's phone number
 */
open class UserPhoneNumber {
  /**
   * Read from AppPrefs when each instance is built, not when serialized.
   */
  @SerializedName("phone_number")
  var phoneNumber: String = AppPrefs.getUserId()
}
