/*
 * Shows a HorizontalList item as a nested RecyclerView. Its ShowcaseListAdapter builds child
 * holders through createHolder and passes on the click listeners given to this holder. On each
 * bind with items, the nested list's height is set from the first item's type and itemsPerRow.
 * CartSkuItem entries are deep-copied, and the list goes to the adapter's diff with a scroll-reset
 * callback. State changes go through the base class and then to the nested list.
 */
package app.home2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.Category
import app.cart.HorizontalList
import app.cart.adapter.ScrollHintDecoration
import app.device.ViewAnimator
import app.items.CartSkuItem
import app.items.ItemViewType
import app.items.ItemViews
import app.items.ListItem
import com.braveria.braveria.R
import com.braveria.braveria.main.showcase.v2.BraveriaPageLayoutManager
import com.braveria.braveria.model.networklayer.v2.Sku
import kotlin.math.roundToInt

class HorizontalListViewHolder(
    itemView: View,
    context: Context,
    layoutInflater: LayoutInflater,
    private val path: String,
    vararg onClickListener: (ListItem) -> Unit) : BaseViewHolder<HorizontalList>(itemView, context) {

    /**
     * Kept as an array so it can be spread into each child holder that createHolder builds.
     */
    private val onClickListeners: Array<out (ListItem) -> Unit> = onClickListener

    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.horizontalListView)!!
    private val adapter: ShowcaseListAdapter = ShowcaseListAdapter { viewType, parent ->
        val itemViewType = ItemViewType.values()[viewType]
        createHolder(itemViewType, layoutInflater, parent, context, *onClickListeners)
    }

    init {
        // With no item animator, diff updates show up without RecyclerView's default change
        // animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = BraveriaPageLayoutManager(context, adapter, 0)
        recyclerView.addOnScrollListener(ScrollHintDecoration(context, true))
        recyclerView.adapter = adapter
    }

    private fun updateHeight(list: List<ListItem>) {
        val listItem = list.first()
        // Example: a Sku first item with itemsPerRow 2 and any discounted item gives (28 + 278) *
        // 2 = 612 dp; a Category with itemsPerRow 3 gives 225 dp; any other type gives 0. If the
        // first item is a Sku, every item must be a Sku or the cast throws.
        val height = if (listItem is Sku) {
            val anyCartItemHasDiscount = list.any { (it as Sku).hasDiscounts() }
            val totalHeightInDp = (if (anyCartItemHasDiscount) 28 else 0) + 278
            listItem.itemsPerRow * totalHeightInDp
        } else {
            if (listItem is Category) {
                listItem.itemsPerRow * 75
            } else {
                0
            }
        }

        // Converted with the display density, so 612 dp at density 2.0 is 1224 px.
        recyclerView.layoutParams.height = height.dpToPx(context)
    }

    private fun Int.dpToPx(context: Context) = (this * context.resources.displayMetrics.density).roundToInt()

    private fun createHolder(itemViewType: ItemViewType,
                             inflater: LayoutInflater,
                             parent: ViewGroup,
                             context: Context,
                             vararg onClickListener: (ListItem) -> Unit): BaseViewHolder<ListItem> {
        // The result is cast unchecked to BaseViewHolder<ListItem>, and any view type other than
        // these three throws IllegalStateException.
        return when (itemViewType) {
            ItemViewType.QUICK_ADD_SKU_ITEM ->
                QuickAddSkuViewHolder(
                        ItemViews.inflateView(inflater, parent, R.layout.item_quick_add_sku),
                        context,
                        path,
                        true,
                        *onClickListener)

            // Only the first listener is used, so at least one must be passed whenever category
            // items appear, or the index throws.
            ItemViewType.CATEGORY_ITEM ->
                CategoryViewHolder(
                        ItemViews.inflateView(inflater, parent, R.layout.item_category),
                        context, true, onClickListener[0])

            ItemViewType.VIEW_TYPE_FOOTER_SPACER -> {
                FooterSpacerViewHolder(ItemViews.inflateView(inflater, parent, R.layout.item_footer_horizontal), context)
            }

            else -> throw IllegalStateException("Unknown itemViewType: $itemViewType found")
        } as BaseViewHolder<ListItem>
    }

    override fun onStateChanged() {
        super.onStateChanged()
        recyclerView.notifyHoldersStateChanged()
    }

    override fun onBind(data: HorizontalList) {
        // An empty list returns early, which also keeps updateHeight's first() from throwing; the
        // previous items and height stay in place.
        if (data.items.isEmpty()) {
            return
        }
        updateHeight(data.items as List<ListItem>)

        // CartSkuItem entries are replaced by their deepCopy() results, and every other item is
        // passed as it is.
        val list = data.items
                .map { if (it is CartSkuItem) it.deepCopy() else it as ListItem }

        // The lambda resets the nested list's scroll through ViewAnimator.resetScroll and is given
        // to the adapter together with the new list.
        adapter.applyItemsWithDiff(list, {
            ViewAnimator.resetScroll(this.recyclerView)
        })
    }
}
