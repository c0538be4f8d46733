/*
 * Drives the app's repository against a shop server that ShopStandInRule starts once for the
 * class, covering sign-in, paging, stock polling, cart pricing, orders, deliveries and coins. Each
 * test gets a fresh repository that signIn signs in, and stock polling stops after each test.
 * Callback calls go through await, which idles the main looper until an answer arrives, and
 * suspend calls go through sync. Many calls pass the same done as both the success and the error
 * callback and then cast the answer, so a failure shows up as a ClassCastException.
 */
package app.data

import android.os.Looper
import app.cart.CartItem
import app.cart.CoinProgram
import app.cart.DeliverySummaryItem
import app.cart.LoginStatus
import app.cart.PageResponse
import app.cart.StockRequest
import app.cart.model.CartResponse
import app.cart.model.LoyaltyResponse
import app.cart.model.PlaceOrderRequest
import app.cart.model.PlaceOrderResponse
import app.items.CartAdapterModel
import app.items.ListItem
import com.braveria.braveria.App
import com.braveria.braveria.ShopStandInRule
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The repository's calls reach the shop's stand-in over HTTP, through the app's own clients. */
@RunWith(RobolectricTestRunner::class)
class ShopRepositoryTest {
    companion object {
        private const val PHONE = "+923001111111"
        /**
         * As a class rule, one server serves every test in the class instead of one per test.
         */
        @ClassRule @JvmField val shop = ShopStandInRule()
        private val server get() = shop.server
    }

    private lateinit var repo: IRepository

    /** Waits for the callback, letting the main looper deliver what the networking posts to it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // Null means no answer yet, so a callback that hands back null is never seen, and the loop
        // ends in the "no answer" failure after ten seconds.
        val answer = AtomicReference<Any?>()
        call { answer.set(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (answer.get() == null) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The cast is unchecked, so a wrong type fails only where the caller uses the answer.
        return answer.get() as T
    }

    private fun <T> sync(block: suspend () -> T): T = await { done -> GlobalScope.launch(Dispatchers.IO) { done(block()) } }

    private fun login(phone: String): Result<app.cart.LoginResponse> {
        sync { repo.sendOtp(phone) }
        // lastOtp is read only after sendOtp has returned, so it gives the code the server has
        // just issued for this phone.
        return sync { repo.loginWithOtp(phone, server.lastOtp(phone)) }
    }

    /** Orders the SKU the way the cart does: the cart's group from the server, then its order request. */
    private fun order(sku: String, quantity: Long): PlaceOrderResponse {
        // The cart update prices the SKU on the server, and the group the order request is built
        // from comes from the first returned package together with the same SKU and quantity.
        val cart = await<CartResponse> { done -> repo.updateCart(mapOf(sku to quantity), done, { throw it }) }
        val group = CartAdapterModel.CartGroup.fromRepo(cart.cartOrderPackages[0], listOf(CartItem(sku, quantity)))
        return await<Any> { done -> repo.placeOrder(PlaceOrderRequest.fromCartSkus(group), done, done) } as PlaceOrderResponse
    }

    @Before
    fun signIn() {
        repo = App.getApp().createRepository()
        // Any result other than Result.Success fails this cast before the test body runs.
        val login = login(PHONE) as Result.Success
        AppPrefs.setAccessToken(login.data.accessToken)
        AppPrefs.setUserId(PHONE)
    }

    @After
    fun stopPolling() = repo.stopStockPolling()

    @Test
    fun loginChecksTheOneTimeCode() {
        assertTrue((sync { repo.sendOtp(PHONE) } as Result.Success).data.isSuccess())
        // A wrong code still comes back as Result.Success, and the refusal is carried in
        // loginStatus.
        val wrong = sync { repo.loginWithOtp(PHONE, "000000x") } as Result.Success
        assertEquals(LoginStatus.incorrect_otp, wrong.data.loginStatus)
        val right = login(PHONE) as Result.Success
        assertEquals(LoginStatus.whitelisted, right.data.loginStatus)
        assertEquals("OUT-1001", right.data.outletCode)
    }

