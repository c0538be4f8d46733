/*
 * Opens the item-detail dialog for the cooking oil as the search results return it, and checks its
 * slab list, its price as the quantity grows and the stepping of a held plus button. Expected
 * prices are formatted with setPriceText, as the dialog formats them, and the dialog's views are
 * read through DialogItemDetailBinding. Timers for the held button run on an RxJava TestScheduler,
 * so each step lands at a chosen time.
 */
package com.braveria.braveria.main.itemdetail

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import app.attrs.AppDirections
import app.data.CartRepo
import app.databinding.DialogItemDetailBinding
import app.databinding.DiscountSlabBinding
import app.ui.animation.setPriceText
import com.braveria.braveria.App
import com.braveria.braveria.main.PageDialogs
import com.braveria.braveria.model.networklayer.v2.Sku
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ItemDetailDialogTest {
    private val screen = PageDialogs()

    @After
    fun stop() {
        // Restores RxJava's default schedulers, so the TestScheduler set in one test does not
        // reach the next.
        RxJavaPlugins.reset()
        screen.stop()
    }

    /** The stand-in's cooking oil, Rs 520, or Rs 505 from 6 and Rs 490 from 12, as its search page lists it. */
    private fun openOil(): DialogItemDetailBinding {
        var oil: Sku? = null
        // The repository answers through a callback, so oil is set there and waitUntil polls until
        // it is; single fails unless exactly one SKU has the oil's id.
        App.getApp().createRepository().loadSearchResults({ page ->
            oil = page.items.filterIsInstance<Sku>().single { it.id == "sku-oil-1l" }
        }, { throw it }, "oil", null, null)
        screen.waitUntil { oil != null }
        val dialog = screen.open<ItemDetailDialog>(AppDirections.actionGlobalPageItemDetail(oil!!, "search/sku:sku-oil-1l"))
        return DialogItemDetailBinding.bind(dialog.requireView())
    }

    /**
     * Builds the expected text with the same setPriceText the dialog uses, so no currency format
     * is written into the tests.
     */
    private fun price(paisas: Long) = TextView(screen.host).apply { setPriceText(paisas) }.text.toString()

    private fun shownPrice(view: DialogItemDetailBinding): String {
        // 200 ms of main-looper time pass before the read, letting the price text settle after a
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return view.priceValueTextView.text.toString()
    }

    @Test
    fun theDetailShowsTheSlabsAndThePriceFollowsThemIntoTheCart() {
        val view = openOil()
        assertEquals("Cooking Oil 1L", view.skuNameTextView.text.toString())
        // Child 0 of the slab view is left out; the rest are bound as discount slab rows.
        val slabs = (1 until view.viewDiscountSlabs.childCount).map { DiscountSlabBinding.bind(view.viewDiscountSlabs.getChildAt(it)) }
        assertEquals(listOf("6" to price(50500), "12" to price(49000)), slabs.map { it.tvQuantity.text.toString() to it.tvPrice.text.toString() })

        view.buyNowButton.performClick()
        // Below the first slab the regular price holds.
        assertEquals(price(52000), shownPrice(view))
        repeat(5) { view.incrementContainer.performClick() }
        // Quantity 1 plus five taps is 6, the first slab: 6 × 505 = Rs 3,030 instead of 6 × 520.
        assertEquals(price(6 * 50500), shownPrice(view))
        assertEquals(6L, CartRepo.getInstance().getCart()["sku-oil-1l"])
    }

    @Test
    fun holdingPlusStepsOneAtATime() {
        val time = TestScheduler()
        // Rx computation timers now move only when time is advanced by hand.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val view = openOil()
        view.buyNowButton.performClick()
        fun touch(action: Int) = view.incrementContainer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0f, 0f, 0))
        fun after(millis: Long): String {
            time.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            return view.quantityTextView.text.toString()
        }

        touch(MotionEvent.ACTION_DOWN)
        // Steps land at 400, 560 and 700 ms in total, and each advance moves the quantity by
        // exactly one.
        assertEquals(listOf("2", "3", "4"), listOf(after(400), after(160), after(140)))
        touch(MotionEvent.ACTION_UP)
        // Releasing stops the steps, and the cart holds the 4 that was shown.
        assertEquals(4L, CartRepo.getInstance().getCart()["sku-oil-1l"])
    }
}
