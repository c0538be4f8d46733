/*
 * Binds a DeliveriesMonthlySummary by passing the row view, the context, its summary and true to
 * bindMonthlySummary.
 */
package app.home2

import android.content.Context
import android.view.View
import app.cart.DeliveriesMonthlySummary
import app.pelravex.bindMonthlySummary

class SummaryViewHolder(itemView: View, context: Context) : BaseViewHolder<DeliveriesMonthlySummary>(itemView, context) {

    override fun onBind(data: DeliveriesMonthlySummary) {
        bindMonthlySummary(itemView, context, data.summary, true)
    }
}
