/*
 * Item decoration that pads items by one spacing value on all sides, with exceptions chosen by
 * holder type.
 */
package app.home2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(spacing: Int) : RecyclerView.ItemDecoration() {
    private val left = spacing
    private val top = spacing
    private val right = spacing
    private val bottom = spacing

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Holders of the banner type get no padding, and the horizontal list type gets right
        // padding only, e.g. spacing 8 gives (0, 0, 8, 0).
        if (parent.getChildViewHolder(view) is BannerViewHolder) {
            outRect.set(0, 0, 0, 0)
        } else if (parent.getChildViewHolder(view) is HorizontalListViewHolder) {
            outRect.set(0, 0, right, 0)
        } else {
            outRect.set(left, top, right, bottom)
        }
    }
}
