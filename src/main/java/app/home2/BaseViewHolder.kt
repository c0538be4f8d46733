/*
 * Base for RecyclerView holders: subclasses must render an item of type T, and onStateChanged does
 * nothing unless overridden.
 */
package app.home2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(
        itemView: View,
        protected val context: Context) : RecyclerView.ViewHolder(itemView) {

    abstract fun onBind(data: T)

    open fun onStateChanged() { }
}
