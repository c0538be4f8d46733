package app.device

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.animation.setMargins

/**
 * Fades, scales and shows or hides views. A fade that is cut short by the opposite fade leaves
 * the view as the later call wants it.
 */
object ViewAnimator {
    @JvmStatic
    @JvmOverloads
    fun fadeIn(view: View, duration: Int = 300) {
        // Drops a fade-out still pending in this frame, whose end action would hide the view.
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(duration.toLong())
    }

    /** Fades to transparent, then sets GONE. */
    @JvmStatic
    fun fadeOut(view: View, duration: Int) {
        view.animate().alpha(0f).setDuration(duration.toLong()).withEndAction { view.visibility = View.GONE }
    }

    /** At once without a duration, else as fadeIn. */
    @JvmStatic
    @JvmOverloads
    fun show(view: View, duration: Int = 0) {
        if (duration > 0) return fadeIn(view, duration)
        view.animate().cancel()
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }

    /** At once without a duration, else as fadeOut. */
    @JvmStatic
    @JvmOverloads
    fun hide(view: View, duration: Int = 0) {
        if (duration > 0) return fadeOut(view, duration)
        view.animate().cancel()
        view.visibility = View.GONE
    }

    @JvmStatic
    fun scaleTo(view: View, duration: Int, scale: Float) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration.toLong())
    }

    fun resetScroll(recyclerView: RecyclerView) = recyclerView.scrollToPosition(0)

    fun setMargins(view: View, top: Int, bottom: Int) = view.setMargins(top = top, bottom = bottom)
}

fun View.fadeIn(duration: Int) = ViewAnimator.fadeIn(this, duration)
