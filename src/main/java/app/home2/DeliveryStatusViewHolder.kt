/*
 * Renders a DeliverySummaryItem into a row: the title as parsed HTML, a status icon from a
 * resource id, and plain status and quantity text.
 */
package app.home2

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cart.DeliverySummaryItem
import com.braveria.braveria.R

class DeliveryStatusViewHolder(
        itemView: View,
        context: Context) : BaseViewHolder<DeliverySummaryItem>(
        itemView,
        context) {

    /**
     * Views are looked up once per holder and reused on every bind; the non-null assertion fails
     * at construction if the layout lacks an id.
     */
    private val titleView: TextView = itemView.findViewById(R.id.titleTextView)!!
    private val statusIcon: ImageView = itemView.findViewById(R.id.deliveryStatusIcon)!!
    private val statusTextView: TextView = itemView.findViewById(R.id.deliveryStatusTextView)!!
    private val skuQuantityView: TextView = itemView.findViewById(R.id.skuQuantityTextView)!!

    override fun onBind(data: DeliverySummaryItem) {
        titleView.text = Html.fromHtml(data.titleHtml)
        statusIcon.setImageResource(data.statusIconResId)
        statusTextView.text = data.statusText
        skuQuantityView.text = data.skuQuantityText
    }
}
