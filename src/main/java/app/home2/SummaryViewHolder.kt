package app.home2

import android.content.Context
import android.view.View
import app.cart.DeliveriesMonthlySummaryItem
import app.pelravex.bindMonthlySummary

class SummaryViewHolder(itemView: View, context: Context) : BaseViewHolder<DeliveriesMonthlySummaryItem>(itemView, context) {

    private val rootView = itemView

    override fun bind(data: DeliveriesMonthlySummaryItem) {
        // The whole item view is filled by bindMonthlySummary from the item's summary.
        bindMonthlySummary(rootView, context, data.summary, true)
    }
}
