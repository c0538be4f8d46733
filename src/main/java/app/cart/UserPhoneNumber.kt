package app.cart

import app.data.AppPrefs
import w8.c_2

/**
 * Carries the user's phone number
 */
open class UserPhoneNumber {
  /**
   * Read from AppPrefs when each instance is built, not when serialized.
   */
  @c_2("phone_number")
  var phoneNumber: String = AppPrefs.getUserPhoneNumber()
}
