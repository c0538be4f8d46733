/*
 * Turns an ItemViewType into a concrete view holder: each branch inflates one layout into the
 * parent without attaching it, then wraps it with the context and, for some types, click
 * callbacks. makeViewHolder packs its six callbacks into an array whose positions decide which
 * callback each holder gets. Types without a branch throw. isItemSame gives the identity test for
 * list rows, and the Int constants form a separate numbering not derived from ItemViewType.
 */
package app.items

import app.home2.BannerViewHolder
import app.home2.BaseViewHolder
import app.home2.CategoryViewHolder
import app.home2.EmptyViewHolder
import app.home2.FooterSpacerViewHolder
import app.home2.HorizontalListViewHolder
import app.home2.NameViewHolder
import app.home2.PodcastViewHolder
import app.home2.QuickAddSkuViewHolder
import app.home2.SpacerViewHolder
import app.home2.SummaryViewHolder
import com.braveria.braveria.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * View holder types
 */
const val VERTICAL_SPACER = 1
const val TITLE_TEXT_WITH_POSITION_HTML = 2
const val TOTAL_PAYABLE = 3
const val DELIVERY_PAYABLE = 4
const val DETAIL = 5
const val CART_SKU = 6

object ItemViews {

    /**
     * With attachToRoot false, the parent only supplies layout params, and the inflated view
     * itself is returned for the holder to own.
     */
    fun inflateView(layoutInflater: LayoutInflater, parent: ViewGroup, layoutId: Int): View {
        return layoutInflater.inflate(layoutId, parent, false)
    }

    /**
     * Checks identity only, by runtime class and id, and leaves content to isContentSame.
     * LoadedFooterItem and LoadingFooterItem are never the same, even with equal ids, because
     * their classes differ.
     */
    fun isItemSame(listItem: ListItem, item: ListItem) = listItem::class.java == item::class.java && listItem.id == item.id

    /**
     * Banner, category and podcast types get onInfoIconClick; quick-add and horizontal lists get
     * all six listeners in this order.
     */
    fun<T : ListItem> makeViewHolder(
        itemViewType: ItemViewType,
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        context: Context,
        path: String,
        onInfoIconClick: (ListItem) -> Unit,
        onNavigateClick: (ListItem) -> Unit = {},
        onFABClick: (ListItem) -> Unit = {},
        onAddToCartClick: (ListItem) -> Unit = {},
        onCartDecrementClick: (ListItem) -> Unit = {},
        onCartQuantityChange: (ListItem) -> Unit = {}
    ) : BaseViewHolder<T> {
        // The order here is fixed: index 0 is onInfoIconClick, and the quick-add and horizontal
        // holders receive the whole array spread in this order. Reordering it changes which
        // callback each of those holders binds. Unset callbacks default to no-op lambdas, so the
        // array always has six entries.
        val onClickListener = arrayOf(onInfoIconClick, onNavigateClick, onFABClick, onAddToCartClick, onCartDecrementClick, onCartQuantityChange)
        // SKU_ITEM, TOP_SPACER_ITEM, TITLE_TEXT_HTML, the delivery and cart types reach else and throw.
        return when (itemViewType) {
            ItemViewType.VIEW_TYPE_FOOTER_END_OF_RESULTS -> {
                SpacerViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_vertical_page_end_v2
                    ), context
                )
            }

            // Rows whose itemViewType is this ordinal, such as LoadingFooterItem, render as a
            // progress footer.
            ItemViewType.VIEW_TYPE_FOOTER_PROGRESS -> {
                EmptyViewHolder(
                    inflateView(
                        layoutInflater,
                        parent,
                        R.layout.item_footer_progress_vertical
                    ), context
                )
            }

            // Two enum values share one holder and layout; LoadedFooterItem's
            // VIEW_TYPE_FOOTER_SPACER ordinal lands here.
            ItemViewType.VIEW_TYPE_FOOTER_SPACER, ItemViewType.VERTICAL_SPACER -> {
                FooterSpacerViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_vertical_spacer
                    ), context
                )
            }

            ItemViewType.BANNER_ITEM -> {
                BannerViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_banners
                    ), context, onClickListener[0]
                )
            }

            ItemViewType.TITLE_ITEM -> {
                NameViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_list_title
                    ), context
                )
            }

            ItemViewType.CATEGORY_ITEM -> {
                CategoryViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_category
                    ), context, false, onClickListener[0]
                )
            }
            // The spread passes all six callbacks positionally after path and the false flag.
            ItemViewType.QUICK_ADD_SKU_ITEM -> {
                QuickAddSkuViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_quick_add_sku
                    ), context, path, false, *onClickListener
                )
            }
            ItemViewType.HORIZONTAL_LIST_ITEM -> {
                HorizontalListViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_list_horizontal
                    ), context, layoutInflater, path, *onClickListener
                )
            }
            ItemViewType.MONTHLY_SUMMARY -> {
                SummaryViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_monthly_summary
                    ), context
                )
            }
            ItemViewType.PODCAST_ITEM -> {
                PodcastViewHolder(
                    inflateView(
                        layoutInflater, parent, R.layout.item_podcast
                    ), context, onClickListener[0]
                )
            }
            else -> throw IllegalStateException("Unknown itemViewType: $itemViewType found")
        } as BaseViewHolder<T>
    }
}
