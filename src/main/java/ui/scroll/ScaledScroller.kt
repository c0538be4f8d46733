/*
 * Scroller whose startScroll scales each scroll's duration by a settable factor, which starts at
 * 1.0.
 */
package ui.scroll

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class ScaledScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
    private var scaleFactor: Double = 1.0

    fun setScaleFactor(factor: Double) {
        scaleFactor = factor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The product is truncated. For example, 250 ms at factor 1.5 gives 375, and 100 ms at
        // 0.333 gives 33.
        super.startScroll(startX, startY, dx, dy, (duration * scaleFactor).toInt())
    }
}
