/*
 * Holder for rows that show only their layout; binding any ListItem changes nothing.
 */
package app.home2

import android.content.Context
import android.view.View
import app.items.ListItem

class EmptyViewHolder(
        itemView: View,
        context: Context) : BaseViewHolder<ListItem>(itemView, context) {

    override fun onBind(data: ListItem) {
    }
}
