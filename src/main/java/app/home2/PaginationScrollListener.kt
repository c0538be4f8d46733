/*
 * Scroll listener that runs a registered load-more action when scrolling settles past half the
 * grid, as long as the adapter reports its pagination state as LOADED.
 */
package app.home2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braveria.braveria.model.LoadState

class PaginationScrollListener : RecyclerView.OnScrollListener() {

    private var loadMoreAction: Runnable? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val adapter = recyclerView.adapter as ShowcaseListAdapter
        val linearLayoutManager = recyclerView.layoutManager as GridLayoutManager
        val itemCount = linearLayoutManager.itemCount * linearLayoutManager.spanCount
        // Both sides are scaled by spanCount, so this compares the last visible position with half
        // the item count: 20 items, span 2, last visible 11 gives 22 > 20.
        val shouldLoadMore =
                linearLayoutManager.findLastVisibleItemPosition() * linearLayoutManager.spanCount > itemCount * 0.5
        if (loadMoreAction != null &&
                adapter.getPaginationState() == LoadState.LOADED &&
                shouldLoadMore) {
            loadMoreAction!!.run()
        }
    }

    fun setLoadMoreAction(action: Runnable?) {
        loadMoreAction = action
    }
}
