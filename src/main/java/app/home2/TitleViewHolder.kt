/*
 * Shows a TitleTextHtml by parsing its title with fromHtml and setting the styled text on the
 * row's titleTextView, which must exist or construction throws.
 */
package app.home2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.cart.TitleTextHtml
import app.device.fromHtml
import com.braveria.braveria.R

class TitleViewHolder(itemView: View, context: Context) : BaseViewHolder<TitleTextHtml>(itemView, context) {
    private val titleView = itemView.findViewById<TextView>(R.id.titleTextView)!!

    override fun onBind(data: TitleTextHtml) {
        titleView.text = fromHtml(data.title)
    }
}
