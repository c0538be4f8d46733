package app.device

import android.view.View
import app.ui.animation.hide
import app.ui.animation.makeInvisible
import app.ui.animation.show

/**
 * Visibility setters for Java callers and view references, over the View extensions of
 * app.ui.animation.
 */
object ViewUtils {
    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun hideView(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun showView(view: View) = view.show()

    @JvmStatic
    fun makeVisible(view: View) = view.show()

    @JvmStatic
    fun makeInvisible(view: View) = view.makeInvisible()

    /** Fades the view in. */
    @JvmStatic
    fun reveal(view: View) = ViewAnimator.fadeIn(view)
}
