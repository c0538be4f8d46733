package app.home2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemViews
import app.items.ListItem
import app.items.LoadedFooterItem
import app.items.LoadingFooterItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.braveria.braveria.model.LoadState
import com.braveria.braveria.model.networklayer.v2.Sku

class ShowcaseListAdapter(private val viewHolderMaker: (Int, ViewGroup) -> BaseViewHolder<ListItem>) :
        RecyclerView.Adapter<BaseViewHolder<ListItem>>() {

    private val debugTag = "DBG__"

    init {
        // With stable ids, getItemId must keep returning the same value for the same item.
        setHasStableIds(true)
    }

    //copy of the data-set that was rendered last.
    private val items = mutableListOf<ListItem>()
    private var paginationState = LoadState.LOADING
    // The diff still being computed; a newer list drops it before it lands.
    private var pendingDiff: Disposable? = null

    /**
     * Compares the rendered list with the candidate list that already carries its footer.
     */
    private class ListDiffCallback(
            oldList: List<ListItem>,
            newList: List<ListItem>) : DiffUtil.Callback() {
        private val oldItems = oldList
        private val newItems = newList

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // No pair exists in an empty list, so no content match is reported.
            if (oldItems.isNotEmpty() && newItems.isNotEmpty()) {
                val oldItem = oldItems[oldItemPosition]
                val newItem = newItems[newItemPosition]
                // Side effect: a matched Sku records the cart quantity it had in the rendered
                // list.
                if (oldItem is Sku && newItem is Sku) {
                    newItem.previousCartQuantity = oldItem.cartQuantity
                }
                return oldItem.isContentSame(newItem)
            } else {
                return false
            }
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                if (oldItemPosition < oldItems.size && newItemPosition < newItems.size) {
                    when {
                        oldItems.isNotEmpty() && newItems.isNotEmpty() ->
                            ItemViews.isItemSame(oldItems[oldItemPosition], newItems[newItemPosition])
                        else -> false
                    }
                } else {
                    false
                }

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int {
            return oldItems.size
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ListItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> =
            viewHolderMaker(viewType, parent)

    fun getItem(position: Int) = items[position]

    fun getItemsList(): MutableList<ListItem> = items

    /*
    Returns the last valid item in the list, valid means the items without the footer.
     */
    fun getLastLoadedItem(): ListItem? {
        // With two or more entries, the last one is taken to be the footer, e.g. [a, b, footer]
        // gives b.
        val size = items.size
        if (size == 0) {
            return null
        } else {
            return if (size == 1) {
                items[0]
            } else {
                items[items.size - 2]
            }
        }
    }

    fun getPaginationState() = paginationState

    override fun onViewAttachedToWindow(holder: BaseViewHolder<ListItem>) {
        super.onViewAttachedToWindow(holder)
        holder.onStateChanged()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<ListItem>) {
        super.onViewDetachedFromWindow(holder)
        holder.onStateChanged()
    }

    override fun onViewRecycled(holder: BaseViewHolder<ListItem>) {
        super.onViewRecycled(holder)
        holder.onStateChanged()
    }

    fun replaceItems(newItems: List<ListItem>) {
        items.clear()
        items.addAll(newItems)
        // END_OF_RESULTS adds no footer, so the list holds exactly newItems.
        updateFooter(LoadState.END_OF_RESULTS, items, false)
        notifyDataSetChanged()
    }

    /**
     * Finds the diff between current list and new list in a background
     * thread. Then it calls [DiffUtil.DiffResult.dispatchUpdatesTo] to notify displayed view that
     * it has changed.
     * */
    fun applyItemsWithDiff(
            newList: List<ListItem>,
            isLoaded: () -> Unit,
            paginationState: LoadState = LoadState.LOADED) {
        // The copy takes the footer, leaving the caller's list and the rendered items untouched
        // until the diff result arrives. The diff reads a copy of the rendered items, taken here.
        val items = ArrayList<ListItem>(newList)
        updateFooter(paginationState, items, false) //Add the footer that we want to show at the end of the list.
        val oldItems = ArrayList<ListItem>(this.items)
        pendingDiff?.dispose()
        // Move detection is enabled in the diff.
        pendingDiff = Single.create<DiffUtil.DiffResult> { emitter ->
            emitter.onSuccess(DiffUtil.calculateDiff(ListDiffCallback(oldItems, items), true))
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    this@ShowcaseListAdapter.items.clear()
                    // Items are swapped before dispatching so the adapter's counts match the new
                    // list.
                    this@ShowcaseListAdapter.items.addAll(items)
                    result.dispatchUpdatesTo(this@ShowcaseListAdapter)
                    // Called only after a successful diff.
                    isLoaded()
                }, { error ->
                    error.printStackTrace() //Not handled at the moment.
                })
    }

    fun clearItems() {
        if (items.isEmpty()) {
            return
        }
        // Taken before clearing, since itemCount reads the list size.
        val size = itemCount
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Updates the footer type in the given list and, if asked to, notifies the Recyclerview adapter
     */
    private fun updateFooter(state: LoadState, list: MutableList<ListItem>, notify: Boolean) {
        paginationState = state
        // Both footers are removed first, so at most one footer exists and it is always last.
        val hadFooter = list.removeAll(listOf(LoadedFooterItem, LoadingFooterItem))
        when (state) {
            LoadState.LOADING -> list.add(LoadingFooterItem)
            LoadState.LOADED -> list.add(LoadedFooterItem)
            else -> { }
        }
        if (notify) {
            // A footer that was there already is reported as removed before the new one goes in.
            if (hadFooter) notifyItemRemoved(list.size - 1)
            notifyItemInserted(list.size - 1)
        }
    }

    /**
     * Shows the loader on the RecyclerView List to show that we are fetching new records
     */
    fun showLoadingFooter() {
        updateFooter(LoadState.LOADING, items, true)
    }

    fun setPaginationState(loadState: LoadState) {
        // Only the state changes; the footer in the list stays as it is.
        paginationState = loadState
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Items with equal ids get the same stable id.
        return getItem(position).id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }
}
