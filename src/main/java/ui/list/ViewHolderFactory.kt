/*
 * Builds list view holders from an item type. Each branch inflates one specific layout and wraps
 * it in a holder. Any type not handled here goes to ItemViews.makeViewHolder with an empty string
 * argument. The two entry points serve list and detail rows and map DELIVERY_SUMMARY to different
 * holders and layouts.
 */
package ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home2.BaseViewHolder
import app.home2.DeliveryStatusViewHolder
import app.home2.OrderItemViewHolder
import app.home2.HeaderViewHolder
import app.home2.PaymentSummaryViewHolder
import app.home2.TitledItemViewHolder
import app.home2.TitleViewHolder
import app.items.ItemViewType
import app.items.ItemViews
import app.items.ListItem
import com.braveria.braveria.R

object ViewHolderFactory {

    /**
     * The parent is passed so the layout params resolve, but attachToRoot is false, which leaves
     * adding the view to the list.
     */
    private fun inflateItem(inflater: LayoutInflater, parent: ViewGroup, layout: Int): View {
        return inflater.inflate(layout, parent, false)
    }

    /**
     * Each holder is cast unchecked to BaseViewHolder<T>, so the caller's T must match the item
     * type's holder.
     */
    fun <T : ListItem> createItemViewHolder(itemViewType: ItemViewType, layoutInflater: LayoutInflater, parent: ViewGroup, context: Context, onClickListener: (ListItem) -> Unit): BaseViewHolder<T> {
        return when (itemViewType) {
            ItemViewType.TITLE_TEXT_HTML -> {
                TitleViewHolder(inflateItem(layoutInflater, parent, R.layout.item_html_list_title), context) as BaseViewHolder<T>
            }
            // In list rows a delivery summary gets a clickable titled holder, while
            // createDetailViewHolder uses DeliveryStatusViewHolder for the same type.
            ItemViewType.DELIVERY_SUMMARY -> TitledItemViewHolder(inflateItem(layoutInflater, parent, R.layout.item_delivery), context, onClickListener) as BaseViewHolder<T>
            else -> ItemViews.makeViewHolder(itemViewType, layoutInflater, parent, context, "", onClickListener)
        }
    }

    /**
     * Only the value and SKU rows and the fallback receive onClickListener. The summary and title
     * rows here are built without it.
     */
    fun <T : ListItem> createDetailViewHolder(itemViewType: ItemViewType, layoutInflater: LayoutInflater, parent: ViewGroup, context: Context, onClickListener: (ListItem) -> Unit): BaseViewHolder<T> {
        return when (itemViewType) {
            ItemViewType.DELIVERY_SUMMARY -> {
                DeliveryStatusViewHolder(inflateItem(layoutInflater, parent, R.layout.item_delivery_summary), context) as BaseViewHolder<T>
            }
            ItemViewType.DELIVERY_DETAIL_VALUE -> {
                PaymentSummaryViewHolder(inflateItem(layoutInflater, parent, R.layout.item_delivery_value), context, onClickListener) as BaseViewHolder<T>
            }
            ItemViewType.DELIVERY_DETAIL_TITLE -> {
                HeaderViewHolder(inflateItem(layoutInflater, parent, R.layout.item_delivery_detail_title), context) as BaseViewHolder<T>
            }
            ItemViewType.DELIVERY_DETAIL_SKU -> {
                OrderItemViewHolder(inflateItem(layoutInflater, parent, R.layout.item_delivery_sku), context, onClickListener) as BaseViewHolder<T>
            }
            else -> ItemViews.makeViewHolder(itemViewType, layoutInflater, parent, context, "", onClickListener)
        }
    }
}
