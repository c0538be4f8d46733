package app.home2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.cart.TitleItem
import com.braveria.braveria.R

class NameViewHolder(
        itemView: View,
        context: Context) : BaseViewHolder<TitleItem>(itemView, context) {

    private val nameView: TextView = itemView.findViewById(R.id.nameTextView)

    override fun onBind(data: TitleItem) {
        // The title is set as plain text, without HTML parsing.
        nameView.text = data.title
    }
}
