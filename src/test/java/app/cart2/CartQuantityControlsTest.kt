/*
 * Checks the quantity stepper that bind wires to two buttons. Raising the quantity to the stock
 * count shows the stock message and its container. Dropping below the limit hides both again.
 */
package app.cart2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CartQuantityControlsTest {

    @Test
    fun stockMessageShowsAtTheLimitAndHidesAgainBelowIt() {
        val context = RuntimeEnvironment.getApplication()
        val message = TextView(context)
        val container = FrameLayout(context).apply { visibility = View.GONE; addView(message) }
        val increase = ImageButton(context)
        val decrease = ImageButton(context)
        var quantity = 2L
        // The quantity lives in the local var and is read and written only through the last two
        // lambdas, starting at 2.
        bind(1, 3, false, TextView(context), message, container, increase, decrease, { quantity }, { quantity = it })

        increase.performClick()
        assertEquals(3L, quantity)
        // Reaching 3 shows the message. The container starts GONE, so bind must make it visible as
        // well.
        assertEquals("Only 3 in stock", message.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(container.visibility, message.visibility))

        decrease.performClick()
        assertEquals(2L, quantity)
        // One step down, to 2, hides both the container and the message.
        assertEquals(listOf(View.GONE, View.GONE), listOf(container.visibility, message.visibility))
    }
}
