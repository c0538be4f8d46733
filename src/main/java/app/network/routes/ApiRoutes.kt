/*
 * Maps each endpoint to the path appended after a host's base URL. Each method is open, so a
 * subclass can redirect single endpoints and keep the rest.
 */
package app.network.routes

open class ApiRoutes {
    open fun accessTokenPath() = "/shop/access-token"
    open fun fcmTokenPath() = "/shop/update-fcm-token"
    open fun addToCartPagePath() = "/shop/skus/add-to-cart-page"
    open fun browsePagePath() = "/shop/v3/browse-page"
    open fun cartPath() = "/shop/v4/cart"
    open fun categoryPagePath() = "/shop/v4/category-page"
    open fun coinProgramPath() = "/shop/v1/shopcoin-page"
    open fun deliveriesPath() = "/shop/v1/deliveries"
    /**
     * The ID is put into the path as given.
     */
    open fun deliveryDetailPath(deliveryId: String) = "/shop/v1/deliveries/$deliveryId"
    open fun deliveryInvoicePath(deliveryId: String) = "/shop/v1/deliveries/invoice/$deliveryId"
    open fun featuredPagePath() = "/shop/v1/featured-page"
    /**
     * The only path outside both the /shop and /otp prefixes.
     */
    open fun inGeofencePath() = "/locationingeofence"
    open fun loyaltyPointsPath() = "/shop/v2/loyalty-balance"
    open fun orderPath() = "/shop/v1/order"
    open fun searchResultPath() = "/shop/v4/search-result-page"
    open fun subscribePath() = "/shop/v1/subscribe-to-sku"
    open fun loginPath() = "/shop/login"
    open fun requestOtpPath() = "/otp/request-otp"
    open fun stockPath() = "/shop/skus/stock"
}
