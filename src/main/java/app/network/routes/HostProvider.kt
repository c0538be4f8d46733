/*
 * Supplies the two base URLs the request builders put before each path.
 */
package app.network.routes

interface HostProvider {
    fun apiBaseUrl(): String
    fun otpBaseUrl(): String
}
