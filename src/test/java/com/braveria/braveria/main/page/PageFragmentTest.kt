/*
 * Checks how the main page list works with the shop server through MainScreen: what scrolls and
 * taps load or open, what the toolbar shows, and which dialogs or status views appear when the
 * stock, the network or the server stands in the way. Each test launches the screen, waits with
 * waitUntil for the shop's answers and reads SKU ids and views from the current page.
 */
package com.braveria.braveria.main.page

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.attrs.AppDirections
import app.data.CartRepo
import app.dialog.MessageDialog
import com.braveria.braveria.R
import com.braveria.braveria.main.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PageFragmentTest {
    private val screen = MainScreen()

    @After
    fun stop() = screen.stop()

    private fun navController() = NavHostFragment.findNavController(screen.page())

    /**
     * Takes the latest dialog Robolectric has shown; the cast fails if it is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun scrollingPastHalfLoadsTheNextPage() {
        screen.launch()
        screen.waitUntil { "sku-shampoo-400ml" in screen.ids() }
        // The first page ends before the biscuits, which only the next page brings.
        assertFalse("sku-biscuits-12pk" in screen.ids())
        screen.list().smoothScrollToPosition(screen.items().size - 1)
        screen.waitUntil { "sku-biscuits-12pk" in screen.ids() }
    }

    @Test
    fun aCategoryOpensItsPage() {
        screen.launch()
        val browse = screen.page()
        screen.row("grocery").itemView.performClick()
        // The page object changes and only the grocery SKUs are listed, so cola stays out.
        screen.waitUntil { screen.page() !== browse && "sku-sugar-1kg" in screen.ids() }
        assertFalse("sku-cola-1.5l" in screen.ids())
    }

    @Test
    fun notifyMeSubscribesAtTheStandInAndRingsTheBell() {
        screen.launch()
        screen.tap("sku-salt-800g", R.id.buyNowCardView)
        // The subscription is checked at the shop server itself, for the signed-in PHONE.
        screen.waitUntil { "sku-salt-800g" in screen.server.subscriptions(MainScreen.PHONE) }
        screen.waitUntil { screen.page().requireView().rootView.findViewById<View>(R.id.animationView) != null }
    }

    @Test
    fun theToolbarShowsTheCoinBalance() {
        // Rs 1,620 of ghee earns 1 %: Rs 16.20 in coins.
        screen.call("PUT", "/shop/v1/order", """{"skus":[{"uniqueSkuId":"sku-ghee-1kg","quantity":3}]}""")
        // The order is placed before launch, so the balance exists when the toolbar first asks for
        // it; Rs 16.20 in coins is shown as 16.2.
        screen.launch()
        val amount = screen.page().requireView().requireViewById<TextView>(R.id.braveriaCoinTextView)
        screen.waitUntil { amount.text.toString() == "16.2" }
    }

    @Test
    fun takingOneOffMoreThanTheStockOffersToSetTheStock() {
        CartRepo.getInstance().addToCart("sku-flour-10kg", 6)
        screen.launch()
        screen.tap("sku-flour-10kg", R.id.decrementTarget)
        screen.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Lowering flour at 6 against a stock of 4 titles the MessageDialog with the stock, and
        // the positive button sets the cart to it.
        assertEquals("Only 4 available", screen.activity.supportFragmentManager.fragments
            .filterIsInstance<MessageDialog>().single().requireArguments().getString("title"))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.waitUntil { CartRepo.getInstance().getCart()["sku-flour-10kg"] == 4L }
    }

    @Test
    fun afterANetworkErrorRetryIsOfferedAndTheSearchBarStillOpensSearch() {
        // The first load goes to a local port the test expects to fail, and the retry dialog is
        // waited for.
        System.setProperty("braveria.api.url", "http://127.0.0.1:1")
        screen.launch()
        screen.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The server is restored before retry is pressed, so the retry loads the list.
        System.setProperty("braveria.api.url", screen.server.url())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.waitUntil { "sku-oil-1l" in screen.ids() }

        // The search bar's tap target is its grandparent card, which leads to the search
        // destination.
        screen.page().requireView().requireViewById<View>(R.id.searchView).let { (it.parent.parent as View).performClick() }
        assertEquals(R.id.search, navController().currentDestination?.id)
    }

    @Test
    fun aServerFailureShowsTheStatusView() {
        screen.launch()
        // The shop has no category "nothing", so the page shows its failure text and hides the
        // list.
        navController().navigate(AppDirections.actionGlobalPage(Page.CATEGORY, "browse/category:nothing", null))
        screen.waitUntil {
            screen.page().view?.findViewById<TextView>(R.id.failureTextView)?.text.toString() == "This category is not available"
        }
        assertEquals(View.INVISIBLE, screen.list().visibility)
    }
}
