/*
 * Drives the cart tab inside a small host activity against the shop server held by
 * ShopStandInRule. Each test signs in with an OTP, fills CartRepo, launches the host and then
 * reads rows, totals and dialogs from the views. Answers arrive asynchronously, so every wait goes
 * through waitFor, which advances the Robolectric main looper while real time passes. Tests that
 * need a failure point the API property at a local port, and some put it back before retrying. The
 * activity is torn down after each test so that no cart collector outlives it.
 */
package com.braveria.braveria.main.cart

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.cart.model.LoyaltyResponse
import app.data.AppPrefs
import app.data.CartRepo
import app.data.IRepository
import app.data.Result
import app.home.MainViewModel
import app.items.ListItem
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.ShopStandInRule
import dialog.DefaultDialog
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import orderfailed.PlaceOrderFailureDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The cart tab against the shop's stand-in, with SKUs put in the cart through CartRepo as the pages do. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {
    /** Holds the cart's graph the way MainActivity's cart tab does, after making both view models in its store. */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The returned view models are dropped; these calls only put them into this activity's
            // ViewModelStore through the app's factory.
            ViewModelProvider(this, App.instance.createViewModelFactory(this))[MainViewModel::class.java]
            ViewModelProvider(this, App.instance.createViewModelFactory(this))[CartViewModel::class.java]
            setContentView(FrameLayout(this).apply { id = R.id.contentFrame })
            // commitNow adds the nav host at once, so the cart fragment exists by the time setup()
            // in launch returns.
            supportFragmentManager.beginTransaction().add(R.id.contentFrame, NavHostFragment.create(R.navigation.nav_cart)).commitNow()
        }
    }

    companion object {
        private const val PHONE = "+923001111111"
        /**
         * As a ClassRule it wraps the whole class rather than each test, so one shop server serves
         * all of the tests.
         */
        @ClassRule @JvmField val shop = ShopStandInRule()
        private val server get() = shop.server
    }

    private lateinit var repo: IRepository
    private lateinit var host: Host
    /**
     * Null until launch runs, so closeCart skips the teardown for a test that never built the
     * activity.
     */
    private var controller: ActivityController<Host>? = null

    /**
     * Polls condition for up to 15 seconds and throws IllegalStateException naming what once the
     * deadline passes.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Both steps are needed: idleFor runs main-looper work due within the next 10 ms, and
            // the sleep gives worker threads real time to deliver answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Turns a callback API into a blocking call: call gets a function that stores its argument,
     * and the value is returned once something non-null is stored. A null answer looks the same as
     * no answer, so it ends in the timeout.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // An AtomicReference, because the callback may run on a thread other than the polling test
        // thread.
        val answer = AtomicReference<Any?>()
        call { answer.set(it) }
        waitFor("an answer") { answer.get() != null }
        return answer.get() as T
    }

    /**
     * Runs a suspend repository call on Dispatchers.IO and blocks for its result; if block throws,
     * done is never called and the wait ends in its 15-second timeout.
     */
    private fun <T> sync(block: suspend () -> T): T = await { done -> GlobalScope.launch(Dispatchers.IO) { done(block()) } }

    @Before
    fun signInAndFillTheCart() {
        // Both URLs point at the shop server before the repository is created and before the OTP
        // is sent and checked.
        System.setProperty("braveria.api.url", server.url())
        System.setProperty("braveria.otp.url", server.url())
        repo = App.getApp().createRepository()
        sync { repo.sendOtp(PHONE) }
        // The cast throws ClassCastException unless the login is a Result.Success; lastOtp reads
        // the code the shop server issued for PHONE.
        val login = sync { repo.loginWithOtp(PHONE, server.lastOtp(PHONE)) } as Result.Success
        AppPrefs.setAccessToken(login.data.accessToken)
        AppPrefs.setUserId(PHONE)
        // CartRepo is a singleton, so the cart is emptied here rather than carrying SKUs over from
        // an earlier test.
        CartRepo.getInstance().clearCart()
    }

    /**
     * Ends the activity, and with it its view models' cart loads; their collectors end on the main
     * looper, which the next test starts empty, so a collector left there would stop the cart.
     */
    @After
    fun closeCart() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launch(vararg skus: Pair<String, Long>) {
        // Added one after another, as quick taps do: none of them may be lost.
        skus.forEach { (id, quantity) -> CartRepo.getInstance().addToCart(id, quantity) }
        // Checks that every quantity arrived; because toMap keeps only the last pair for a
        // repeated id, each test passes distinct ids.
        assertEquals(skus.toMap(), CartRepo.getInstance().getCart())
        // setup() takes the Host through create, start and resume, so onCreate has built the view
        // models and the nav host when it returns.
        controller = Robolectric.buildActivity(Host::class.java).setup()
        host = controller!!.get()
    }

    private fun openCart(vararg skus: Pair<String, Long>) {
        launch(*skus)
        // Waiting for both the last SKU's row and an enabled place-order button means the cart has
        // loaded before a test reads it.
        waitFor("the cart") { row(skus.last().first) != null && cart().requireViewById<View>(R.id.placeOrderButton).isEnabled }
    }

    private fun navHost() = host.supportFragmentManager.findFragmentById(R.id.contentFrame) as NavHostFragment
    private fun cart() = navHost().childFragmentManager.primaryNavigationFragment!!.requireView()
    /**
     * Only the list's first child is read; every total and SKU row these tests check comes from
     * it.
     */
    private fun group(): View? = cart().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listView).getChildAt(0)
    /**
     * Rows are found by their tag, the SKU id, so a removed SKU gives null.
     */
    private fun row(skuId: String): View? = group()?.requireViewById<LinearLayout>(R.id.skusContainer)?.findViewWithTag(skuId)
    private fun text(view: View?, id: Int) = view!!.requireViewById<TextView>(id).text.toString()
    private fun click(view: View?, id: Int) = view!!.requireViewById<View>(id).performClick()
    private fun placeOrder() = cart().requireViewById<View>(R.id.placeOrderButton).performClick()
    private inline fun <reified T : Fragment> shown(fragments: List<Fragment>) = fragments.filterIsInstance<T>().firstOrNull()
    /**
     * Null when no DialogFragment with that tag is in the activity's manager; the tests pass the
     * dialog's wording or a fixed tag.
     */
    private fun dialog(tag: String) = (host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog as AlertDialog?

    @Test
    fun cartShowsEachRowOfBothSellersAndTheirTotals() {
        openCart("sku-oil-1l" to 1, "sku-rice-5kg" to 3, "sku-cola-1.5l" to 6)
        // A subtotal of 6,400 less the 210 discount gives the 6,190 total checked below.
        waitFor("the totals") { text(group(), R.id.subtotalTextView) == "Rs 6,400.00" }

        assertEquals("Rs 210.00", text(group(), R.id.discountTextView))
        assertEquals("Rs 6,190.00", text(group(), R.id.totalTextView))
        // Oil is below its first discount slab, so it shows its own price; rice is at its slab.
        assertEquals("Rs 520.00", text(row("sku-oil-1l"), R.id.priceTextView))
        // 1 × 520 + 3 × 1,550 + 6 × 170 = 6,190, the total, so the row prices are those after any
        // slab.
        assertEquals("Rs 1,550.00", text(row("sku-rice-5kg"), R.id.priceTextView))
        assertEquals("3", text(row("sku-rice-5kg"), R.id.quantityTextView))
        assertEquals("Rs 170.00", text(row("sku-cola-1.5l"), R.id.priceTextView))
        assertEquals(1, group()!!.requireViewById<LinearLayout>(R.id.detailsContainer).childCount)
    }

    @Test
    fun plusRaisesMinusLowersAndRemoveDropsARow() {
        openCart("sku-ghee-1kg" to 2, "sku-sugar-1kg" to 3)

        click(row("sku-ghee-1kg"), R.id.plusButtonContainer)
        // Three ghee and three sugar make 2,070; with 1,620 left for three ghee after the removal
        // below, sugar costs 150 each and ghee 540.
        waitFor("ghee raised") { text(group(), R.id.subtotalTextView) == "Rs 2,070.00" }
        assertEquals("3", text(row("sku-ghee-1kg"), R.id.quantityTextView))

        click(row("sku-sugar-1kg"), R.id.minusButtonContainer)
        // One sugar fewer: 2,070 − 150 = 1,920.
        waitFor("sugar lowered") { text(group(), R.id.subtotalTextView) == "Rs 1,920.00" }
        assertEquals("2", text(row("sku-sugar-1kg"), R.id.quantityTextView))

        click(row("sku-sugar-1kg"), R.id.removeButton)
        waitFor("sugar removed") { text(group(), R.id.subtotalTextView) == "Rs 1,620.00" }
        assertNull(row("sku-sugar-1kg"))
        assertEquals(mapOf("sku-ghee-1kg" to 3L), CartRepo.getInstance().getCart())
    }

    @Test
    fun rowsBeyondTheStockAskBeforeChangingAndPlusStopsAtTheStock() {
        openCart("sku-salt-800g" to 1, "sku-flour-10kg" to 6)
        // With quantities above the stock, the status bar takes red4 and the violation placeholder
        // shows before anything is changed.
        assertEquals(ContextCompat.getColor(host, R.color.red4), host.window.statusBarColor)
        assertEquals(View.VISIBLE, cart().requireViewById<View>(R.id.qtyViolationPlaceHolder).visibility)
        placeOrder()
        // Placing the order while the cart breaks the stock opens PlaceOrderFailureDialog in the
        // cart's nav host.
        waitFor("the failure dialog") { shown<PlaceOrderFailureDialog>(navHost().childFragmentManager.fragments) != null }

        // Minus on salt at quantity 1 asks whether to remove it rather than lowering it to zero.
        click(row("sku-salt-800g"), R.id.minusButtonContainer)
        waitFor("the remove question") { dialog("Remove this item from the cart?") != null }
        dialog("Remove this item from the cart?")!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Minus on flour at 6 offers to set the stock of 4 instead of taking one off to reach 5.
        click(row("sku-flour-10kg"), R.id.minusButtonContainer)
        waitFor("the stock question") { dialog("Set the cart quantity to 4?") != null }
        dialog("Set the cart quantity to 4?")!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the cart set to the stock") { row("sku-salt-800g") == null && text(row("sku-flour-10kg"), R.id.quantityTextView) == "4" }
        // Once no row is above its stock, the status bar returns to colorPrimaryDark.
        waitFor("the alert colour gone") { host.window.statusBarColor == ContextCompat.getColor(host, R.color.colorPrimaryDark) }

        click(row("sku-flour-10kg"), R.id.plusButtonContainer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Plus at the stock leaves the quantity at 4 and gives the stock message a ColorDrawable
        // background instead.
        assertTrue(row("sku-flour-10kg")!!.requireViewById<View>(R.id.stockMsgTextView).background is ColorDrawable)
        assertEquals(mapOf("sku-flour-10kg" to 4L), CartRepo.getInstance().getCart())
    }

    @Test
    fun orderBelowTheSellersMinimumIsRefusedWithTheMinimumShown() {
        openCart("sku-tea-950g" to 1)
        // Tea alone is below the seller's minimum, so the button shows that minimum.
        assertEquals("At least Rs 1,500", text(cart(), R.id.placeOrderButtonText))

        placeOrder()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The refusal marks the total with a ColorDrawable background and opens no DefaultDialog.
        assertTrue(group()!!.requireViewById<View>(R.id.totalTextView).background is ColorDrawable)
        assertNull(shown<DefaultDialog>(navHost().childFragmentManager.fragments))
    }

    @Test
    fun ordersGoThroughCheckoutWithAndWithoutCoinsAndEmptyTheCart() {
        // No coins yet: checkout goes straight to the order, which holds the SKUs of both sellers.
        openCart("sku-tea-950g" to 2, "sku-cola-1.5l" to 6)
        placeOrder()
        // The success dialog is a child of the fragment tagged FakeProgressBar, so it is looked up
        // through that fragment's child manager.
        waitFor("the success dialog") { host.supportFragmentManager.findFragmentByTag("FakeProgressBar")?.childFragmentManager?.findFragmentByTag("PlcOrdrSccssDlg")?.view != null }
        val success = host.supportFragmentManager.findFragmentByTag("FakeProgressBar")!!.childFragmentManager.findFragmentByTag("PlcOrdrSccssDlg")!!.requireView()
        // The waited text is the value the count-up settles on.
        waitFor("the pending coins counted up") { text(success, R.id.pointsTextView) == "39.2" }
        waitFor("the empty cart") { cart().requireViewById<View>(R.id.emptyCartPlaceholder).visibility == View.VISIBLE }
        assertTrue(CartRepo.getInstance().getCart().isEmpty())
        success.requireViewById<View>(R.id.btn_positive).performClick()
        waitFor("the dialogs closed") { host.supportFragmentManager.findFragmentByTag("FakeProgressBar") == null }
        // The cart tab opened again shows the empty cart, though its last order was a success.
        host.supportFragmentManager.beginTransaction().replace(R.id.contentFrame, NavHostFragment.create(R.navigation.nav_cart)).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(View.VISIBLE, cart().requireViewById<View>(R.id.emptyCartPlaceholder).visibility)

        // 39.20 coins now: the coins page comes first, and using them takes Rs 39.20 off.
        CartRepo.getInstance().addToCart("sku-tea-950g", 2)
        // The same host is reused: adding to CartRepo while the tab shows refills its list without
        // a relaunch.
        waitFor("the cart") { row("sku-tea-950g") != null && cart().requireViewById<View>(R.id.placeOrderButton).isEnabled }
        placeOrder()
        // With coins in hand, checkout opens a DefaultDialog whose first child fragment is the
        // coins page.
        waitFor("the coins page") { shown<DefaultDialog>(navHost().childFragmentManager.fragments)?.childFragmentManager?.fragments?.firstOrNull()?.view != null }
        val coins = shown<DefaultDialog>(navHost().childFragmentManager.fragments)!!.childFragmentManager.fragments.first().requireView()
        // Rs 39.20 is left, the coins the first order earned.
        assertEquals("39.20", text(coins, R.id.pointsLeftTextView))
        coins.requireViewById<View>(R.id.useBraveriaCoinsButton).performClick()
        coins.requireViewById<View>(R.id.nextButton).performClick()
        // An emptied cart marks the second order as placed.
        waitFor("the second order") { CartRepo.getInstance().getCart().isEmpty() }

        val loyalty = await<LoyaltyResponse> { done -> repo.fetchLoyaltyPoints({ done(it) }, { throw it }) }
        // Computed in Long arithmetic: 3,920 paisas is the Rs 39.20 of coins used, and 286,080 /
        // 100 = 2,860 with the fraction dropped.
        assertEquals((290000L - 3920) / 100, loyalty.balancePaisas)
        // Order "1" is asked for directly from the repository and must hold both SKUs of the first
        // checkout.
        val firstOrder = await<List<ListItem>> { done -> repo.fetchDeliveryDetail("1", { done(it) }, { throw it }) }
        assertTrue(firstOrder.map { it.id }.containsAll(listOf("sku-tea-950g", "sku-cola-1.5l")))
    }

    @Test
    fun aFailedCoinLookupClosesCheckoutAndOffersARetry() {
        openCart("sku-tea-950g" to 2)
        // The cart has already loaded from the shop server; only the calls made after this point
        // go to a local port the test expects to fail.
        System.setProperty("braveria.api.url", "http://127.0.0.1:9")
        placeOrder()
        waitFor("the retry dialog") { dialog("DBG_CartFragment") != null }
        shadowOf(Looper.getMainLooper()).idle()
        // The coins page never opens and the cart keeps its SKU, so the failure places no order.
        assertNull(shown<DefaultDialog>(navHost().childFragmentManager.fragments))
        assertEquals(mapOf("sku-tea-950g" to 2L), CartRepo.getInstance().getCart())
    }

    @Test
    fun aLoadErrorOffersARetryThatLoadsTheCart() {
        // Set before launch, so the cart's very first load fails.
        System.setProperty("braveria.api.url", "http://127.0.0.1:9")
        launch("sku-ghee-1kg" to 1)
        waitFor("the retry dialog") { dialog("DBG_CartFragment") != null }

        // Restored before the retry, so the positive button reloads from the shop server: one ghee
        // at Rs 540.
        System.setProperty("braveria.api.url", server.url())
        dialog("DBG_CartFragment")!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the cart") { row("sku-ghee-1kg") != null }
        assertEquals("Rs 540.00", text(group(), R.id.totalTextView))
    }
}
