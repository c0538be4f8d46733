/*
 * Wraps the shop's backend endpoints behind IRepository and keeps an in-memory cache of stock
 * counts per SKU that is refreshed by polling. Each call builds its URL and request name from the
 * host and route providers, then sends through one of two clients: suspend methods use Http and
 * return or drop its Result, while callback methods use NetworkClient and turn non-success
 * responses into FailureException. Stock moves from a supplier given to setStockSupplier, through
 * a 15-second timer and fetchStockLevels, into updateStock, which merges into stockCounts and
 * emits a copy on stockFlow for observeStock collectors. updateSkuStock and clearStock write the
 * same cache under the same lock. stopStockPolling must run before a new supplier can take effect.
 */
package app.data

import app.functions.Callback
import app.cart.AccessTokenResponse
import app.cart.AddToCartRequest
import app.cart.AddToCartResponse
import app.cart.CartRequest
import app.cart.CoinProgram
import app.cart.InvoiceResponse
import app.cart.LoginResponse
import app.cart.PageResponse
import app.cart.PathEntry
import app.cart.StatusResponse
import app.cart.StockRequest
import app.cart.SubscriptionRequest
import app.cart.SubscriptionResponse
import app.cart.TwoLineItem
import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.device.ApplyConstants
import app.items.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.cart.model.CartResponse
import app.cart.model.EmptyRequest
import app.cart.model.GeoFence
import app.cart.model.LatLng
import app.cart.model.LoyaltyResponse
import app.cart.model.PageRequest
import app.cart.model.PlaceOrderRequest
import app.cart.model.PlaceOrderResponse
import app.cart.model.SearchRequest
import app.network.routes.ApiRoutes
import app.network.routes.FailureException
import app.network.routes.HostProvider
import app.network.routes.accessToken
import app.network.routes.addToCartPage
import app.network.routes.browsePage
import app.network.routes.cart
import app.network.routes.categoryPage
import app.network.routes.coinProgram
import app.network.routes.deliveries
import app.network.routes.deliveryDetail
import app.network.routes.deliveryInvoice
import app.network.routes.fcmToken
import app.network.routes.featuredPage
import app.network.routes.inGeofence
import app.network.routes.login
import app.network.routes.loyaltyPoints
import app.network.routes.order
import app.network.routes.requestOtp
import app.network.routes.searchResult
import app.network.routes.stock
import app.network.routes.subscribe
import app.cart.CartItem
import java.util.Timer
import java.util.TimerTask

/**
 * The two clients split the work: http serves the suspend methods, and httpLegacy serves every
 * callback method and the stock poll.
 */
