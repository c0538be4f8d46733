package cart

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.cart.Detail
import app.device.fromHtml
import app.device.resolveDensityUrl
import com.braveria.braveria.R
import com.braveria.braveria.customviews.ShimmerImageView

/**
 * Builds the view of one detail row (a cart group's, or an SKU's in the add-to-cart dialog): the
 * icon when there is one, then the primary and the secondary HTML text, each on its background
 * colour when one is given. A focused primary text is bold.
 */
object DetailViewFactory {

    @JvmStatic
    fun create(context: Context, detail: Detail): View {
        // Inflated without a parent; the caller adds the row to its container.
        val view = View.inflate(context, R.layout.item_detail_row, null)
        val iconView = view.findViewById<ShimmerImageView>(R.id.detailIconView)!!
        val iconUrl = detail.iconUrl
        if (iconUrl.isNullOrEmpty()) iconView.visibility = View.GONE
        else iconView.loadImage(context.resolveDensityUrl(iconUrl))

        val primaryTextView = view.findViewById<TextView>(R.id.primaryTextView)!!
        bindText(primaryTextView, detail.primaryTextLabel, detail.primaryTextBgColor)
        if (detail.primaryFocused) primaryTextView.setTypeface(primaryTextView.typeface, Typeface.BOLD)
        bindText(view.findViewById<TextView>(R.id.secondaryTextView)!!, detail.secondaryTextLabel, detail.secondaryTextBgColor)
        return view
    }

    private fun bindText(textView: TextView, html: String?, backgroundColor: String?) {
        if (html.isNullOrEmpty()) {
            textView.visibility = View.GONE
            return
        }
        textView.text = html.fromHtml()
        if (!backgroundColor.isNullOrEmpty()) textView.setBackgroundColor(Color.parseColor(backgroundColor))
    }
}
