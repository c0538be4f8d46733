package app.network.routes

/**
 * OTP requests go to their own host, apart from the main API host.
 */
object DefaultHostProvider : HostProvider {
    override fun apiBaseUrl() = "https://api.shop.example"
    override fun otpBaseUrl() = "https://otp.shop.example"
}