class ShopRepository(
        private val endpointHost: HostProvider,
        private val endpointRoute: ApiRoutes,
        private val http: Http,
        private val httpLegacy: NetworkClient
) : IRepository {

        /**
         * Last known count per SKU id, filled by updateStock and updateSkuStock and emptied by
         * clearStock; the map itself never leaves this class, only copies of it do.
         */
        private val stockCounts = HashMap<String, Long>()
        /**
         * Non-null while a poll timer is scheduled; setStockSupplier checks it to avoid starting a
         * second timer, and stopStockPolling resets it.
         */
        private var stockTimer: Timer? = null
        /**
         * Replay of 1 gives each new collector the last map at once. With one extra buffer slot
         * and DROP_OLDEST, tryEmit always succeeds and the newest map always stays. stockCounts is
         * only changed under its own lock, and a copy is emitted there, so collectors get the maps
         * in order and never one that a later clear() or put() is changing.
         */
        private val stockFlow = MutableSharedFlow<Map<String, Long>>(1, 1, BufferOverflow.DROP_OLDEST)

        /**
         * Hands back the stored repository when one exists, so on later create calls the arguments
         * are unused and the earlier dependencies stay in effect.
         */
        companion object Factory {
                private var instance: ShopRepository? = null
                fun create(
                        endpointHost: HostProvider,
                        route: ApiRoutes,
                        http: Http,
                        httpLegacy: NetworkClient
                ): ShopRepository =
                        instance ?: ShopRepository(endpointHost, route, http, httpLegacy)
        }

        /**
         * Runs on every construction, so a direct constructor call also replaces the instance that
         * create returns.
         */
        init {
                instance = this
        }

        private val store: FirestoreSource = FirestoreRepository.getInstance()

        override fun setStockSupplier(cart: () -> Map<String, Long>) {
                // Only the first call starts the timer, and later suppliers are ignored, until
                // stopStockPolling() cancels the timer and clears this field.
                if (stockTimer != null) return
                // A daemon timer, so it does not keep the JVM alive by itself; it is scheduled
                // with no initial delay and a 15000 ms period, so the first poll starts at once.
                stockTimer = Timer("stockInfo", true)
                stockTimer?.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                                // Each tick makes a new scope on the Default dispatcher, so cart()
                                // runs on a Default dispatcher thread rather than on the timer
                                // thread.
                                val scope = CoroutineScope(Dispatchers.Default)
                                scope.launch {
                                        // Only the keys are sent, and the quantities in the
                                        // supplied map are ignored. With an empty cart no request
                                        // is made and the cache keeps its last counts.
                                        val skuIds = cart().keys.toList()
                                        if (skuIds.isEmpty()) return@launch
                                        // The result is written back through updateStock in the
                                        // same scope, because the response callback is a plain
                                        // lambda and updateStock is a suspend function.
                                        fetchStockLevels(skuIds) { stockMap ->
                                                scope.launch { updateStock(stockMap) }
                                        }
                                }
                        }
                }, 0, 15000)
        }

        /**
         * Sends the SKU ids in one PUT and hands the caller a map from SKU id to count. Example: a
         * body of {"A1": 3.0, "B2": 0.0} reaches onSuccess as {A1=3, B2=0}; toLong truncates, so
         * 2.7 would become 2. A key that isn't a String, or a value that isn't a Number, makes the
         * cast throw inside the success callback.
         */
        fun fetchStockLevels(skuIds: List<String>, onSuccess: (Map<String, Long>) -> Unit) {
                val (url, name) = stock(endpointHost, endpointRoute)
                // The failure callback does nothing, so a failed poll changes nothing and only the
                // next tick tries again. Gson reads the JSON numbers as Doubles, so each becomes a
                // Long here.
                httpLegacy.putRequest(url, name, StockRequest(skuIds), Map::class.java, { map ->
                        onSuccess(map.entries.associate { (k, v) -> k as String to (v as Number).toLong() })
                }, { })
        }

        /**
         * The poll calls this with each response, and other callers may pass any map. Although it
         * is a suspend function, the work here is a blocking lock, not a suspension.
         */
        override suspend fun updateStock(map: Map<String, Long>) {
                // This merges into the cache: a SKU missing from the map keeps its old count.
                synchronized(stockCounts) {
                        // Example: a cache of {A=5, B=2} and a map of {B=0, C=7} leave {A=5, B=0,
                        // C=7}. An empty map still emits an unchanged copy.
                        for ((k, v) in map) {
                                stockCounts[k] = v
                        }
                        stockFlow.tryEmit(HashMap(stockCounts))
                }
        }

        override suspend fun clearStock() {
                synchronized(stockCounts) {
                        stockCounts.clear()
                        // Emitting the empty copy replaces the replayed map, so new collectors of
                        // observeStock also start from an empty cache rather than from the last
                        // counts.
                        stockFlow.tryEmit(HashMap(stockCounts))
                }
        }

        override fun stopStockPolling() {
                // cancel stops future ticks only. A request already sent can still finish and call
                // updateStock afterwards, so fresh counts may appear even after clearStock.
                stockTimer?.cancel()
                // Clearing the field lets the next setStockSupplier call start a new timer with
                // its new supplier.
                stockTimer = null
        }

        /**
         * Exposed as the read-only Flow type. With a replay of one, a new collector gets the
         * latest map, or nothing until the first emit.
         */
        override fun observeStock(): Flow<Map<String, Long>> = stockFlow

        override suspend fun fetchAccessToken(idToken: String): Result<AccessTokenResponse> {
                // The ID token is sent as the auth token with an empty-map body. The Result from
                // http is returned as is, failures included.
                return http.fbAuthPost(
                        token = idToken,
                        route = accessToken(endpointHost, endpointRoute),
                        body = emptyMap<String, Any>(),
                        clazz = AccessTokenResponse::class.java
                )
        }

        override suspend fun checkInGeofence(latLng: LatLng): Result<GeoFence> {
                // The coordinates object itself is the request body.
                return http.post(
                        inGeofence(endpointHost, endpointRoute),
                        latLng,
                        GeoFence::class.java
                )
        }

        override suspend fun loginWithOtp(phone: String, otp: String): Result<LoginResponse> {
                // Sends the phone and code under the keys phone_number and otp, and returns the
                // client's Result unchanged.
                return http.post(
                        login(endpointHost, endpointRoute),
                        mapOf("phone_number" to phone, "otp" to otp),
                        LoginResponse::class.java
                )
        }

        override suspend fun sendOtp(phone: String): Result<StatusResponse> {
                // Requests a code for the phone. The StatusResponse Result is returned without any
                // check of its status.
                return http.post(
                        requestOtp(endpointHost, endpointRoute),
                        mapOf("phone_number" to phone),
                        StatusResponse::class.java
                )
        }

        override suspend fun updateFcmToken(deviceId: String, token: String) {
                // The Result of the put is dropped, so a failed token update is not visible to the
                // caller and is not retried here.
                http.put(
                        fcmToken(endpointHost, endpointRoute),
                        mapOf("device_id" to deviceId, "fcm_token" to token),
                        StatusResponse::class.java
                )
        }

        override fun loadCategoryPage(
                onSuccess: (PageResponse) -> Unit,
                onError: (Throwable) -> Unit,
                categoryKey: String,
                sectionId: String?,
                lastKey: String?
        ) {
                val (url, name) = categoryPage(endpointHost, endpointRoute)
                // Page requests share one shape. A non-success page becomes a FailureException
                // built from failureInfo, and the !! expects every such page to carry it. Client
                // errors go to onError unchanged, and sectionId and lastKey are passed through as
                // given, nulls included.
                httpLegacy.postRxRequest(
                        url,
                        name,
                        PathEntry(categoryKey, sectionId, lastKey, ApplyConstants.pageSize),
                        PageResponse::class.java,
                        { result ->
                                if (result.isSuccess()) {
                                        onSuccess(result)
                                } else {
                                        onError(FailureException(result.failureInfo!!))
                                }
                        },
                        { onError(it) },
                        createPageItemFactory()
                )
        }

        override fun fetchDeliveries(
                sectionId: String?,
                lastKey: String?,
                onSuccess: Callback<List<ListItem>>,
                onError: Callback<Throwable>
        ) {
                val (url, name) = deliveries(endpointHost, endpointRoute)
                // Unlike the other page calls, the page size here is fixed at 32 rather than
                // ApplyConstants.pageSize.
                httpLegacy.postRxRequest(
                        url,
                        name,
                        TwoLineItem(sectionId, lastKey, 32),
                        PageResponse::class.java,
                        { page ->
                                if (page.isSuccess()) {
                                        // Each item is cast to ListItem, so an item of any other
                                        // type throws ClassCastException inside this callback.
                                        onSuccess.accept(page.items.map { it as ListItem })
                                } else {
                                        onError.accept(FailureException(page.failureInfo!!))
                                }
                        },
                        { onError.accept(it) },
                        createPageItemFactory()
                )
        }

        override fun loadBrowsePage(
                onSuccess: (PageResponse) -> Unit,
                onError: (Throwable) -> Unit,
                sectionId: String?,
                lastKey: String?
        ) {
                val (url, name) = browsePage(endpointHost, endpointRoute)
                // Same shape as loadCategoryPage without a category key; only the route and the
                // request type differ.
                httpLegacy.postRxRequest(
                        url,
                        name,
                        PageRequest(sectionId, lastKey, ApplyConstants.pageSize),
                        PageResponse::class.java,
                        { page ->
                                if (page.isSuccess()) {
                                        onSuccess(page)
                                } else {
                                        onError(FailureException(page.failureInfo!!))
                                }
                        },
                        { onError(it) },
                        createPageItemFactory()
                )
        }

        override fun fetchLoyaltyPoints(onSuccess: Callback<LoyaltyResponse>, onError: Callback<ANError>) {
                val (url, name) = loyaltyPoints(endpointHost, endpointRoute)
                // Callbacks go straight to the client with no status check here, so whatever
                // LoyaltyResponse the client produces reaches onSuccess.
                httpLegacy.postRequest(
                        url,
                        name,
                        EmptyRequest,
                        LoyaltyResponse::class.java,
                        onSuccess,
                        onError
                )
        }

        override fun fetchAddToCartPage(
                uniqueSkuId: String,
                onSuccess: Callback<AddToCartResponse>,
                onError: Callback<Throwable>
        ) {
                val request = AddToCartRequest(uniqueSkuId)
                val (url, name) = addToCartPage(endpointHost, endpointRoute)
                httpLegacy.postRequest(
                        url,
                        name,
                        request,
                        AddToCartResponse::class.java,
                        { response ->
                                when (response.status) {
                                        "success" -> onSuccess.accept(response)
                                        "failure" -> onError.accept(FailureException(response.failureInfo!!))
                                        else -> {
                                                // Any status other than "success" or "failure",
                                                // including null, lands here. Example: status
                                                // "pending" yields an ANError with the message
                                                // "Unknown status: pending", which is recorded in
                                                // Crashlytics and also passed to onError.
                                                val error = ANError(String.format("Unknown status: %s", response.status))
                                                FirebaseCrashlytics.getInstance().recordException(error)
                                                onError.accept(error)
                                        }
                                }
                        },
                        { onError.accept(it) }
                )
        }

        override fun fetchDeliveryDetail(
                id: String,
                onSuccess: Callback<List<ListItem>>,
                onError: Callback<Throwable>
        ) {
                // The delivery id is part of the route, so the body is the shared EmptyRequest.
                val (url, name) = deliveryDetail(endpointHost, endpointRoute, id)
                httpLegacy.postRxRequest(
                        url,
                        name,
                        EmptyRequest,
                        PageResponse::class.java,
                        { page ->
                                if (page.isSuccess()) {
                                        // Same ListItem cast as in fetchDeliveries.
                                        onSuccess.accept(page.items.map { it as ListItem })
                                } else {
                                        onError.accept(FailureException(page.failureInfo!!))
                                }
                        },
                        { onError.accept(it) },
                        createPageItemFactory()
                )
        }

        override fun fetchCoinProgram(onSuccess: Callback<CoinProgram>, onError: Callback<ANError>) {
                // Like fetchLoyaltyPoints, errors reach the caller as ANError, and no status check
                // is made.
                val (url, name) = coinProgram(endpointHost, endpointRoute)
                httpLegacy.postRequest(
                        url,
                        name,
                        EmptyRequest,
                        CoinProgram::class.java,
                        onSuccess,
                        onError
                )
        }

        override fun fetchDeliveryInvoice(
                id: String,
                onSuccess: Callback<String>,
                onError: Callback<Throwable>
        ) {
                val (url, name) = deliveryInvoice(endpointHost, endpointRoute, id)
                // The response decodes as InvoiceResponse, yet the same createPageItemFactory()
                // result is passed here as in the page calls.
                httpLegacy.postRxRequest(
                        url,
                        name,
                        EmptyRequest,
                        InvoiceResponse::class.java,
                        { invoice ->
                                if (invoice.isSuccess()) {
                                        // Only the encoded content string is passed on; the caller
                                        // decodes it.
                                        onSuccess.accept(invoice.encodedContent)
                                } else {
                                        onError.accept(FailureException(invoice.failureInfo!!))
                                }
                        },
                        { onError.accept(it) },
                        createPageItemFactory()
                )
        }

        override fun loadSearchResults(
                onSuccess: (PageResponse) -> Unit,
                onError: (Throwable) -> Unit,
                query: String,
                sectionId: String?,
                lastKey: String?
        ) {
                val (url, name) = searchResult(endpointHost, endpointRoute)
                // The query is sent along with the usual section, key and page size fields.
                httpLegacy.postRxRequest(
                        url,
                        name,
                        SearchRequest(query, sectionId, lastKey, ApplyConstants.pageSize),
                        PageResponse::class.java,
                        { result ->
                                if (result.isSuccess()) {
                                        onSuccess(result)
                                } else {
                                        onError(FailureException(result.failureInfo!!))
                                }
                        },
                        { onError(it) },
                        createPageItemFactory()
                )
        }

        override fun loadFeaturedPage(
                onSuccess: (PageResponse) -> Unit,
                onError: (Throwable) -> Unit,
                sectionId: String?,
                lastKey: String?
        ) {
                val (url, name) = featuredPage(endpointHost, endpointRoute)
                // Identical to loadBrowsePage except for the route.
                httpLegacy.postRxRequest(
                        url,
                        name,
                        PageRequest(sectionId, lastKey, ApplyConstants.pageSize),
                        PageResponse::class.java,
                        { page ->
                                if (page.isSuccess()) {
                                        onSuccess(page)
                                } else {
                                        onError(FailureException(page.failureInfo!!))
                                }
                        },
                        { onError(it) },
                        createPageItemFactory()
                )
        }

        override fun placeOrder(
                request: PlaceOrderRequest,
                onSuccess: Callback<PlaceOrderResponse>,
                onError: Callback<ANError>
        ) {
                val (url, name) = order(endpointHost, endpointRoute)
                // Placing an order is a PUT. A returned PlaceOrderResponse is passed on without
                // any status check, and client errors go to onError unchanged.
                httpLegacy.putRequest(
                        url,
                        name,
                        request,
                        PlaceOrderResponse::class.java,
                        { onSuccess.accept(it) },
                        onError
                )
        }

        override fun subscribeToSku(onSuccess: (SubscriptionResponse) -> Unit, skuId: String) {
                val (url, name) = subscribe(endpointHost, endpointRoute)
                // There is no error callback here: a failure is only recorded in Crashlytics, so
                // the caller is never told when subscribing fails.
                httpLegacy.putRequest(
                        url,
                        name,
                        SubscriptionRequest(skuId),
                        SubscriptionResponse::class.java,
                        onSuccess,
                        { FirebaseCrashlytics.getInstance().recordException(it) }
                )
        }

        override suspend fun updateSkuStock(id: String, qty: Long) {
                // This writes into the shared cache and emits at once. The next stock poll calls
                // updateStock, which overwrites this value if the response names the SKU.
                synchronized(stockCounts) {
                        // Example: after updateSkuStock("A", 4), collectors get a map with A=4 and
                        // every other cached count unchanged.
                        stockCounts[id] = qty
                        stockFlow.tryEmit(HashMap(stockCounts))
                }
        }

        override fun updateCart(
                cartSkus: Map<String, Long>,
                onSuccess: (CartResponse) -> Unit,
                onError: (ANError) -> Unit
        ) {
                val (url, name) = cart(endpointHost, endpointRoute)
                // Each map entry becomes one CartItem built from its key and value, so an empty
                // map sends an empty list.
                val list = ArrayList<CartItem>()
                // The request list follows the argument map's iteration order.
                for (entry in cartSkus.entries) {
                        list.add(CartItem(entry.key, entry.value))
                }
                httpLegacy.putRequest(
                        url,
                        name,
                        CartRequest(list),
                        CartResponse::class.java,
                        onSuccess,
                        onError
                )
        }
}