    @Test
    fun pagesLoadInTurnUntilTheEnd() {
        val first = await<PageResponse> { done -> repo.loadBrowsePage(done, { throw it }, null, null) }
        val last = first.items.last()
        // The last item's sectionId and id act as the cursor for the next page, while null for
        // both asks for the first page.
        val next = await<Any> { done -> repo.loadBrowsePage(done, done, last.sectionId, last.id) } as PageResponse
        assertTrue(first.items.none { item -> next.items.any { it.id == item.id && it.sectionId == item.sectionId } })
        assertEquals("end_of_results", next.items.last().kind)
    }

    @Test
    fun stockOfEveryPageStaysAsCountsAndPollingRestarts() {
        val browse = await<PageResponse> { done -> repo.loadBrowsePage(done, { throw it }, null, null) }
        await<List<ListItem>> { done -> repo.mapPageItems(GlobalScope, browse.items, done) }
        val tea = await<PageResponse> { done -> repo.loadCategoryPage(done, { throw it }, "category:tea", null, null) }
        await<List<ListItem>> { done -> repo.mapPageItems(GlobalScope, tea.items, done) }
        // first waits for the first emission that holds the tea page's SKU, and oil from the
        // browse page is read from that same map.
        val pages = sync { repo.observeStock().first { it.containsKey("sku-tea-950g") } }
        assertEquals(48L, pages["sku-oil-1l"])

        repo.stopStockPolling()
        sync { repo.clearStock() }
        // A map already handed out stays as it was.
        assertEquals(48L, pages["sku-oil-1l"])
        // The supplier's map gives juice 1, but the observed value is 5, so the counts come from
        // the server and not from the supplier's values.
        repo.setStockSupplier { mapOf("sku-juice-1l" to 1L) }
        val polled: Long = sync { repo.observeStock().first { it.containsKey("sku-juice-1l") } }["sku-juice-1l"]!!
        assertEquals(5L, polled)

        val cart = await<CartResponse> { done -> repo.updateCart(mapOf("sku-oil-1l" to 6L), done, { throw it }) }
        // Six units give six times 50500 in the first package's total, so the quantity sent is the
        // one the server prices.
        assertEquals(6 * 50500L, cart.cartOrderPackages[0].totalPaisas)
    }

    @Test
    fun orderUnderTheSellersMinimumIsRefused() {
        assertEquals("minviolation", order("sku-soap-3pk", 1L).state)
    }

    @Test
    fun placedOrderBecomesADeliveryWithInvoiceAndCoins() {
        assertEquals("success", order("sku-rice-5kg", 2L).state)

        // Null cursors ask for the first page. Only DeliverySummaryItem rows are kept, and the
        // last of them is followed into detail and invoice.
        val deliveries = await<Any> { done -> repo.fetchDeliveries(null, null, done, done) } as List<*>
        val delivery = deliveries.filterIsInstance<DeliverySummaryItem>().last()
        val detail = await<Any> { done -> repo.fetchDeliveryDetail(delivery.deliveryId, done, done) } as List<*>
        assertTrue(detail.isNotEmpty())
        val invoice = await<Any> { done -> repo.fetchDeliveryInvoice(delivery.deliveryId, done, done) } as String
        assertTrue(invoice.isNotEmpty())

        val balance = await<Any> { done -> repo.fetchLoyaltyPoints(done, done) } as LoyaltyResponse
        assertTrue(balance.balance > 0)
        val coins = await<Any> { done -> repo.fetchCoinProgram(done, done) } as CoinProgram
        assertNotNull(coins.balance)
    }

    @Test
    fun errorWithoutAnHttpCodeReachesTheErrorCallback() {
        val stockUrl = server.url() + "/shop/skus/stock"
        // The request goes straight through NetworkClient rather than through the repository, and
        // done serves as both callbacks, so only the answer's type tells success from error.
        val error = await<Any> { done ->
            NetworkClient.getInstance().putRequest(stockUrl, "stock", StockRequest(listOf("sku-oil-1l")), List::class.java, done, done)
        }
        assertTrue(error is com.androidnetworking.error.ANError)
    }
}
