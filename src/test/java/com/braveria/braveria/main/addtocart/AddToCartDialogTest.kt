/*
 * Opens the add-to-cart dialog through PageDialogs for a SKU already in CartRepo, and checks that
 * it starts from the cart's quantity, adds one more through its buttons and closes once the SKU is
 * stored.
 */
package com.braveria.braveria.main.addtocart

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.attrs.AppDirections
import app.data.CartRepo
import com.braveria.braveria.R
import com.braveria.braveria.main.PageDialogs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddToCartDialogTest {
    private val screen = PageDialogs()

    @After
    fun stop() = screen.stop()

    @Test
    fun aLaunchWithASkuIdStartsFromTheCartAndAddsToIt() {
        CartRepo.getInstance().addToCart("sku-rice-5kg", 2)
        val dialog = screen.open<AddToCartDialog>(AppDirections.actionGlobalPageAddToCart("sku-rice-5kg", "fcm/browse/sku:sku-rice-5kg"))
        fun view(id: Int) = dialog.requireView().findViewById<View>(id)!!
        // The main view stays hidden until the SKU has loaded, so the name and quantity are read
        // only after it shows.
        screen.waitUntil { view(R.id.mainView).visibility == View.VISIBLE }
        assertEquals("Basmati Rice 5kg", (view(R.id.skuNameTextView) as TextView).text.toString())
        assertEquals("2", (view(R.id.quantityTextView) as TextView).text.toString())

        view(R.id.increaseQuantityButton).performClick()
        view(R.id.addToCartButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The 2 already in the cart plus one tap gives 3; idling the main looper first lets the
        // add and the dismissal run.
        assertEquals(3L, CartRepo.getInstance().getCart()["sku-rice-5kg"])
        assertFalse(dialog.isAdded)
    }
}
