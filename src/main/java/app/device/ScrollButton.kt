/*
 * Adds a scroll listener that shows or hides a go-to-top view depending on how far the list has
 * scrolled vertically.
 */
package app.device

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addScrollToTopButton(goToTopButton: View) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Checked on every scroll event, so show or hide is requested again each time.
            if (recyclerView.computeVerticalScrollOffset() >= DimenUtils.getScrollThreshold(recyclerView.context)) {
                ViewAnimator.show(goToTopButton, 300)
            } else {
                ViewAnimator.hide(goToTopButton, 300)
            }
        }
    })
}
