package app.network.routes

/**
 * OTP requests go to their own host, apart from the main API host. The system properties
 * braveria.api.url and braveria.otp.url point them elsewhere, such as at a local stand-in.
 */
object DefaultHostProvider : HostProvider {
    override fun apiBaseUrl() = System.getProperty("braveria.api.url", "https://api.shop.example")
    override fun otpBaseUrl() = System.getProperty("braveria.otp.url", "https://otp.shop.example")
}
