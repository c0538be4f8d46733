/*
 * Declares the data contract for stock, cart, ordering, paged screens, deliveries and sign-in.
 * Network calls report through success and error callbacks, while the sign-in and geofence calls
 * suspend and return a Result. A stock map is held behind the interface: it is read through
 * observeStock and written through updateStock and clearStock. The two default methods handle page
 * items: createPageItemFactory builds the Moshi factory that turns page JSON into BaseListItem
 * subtypes, and mapPageItems hands those items to the screen and then pushes their stock into the
 * shared map.
 */
package app.data

import app.cart.AccessTokenResponse
import app.cart.AddToCartResponse
import app.cart.BannerListItem
import app.cart.BaseListItem
import app.cart.Category
import app.cart.CoinProgram
import app.cart.DeliveriesMonthlySummary
import app.cart.DeliveryDetailSkuItem
import app.cart.DeliveryDetailTitle
import app.cart.DeliveryDetailValue
import app.cart.DeliveryPayable
import app.cart.DeliverySummaryItem
import app.cart.Detail
import app.cart.FooterEndOfResults
import app.cart.HorizontalList
import app.cart.LoginResponse
import app.cart.PageResponse
import app.cart.Podcast
import app.cart.Spacer
import app.cart.StatusResponse
import app.cart.SubscriptionResponse
import app.cart.Title
import app.cart.TitleTextHtml
import app.cart.TitleTextWithPositionItem
import app.cart.TotalPayable
import app.cart.CartSku
import app.cart.model.CartResponse
import app.cart.model.GeoFence
import app.cart.model.LatLng
import app.cart.model.LoyaltyResponse
import app.cart.model.PlaceOrderRequest
import app.cart.model.PlaceOrderResponse
import app.functions.Callback
import app.items.CartSkuItem
import app.items.ListItem
import com.androidnetworking.error.ANError
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.braveria.braveria.model.networklayer.v2.Sku
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

interface IRepository {
    fun setStockSupplier(supplier: () -> Map<String, Long>)
    fun observeStock(): Flow<Map<String, Long>>
    suspend fun clearStock()
    suspend fun updateStock(stock: Map<String, Long>)

    fun stopStockPolling()
    fun updateCart(
        cartSkus: Map<String, Long>,
        onSuccess: (CartResponse) -> Unit,
        onError: (ANError) -> Unit,
    )
    fun fetchAddToCartPage(uniqueSkuId: String, onSuccess: Callback<AddToCartResponse>, onError: Callback<Throwable>)
    fun fetchLoyaltyPoints(onSuccess: Callback<LoyaltyResponse>, onError: Callback<ANError>)
    fun placeOrder(request: PlaceOrderRequest, onSuccess: Callback<PlaceOrderResponse>, onError: Callback<ANError>)
    fun fetchCoinProgram(onSuccess: Callback<CoinProgram>, onError: Callback<ANError>)
    /**
     * The four page loaders take the same callback pair and the same nullable sectionId and
     * lastKey pair. Only the category key or the search query sets one apart from another.
     */
    fun loadBrowsePage(
        onSuccess: (PageResponse) -> Unit,
        onError: (Throwable) -> Unit,
        sectionId: String?,
        lastKey: String?,
    )
    fun loadCategoryPage(
        onSuccess: (PageResponse) -> Unit,
        onError: (Throwable) -> Unit,
        categoryKey: String,
        sectionId: String?,
        lastKey: String?,
    )
    fun loadFeaturedPage(
        onSuccess: (PageResponse) -> Unit,
        onError: (Throwable) -> Unit,
        sectionId: String?,
        lastKey: String?,
    )
    fun loadSearchResults(
        onSuccess: (PageResponse) -> Unit,
        onError: (Throwable) -> Unit,
        query: String,
        sectionId: String?,
        lastKey: String?,
    )
    /**
     * Takes only a success callback, unlike the other network calls here.
     */
    fun subscribeToSku(onSuccess: (SubscriptionResponse) -> Unit, skuId: String)
    fun fetchDeliveries(sectionId: String?, lastKey: String?, onSuccess: Callback<List<ListItem>>, onError: Callback<Throwable>)
    fun fetchDeliveryDetail(id: String, onSuccess: Callback<List<ListItem>>, onError: Callback<Throwable>)
    fun fetchDeliveryInvoice(id: String, onSuccess: Callback<String>, onError: Callback<Throwable>)
    /**
     * From here on, calls suspend instead of taking callbacks. Those returning Result put failures
     * in the Result rather than in an error callback.
     */
    suspend fun checkInGeofence(latLng: LatLng): Result<GeoFence>
    suspend fun loginWithOtp(phone: String, otp: String): Result<LoginResponse>
    suspend fun fetchAccessToken(idToken: String): Result<AccessTokenResponse>
    suspend fun sendOtp(phone: String): Result<StatusResponse>
    suspend fun updateFcmToken(deviceId: String, token: String)
    suspend fun updateSkuStock(id: String, qty: Long)

