/*
 * Calls onStateChanged on each laid-out BaseViewHolder; positions without a holder yield null and
 * are skipped.
 */
package app.home2

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.notifyHoldersStateChanged() {
    val size = this.adapter!!.itemCount
    repeat(size) { index ->
        val holder = this.findViewHolderForAdapterPosition(index)
        (holder as? BaseViewHolder<*>)?.onStateChanged()
    }
}
