/*
 * Tests how the cart page adapter rebinds SKU rows in place, and tests the scroll hint decoration.
 * group builds a cart group from a Gson-parsed order package, with one cart item per quantity.
 * waitUntil polls the main looper because the row diff finishes off the main thread. Both adapter
 * tests bind one holder, submit a new list, bind the same holder again and wait for the rows to
 * show the change.
 */
package app.cart.adapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartItem
import app.cart.model.CartResponse
import app.items.CartAdapterModel
import com.braveria.braveria.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CartAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The n-th quantity belongs to id sku-(n + first), so first shifts the ids. For example,
     * group(1, 1, 1, first = 1) gives sku-1, sku-2 and sku-3 instead of sku-0, sku-1 and sku-2.
     */
    private fun group(vararg quantities: Long, first: Int = 0): CartAdapterModel.CartGroup {
        val skus = quantities.indices.joinToString(",") {
            """{"id":"sku-${it + first}","name":"Sku $it","image_url":"","price_paisas":10000,"rate_id":"r$it","available_quantity":9}"""
        }
        val pack = Gson().fromJson(
            """{"seller_id":"seller","total":100,"min_order_value":1,"skus":[$skus],"details":[],"checkout":{"details":[]}}""",
            CartResponse.CartOrderPackage::class.java
        )
        return CartAdapterModel.CartGroup.fromRepo(pack, quantities.mapIndexed { i, q -> CartItem("sku-${i + first}", q) })
    }

    /** Lets the row diff, which runs off the main thread, land. */
    private fun waitUntil(condition: () -> Boolean) {
        // A five-second cap, so a diff that never lands fails the assertion rather than hanging
        // the test.
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Idling runs whatever the diff posted back to the main looper, and the short sleep
            // gives the background thread time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun changedRowsAfterAMissingOneAreStillRebound() {
        val adapter = CartPageAdapter(context, true, {}, {}, {}, {}, {}, {})
        adapter.submit(listOf<CartAdapterModel>(group(1, 1)), {})
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val rows = holder.itemView.findViewById<LinearLayout>(R.id.skusContainer)!!
        // Rows carry their SKU id as tag. Clearing the first row's tag makes it look missing, and
        // the second row must still get its new quantity.
        rows.getChildAt(0).tag = null

        // Both sku-0 and sku-1 go from quantity 1 to 2. The check reads row 1, sku-1.
        adapter.submit(listOf<CartAdapterModel>(group(2, 2)), {})
        adapter.onBindViewHolder(holder, 0)
        val quantity = rows.getChildAt(1).findViewById<TextView>(R.id.quantityTextView)!!
        waitUntil { quantity.text == "2" }
        assertEquals("2", quantity.text)
    }

    @Test
    fun aSkuSwappedForAnotherInAListOfTheSameSizeShowsTheNewOne() {
        val adapter = CartPageAdapter(context, true, {}, {}, {}, {}, {}, {})
        adapter.submit(listOf<CartAdapterModel>(group(1, 1, 1)), {})
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val rows = holder.itemView.findViewById<LinearLayout>(R.id.skusContainer)!!
        // Reads the rows' SKU id tags in order.
        fun shown() = (0 until rows.childCount).map { rows.getChildAt(it).tag }

        // The row count stays the same, but the ids shift from sku-0..sku-2 to sku-1..sku-3: sku-0
        // leaves and sku-3 arrives.
        adapter.submit(listOf<CartAdapterModel>(group(1, 1, 1, first = 1)), {})
        adapter.onBindViewHolder(holder, 0)
        waitUntil { shown() == listOf("sku-1", "sku-2", "sku-3") }
        assertEquals(listOf("sku-1", "sku-2", "sku-3"), shown())
    }

    @Test
    fun horizontalHintShowsWhileTheListCanScrollTowardItsEnd() {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 10
        }
        val hint = ScrollHintDecoration(context, true)
        // Lays the list out 300 wide. Ten items 100 wide make content 1000 wide, so the list can
        // scroll right.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 100)

        hint.onScrolled(list, 0, 0)
        // At the start the list can scroll toward its end, so the foreground is the bitmap hint.
        assertTrue(list.foreground is BitmapDrawable)
        // Scrolling by 1000 clamps at the end (700 = 1000 - 300), and the hint gives way to a
        // ColorDrawable.
        list.scrollBy(1000, 0)
        hint.onScrolled(list, 1000, 0)
        assertTrue(list.foreground is ColorDrawable)
    }
}
