/*
 * Login outcomes; Gson matches JSON login_status strings against these constant names exactly.
 */
package app.cart

enum class LoginStatus {
    whitelisted, unregistered, incorrect_otp, blacklisted
}
