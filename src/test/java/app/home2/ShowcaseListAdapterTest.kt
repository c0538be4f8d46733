/*
 * Feeds ShowcaseListAdapter a list, a footer swap and two lists in quick succession. An observer
 * keeps a running count of inserted minus removed rows, and that count must equal itemCount
 * whenever the test checks. The diffs land asynchronously, so settle idles the main looper until
 * the expected row count appears.
 */
package app.home2

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.cart.Title
import com.braveria.braveria.model.LoadState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the adapter tells its RecyclerView must add up to the list it holds, or the list crashes. */
@RunWith(RobolectricTestRunner::class)
class ShowcaseListAdapterTest {
    private val adapter = ShowcaseListAdapter { _, _ -> error("nothing is shown") }
    /**
     * This starts at zero because the observer is registered before the adapter holds any row.
     */
    private var notified = 0

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { notified += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { notified -= itemCount }
        })
    }

    /**
     * The id equals the text, which gives each title a stable identity for the diff.
     */
    private fun title(id: String) = Title(id).apply { this.id = id }

    /** Lets the diffs, computed off the main thread, land until the list holds [count] rows, and a moment more. */
    private fun settle(count: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.itemCount != count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The extra wait lets a later update that would change the count again arrive before the
        // test checks.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNotifiedCountFollowsTheListThroughAFooterSwapAndListsInQuickSuccession() {
        adapter.applyItemsWithDiff(listOf(title("a")), {}, LoadState.LOADED)
        // One title gives two rows, so the list carries a footer row after its items.
        settle(2)
        adapter.showLoadingFooter()
        assertEquals(adapter.itemCount, notified)

        adapter.applyItemsWithDiff(listOf(title("a"), title("b")), {}, LoadState.LOADED)
        // Both lists go in without a wait between them. The end state must be the second list,
        // three titles plus the footer, with notifications that add up to it.
        adapter.applyItemsWithDiff(listOf(title("a"), title("b"), title("c")), {}, LoadState.LOADED)
        settle(4)
        assertEquals(4, adapter.itemCount)
        assertEquals(adapter.itemCount, notified)
    }
}
