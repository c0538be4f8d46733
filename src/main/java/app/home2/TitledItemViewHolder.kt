/*
 * Binds a DeliverySummaryItem into a clickable row with an HTML title, status icon, status text
 * and formatted value.
 */
package app.home2

import android.content.Context
import android.text.Html
import android.view.View
import app.cart.DeliverySummaryItem
import app.databinding.DeliveryStatusBinding
import app.items.ListItem

class TitledItemViewHolder(
        itemView: View,
        context: Context,
        onClickListener: (ListItem) -> Unit
) : BaseViewHolder<DeliverySummaryItem>(itemView,
        context) {

    private val onItemClick = onClickListener
    private val binding = DeliveryStatusBinding.bind(itemView)

    override fun onBind(data: DeliverySummaryItem) {
        // The whole row is the click target, and the listener is reset on each bind so it carries
        // the current item.
        itemView.setOnClickListener { onItemClick(data) }

        binding.titleTextView.text = Html.fromHtml(data.titleHtml)
        binding.deliveryStatusIcon.setImageResource(data.statusIconResId)
        binding.deliveryStatusTextView.text = data.statusText
        binding.valueTextView.text = data.formattedValue
    }
}
