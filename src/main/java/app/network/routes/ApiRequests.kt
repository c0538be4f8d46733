/*
 * Builds one ApiRequest per endpoint by joining a host's base URL with a route's path, then tags
 * it with a name. The HostProvider chooses the server and ApiRoutes chooses the path, so either
 * can be replaced without touching these functions. Only requestOtp uses the OTP host; every other
 * request uses the API host.
 */
package app.network.routes

/**
 * The base URL and path are joined with no separator, so the path must start with a slash.
 */
fun accessToken(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.accessTokenPath(),
    name = "access_token"
)

fun fcmToken(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.fcmTokenPath(),
    name = "fcm_token"
)

fun addToCartPage(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.addToCartPagePath(),
    name = "add_to_cart-page"
)

fun browsePage(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.browsePagePath(),
    name = "browse_page"
)

fun cart(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.cartPath(),
    name = "cart"
)

fun categoryPage(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.categoryPagePath(),
    name = "category_page"
)

fun coinProgram(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.coinProgramPath(),
    name = "coin_program"
)

fun deliveries(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.deliveriesPath(),
    name = "deliveries"
)

/**
 * The delivery ID goes straight into the path, with no encoding.
 */
fun deliveryDetail(host: HostProvider, route: ApiRoutes, deliveryId: String) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.deliveryDetailPath(deliveryId),
    name = "delivery_detail"
)

/**
 * Takes the same delivery ID as deliveryDetail but uses the invoice path.
 */
fun deliveryInvoice(host: HostProvider, route: ApiRoutes, deliveryId: String) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.deliveryInvoicePath(deliveryId),
    name = "delivery_invoice"
)

fun featuredPage(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.featuredPagePath(),
    name = "featured_page"
)

fun inGeofence(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.inGeofencePath(),
    name = "in_geofence"
)

fun login(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.loginPath(),
    name = "login"
)

fun loyaltyPoints(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.loyaltyPointsPath(),
    name = "loyalty_points"
)

fun order(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.orderPath(),
    name = "order"
)

/**
 * The only request built on otpBaseUrl instead of apiBaseUrl.
 */
fun requestOtp(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.otpBaseUrl() + route.requestOtpPath(),
    name = "request_otp"
)

fun searchResult(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.searchResultPath(),
    name = "search_result"
)

fun stock(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.stockPath(),
    name = "stock"
)

/**
 * The name is the only thing that tells apart requests that share a host.
 */
fun subscribe(host: HostProvider, route: ApiRoutes) = ApiRequest(
    baseUrl = host.apiBaseUrl() + route.subscribePath(),
    name = "subscribe"
)
