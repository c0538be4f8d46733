package app.home2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.cart.TitleTextHtmlItem
import app.device.fromHtml
import com.braveria.braveria.R

/**
 * The title is parsed as HTML, so markup in it is rendered rather than shown as text.
 */
class TitleViewHolder(itemView: View, context: Context) : BaseViewHolder<TitleTextHtmlItem>(itemView, context) {
    private val titleView = itemView.findViewById<TextView>(R.id.titleTextView)

    override fun bind(data: TitleTextHtmlItem) {
        titleView.text = fromHtml(data.title)
    }
}
