/*
 * A holder whose onBind does nothing, so its row only shows the layout it was inflated with.
 */
package app.home2

import android.content.Context
import android.view.View
import app.items.ListItem

class FooterSpacerViewHolder(itemView: View, context: Context) : BaseViewHolder<ListItem>(itemView, context) {

    override fun onBind(data: ListItem) {

    }
}
