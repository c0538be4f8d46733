/*
 * Binds a DeliveryDetailTitle into a header row showing an HTML title, a serial number and a total
 * count.
 */
package app.home2

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cart.DeliveryDetailTitle
import com.braveria.braveria.R

class HeaderViewHolder(
        itemView: View,
        context: Context) : BaseViewHolder<DeliveryDetailTitle>(
        itemView,
        context) {

    private val titleView: TextView = itemView.findViewById(R.id.titleTextView)!!
    private val serialView: TextView = itemView.findViewById(R.id.serialTextView)!!
    private val totalCountView: TextView = itemView.findViewById(R.id.totalCountTextView)!!
    private val serialContainer: ViewGroup = itemView.findViewById(R.id.serialContainer)!!

    override fun onBind(data: DeliveryDetailTitle) {
        // The serial block shows only when totalCount is above one, e.g. 3 shows it and 1 hides
        // it; a null totalCount throws here before any text is set.
        serialContainer.visibility =
                if (data.totalCount!! > 1) View.VISIBLE
                else View.GONE
        titleView.text = Html.fromHtml(data.title)
        totalCountView.text = data.totalCount.toString()
        serialView.text = data.serialNumber.toString()
    }
}
