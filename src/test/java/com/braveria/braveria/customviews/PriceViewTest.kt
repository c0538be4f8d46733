/*
 * Checks how PriceView splits a base price into rupees and paisas and when it strikes the base
 * price through.
 */
package com.braveria.braveria.customviews

import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.braveria.braveria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceViewTest {

    @Test
    fun strikesTheBasePriceOnlyWhileDiscounted() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val priceView = PriceView(context, Robolectric.buildAttributeSet().build())
        // The base price is shown in two views: the rupees with the dot, and the paisas.
        val baseViews = listOf(R.id.baseRupeeTextView, R.id.basePaisasTextView).map { priceView.findViewById<TextView>(it)!! }
        fun struck() = baseViews.map { it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 }

        // Traced: 120.50 shows as 120. and 50, and with a discounted price set both parts are
        // struck.
        priceView.setBasePrice("120.50")
        priceView.setDiscountedPrice("99.99")
        assertEquals(listOf("120.", "50"), baseViews.map { it.text.toString() })
        assertEquals(listOf(true, true), struck())

        // Setting a new base price clears the strike even though the discounted price is still
        // set.
        priceView.setBasePrice("130.00")
        assertEquals(listOf(false, false), struck())

        // A price that ends with its dot has no paisas to show.
        priceView.setBasePrice("120.")
        assertEquals(listOf("120.", ""), baseViews.map { it.text.toString() })
    }
}
