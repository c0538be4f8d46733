/*
 * Shows a Title item's plain text in a single name view, looked up once when the holder is
 * created.
 */
package app.home2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.cart.Title
import com.braveria.braveria.R

class NameViewHolder(
        itemView: View,
        context: Context) : BaseViewHolder<Title>(itemView, context) {

    private val nameView: TextView = itemView.findViewById(R.id.nameTextView)!!

    override fun onBind(data: Title) {
        nameView.text = data.title
    }
}
