package app.data

import app.cart.AccessTokenResponse
import app.cart.AddToCartResponse
import app.cart.BannerListItem
import app.cart.CategoryItem
import app.cart.CoinProgram
import app.cart.DeliveriesMonthlySummaryItem
import app.cart.DeliveryDetailSkuItem
import app.cart.DeliveryDetailTitle
import app.cart.DeliveryDetailValue
import app.cart.DeliveryPayable
import app.cart.DeliverySummaryItem
import app.cart.Detail
import app.cart.FooterEndOfResults
import app.cart.HorizontalList
import app.cart.LoginResponse
import app.cart.Page2
import app.cart.PageItem
import app.cart.PodcastItem
import app.cart.SpacerItem
import app.cart.StatusResponse
import app.cart.SubscriptionResponse
import app.cart.TitleItem
import app.cart.TitleTextHtmlItem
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
    suspend fun refreshStock()
    suspend fun updateStock(stock: Map<String, Long>)

    fun clearCache()
    fun updateStockQuantities(
        stockRequestMap: Map<String, Long>,
        success: (CartResponse) -> Unit,
        failure: (ANError) -> Unit,
    )
    fun fetchCategory(type: String, callback: Callback<AddToCartResponse>, errorCallback: Callback<Throwable>)
    fun fetchCartSkus(callback: Callback<LoyaltyResponse>, errorCallback: Callback<ANError>)
    fun fetchOrder(orderRequest: PlaceOrderRequest, callback: Callback<PlaceOrderResponse>, errorCallback: Callback<ANError>)
    fun fetchDeliveryInfo(callback: Callback<CoinProgram>, errorCallback: Callback<ANError>)
    fun loadFeed(
        onSuccess: (Page2) -> Unit,
        onFailure: (Throwable) -> Unit,
        page: String,
        token: String,
    )
    fun loadFeedPage(
        onSuccess: (Page2) -> Unit,
        onFailure: (Throwable) -> Unit,
        page: String,
        token: String,
    )
    fun loadPage(
        onSuccess: (Page2) -> Unit,
        onFailure: (Throwable) -> Unit,
        page: String,
        token: String,
        query: String,
    )
    fun loadPageItems(
        onSuccess: (Page2) -> Unit,
        onFailure: (Throwable) -> Unit,
        page: String,
        token: String,
        query: String,
    )
    fun fetchProductDetail(callback: (SubscriptionResponse) -> Unit, id: String)
    fun fetchSearchResults(query: String, callback: Callback<List<ListItem>>, errorCallback: Callback<Throwable>)
    fun fetchFilteredSearchResults(
        query: String,
        filter: String,
        callback: Callback<List<ListItem>>,
        errorCallback: Callback<Throwable>,
    )
    fun fetchSearchSuggestion(query: String, callback: Callback<String?>, errorCallback: Callback<Throwable>)
    suspend fun fetchCartSummary(location: LatLng): Result<GeoFence?>
    suspend fun fetchSkuDetail(request: String, token: String): Result<LoginResponse>
    suspend fun fetchAccount(phoneNumber: String): Result<AccessTokenResponse>
    suspend fun fetchItem(token: String): Result<StatusResponse>
    suspend fun updateAddress(pageId: String, token: String)
    suspend fun updateCartQuantity(value: String, quantity: Long)

    fun createPageItemFactory(): PolymorphicJsonAdapterFactory<PageItem> {
        // Subtypes are picked by the "kind" field. Each label must match the value the server
        // sends, and since no fallback is set, Moshi rejects any page item whose label is not
        // listed here.
        return PolymorphicJsonAdapterFactory.of(PageItem::class.java, "kind")
            .withSubtype(BannerListItem::class.java, "banners")
            .withSubtype(TitleItem::class.java, "title")
            .withSubtype(Sku::class.java, "sku")
            .withSubtype(HorizontalList::class.java, "horizontal_list")
            .withSubtype(CategoryItem::class.java, "category")
            .withSubtype(TitleTextHtmlItem::class.java, "title_text_html")
            .withSubtype(DeliverySummaryItem::class.java, "delivery_summary")
            .withSubtype(DeliveriesMonthlySummaryItem::class.java, "monthly_summary")
            .withSubtype(DeliveryDetailSkuItem::class.java, "delivery_detail_sku")
            .withSubtype(DeliveryDetailTitle::class.java, "delivery_detail_title")
            .withSubtype(DeliveryDetailValue::class.java, "delivery_detail_value")
            .withSubtype(Detail::class.java, "detail")
            .withSubtype(SpacerItem::class.java, "vertical_spacer")
            .withSubtype(TitleTextWithPositionItem::class.java, "title_with_position_html")
            .withSubtype(TotalPayable::class.java, "total_payable")
            .withSubtype(DeliveryPayable::class.java, "delivery_payable")
            .withSubtype(CartSku::class.java, "cart_sku")
            .withSubtype(PodcastItem::class.java, "audio_post")
            .withSubtype(FooterEndOfResults::class.java, "end_of_results")
    }

    // Hands the items on first, then pushes the stock of the cart SKUs nested in
    // horizontal lists and of those on the top level.
    fun pageItemsToListItems(
        coroutineScope: CoroutineScope,
        items: List<PageItem>,
        onSuccess: (List<ListItem>) -> Unit,
    ) {
        // onSuccess and the stock pushes run inside the given scope, so they may happen after this
        // function returns.
        coroutineScope.launch {
            // Every page item must also be a ListItem. One that is not makes this cast throw
            // before any stock is pushed.
            onSuccess(items.map { it as ListItem })
            // Each non-empty horizontal list gets its own updateStock call, so stock arrives list
            // by list rather than merged.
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
            // This call is made even when the page has no top-level cart SKUs, passing an empty
            // map. If an id appears twice, the later item's maxStock wins.
            items.asSequence()
                .filterIsInstance<CartSkuItem>()
                .associateTo(HashMap()) { it.id to it.maxStock }
                .let { updateStock(it) }
        }
    }
}