    /**
     * Moshi reads the "kind" field and picks the subtype whose label matches, so
     * {"kind":"cart_sku"} parses as CartSku. A label not listed makes Moshi's adapter throw,
     * because no default value or fallback adapter is set. Each call builds a new factory.
     */
    fun createPageItemFactory(): PolymorphicJsonAdapterFactory<BaseListItem> {
        return PolymorphicJsonAdapterFactory.of(BaseListItem::class.java, "kind")
            .withSubtype(BannerListItem::class.java, "banners")
            .withSubtype(Title::class.java, "title")
            .withSubtype(Sku::class.java, "sku")
            .withSubtype(HorizontalList::class.java, "horizontal_list")
            .withSubtype(Category::class.java, "category")
            .withSubtype(TitleTextHtml::class.java, "title_text_html")
            .withSubtype(DeliverySummaryItem::class.java, "delivery_summary")
            .withSubtype(DeliveriesMonthlySummary::class.java, "monthly_summary")
            .withSubtype(DeliveryDetailSkuItem::class.java, "delivery_detail_sku")
            .withSubtype(DeliveryDetailTitle::class.java, "delivery_detail_title")
            .withSubtype(DeliveryDetailValue::class.java, "delivery_detail_value")
            .withSubtype(Detail::class.java, "detail")
            .withSubtype(Spacer::class.java, "vertical_spacer")
            .withSubtype(TitleTextWithPositionItem::class.java, "title_with_position_html")
            .withSubtype(TotalPayable::class.java, "total_payable")
            .withSubtype(DeliveryPayable::class.java, "delivery_payable")
            .withSubtype(CartSku::class.java, "cart_sku")
            .withSubtype(Podcast::class.java, "audio_post")
            .withSubtype(FooterEndOfResults::class.java, "end_of_results")
    }

    // Hands the items on first, then pushes the stock of the cart SKUs nested in
    // horizontal lists and of those on the top level.
    fun mapPageItems(
        coroutineScope: CoroutineScope,
        items: List<BaseListItem>,
        onSuccess: (List<ListItem>) -> Unit,
    ) {
        // Runs in the given scope because updateStock suspends. The method returns at once, and
        // onSuccess runs on that scope's dispatcher rather than before the return.
        coroutineScope.launch {
            // Each item is cast to ListItem, and a subtype that is not a ListItem throws here. In
            // that case neither onSuccess nor any stock update runs.
            onSuccess(items.map { it as ListItem })
            // Each non-empty horizontal list gets its own updateStock call, so stock arrives list
            // by list, and updateStock merges each into what it holds.
            items.asSequence()
                .filterIsInstance<HorizontalList>()
                .forEach { listItem ->
                    listItem
                        .items
                        .takeUnless { it.isEmpty() }
                        ?.asSequence()
                        ?.filterIsInstance<CartSkuItem>()
                        ?.associateTo(HashMap()) { it.id to it.maxStock }
                        ?.let { updateStock(it) }
                }
            // Unlike the nested lists, this call is made even when the page has no top-level
            // CartSkuItem, so it can pass an empty map. For example, a HorizontalList holding a:5
            // and b:2 followed by a CartSkuItem c:3 gives updateStock({a=5, b=2}) and then
            // updateStock({c=3}). Within one map, a repeated id keeps its last maxStock.
            items.asSequence()
                .filterIsInstance<CartSkuItem>()
                .associateTo(HashMap()) { it.id to it.maxStock }
                .let { updateStock(it) }
        }
    }
}
