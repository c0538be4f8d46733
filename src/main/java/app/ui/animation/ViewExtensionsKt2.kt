package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.braveria.braveria.R
import androidx.transition.Transition

/**
 * Wraps the optional callbacks in one listener passed to addListener and returns what it returns. Each
 * override forwards to its matching callback, and null callbacks are skipped.
 */
fun Transition.addTransitionListeners(
        onStart: ((Transition) -> Unit)? = null,
        onEnd: ((Transition) -> Unit)? = null,
        onCancel: ((Transition) -> Unit)? = null,
        onPause: ((Transition) -> Unit)? = null,
        onResume: ((Transition) -> Unit)? = null
): Transition {
    return addListener(object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            onEnd?.invoke(transition)
        }

        override fun onTransitionResume(transition: Transition) {
            onResume?.invoke(transition)
        }

        override fun onTransitionPause(transition: Transition) {
            onPause?.invoke(transition)
        }

        override fun onTransitionCancel(transition: Transition) {
            onCancel?.invoke(transition)
        }

        override fun onTransitionStart(transition: Transition) {
            onStart?.invoke(transition)
        }
    })
}

fun View.setAlphaAnimated(startAlpha: Float?, endAlpha: Float?, duration: Long) {
    // A null startAlpha or endAlpha means fully transparent (0f). The view jumps to the start
    // value before the fade runs.
    alpha = startAlpha ?: 0f
    clearAnimation()
    animate().alpha(endAlpha ?: 0f).setDuration(duration).start()
}

fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // A null argument keeps the current margin. If the params are not MarginLayoutParams,
        // nothing changes.
        it.marginStart = start ?: it.marginStart
        it.topMargin = top ?: it.topMargin
        it.marginEnd = end ?: it.marginEnd
        it.bottomMargin = bottom ?: it.bottomMargin
        // Assigning layoutParams back makes the view request a new layout, so the changed margins
        // take effect.
        layoutParams = it
    }
}

fun ImageView.copyImageBitmap(target: ImageView) {
    val targetDrawable = target.drawable
    if (targetDrawable is BitmapDrawable) {
        val targetBitmap = targetDrawable.bitmap
        setImageBitmap(targetBitmap)
    }
}

fun View.setBackgroundMode(transparent: Boolean = false) {
    if (transparent) setTransparentBackground() else setRippleBackground()
}

/** The pressed look of a stepper: the ripple background, which setBackgroundMode(true) clears. */
fun View.setHighlight() = setRippleBackground()

/** dp as px on the current display: 36.dp, or dp(36). */
val Int.dp: Int
    get() = Math.round(this * Resources.getSystem().displayMetrics.density)

fun dp(value: Int): Int = value.dp

fun View.globalVisibleRect(): Rect {
    val rect = Rect()
    this.getGlobalVisibleRect(rect)
    return rect
}

fun View.hitRect(): Rect {
    val rect = Rect()
    this.getHitRect(rect)
    return rect
}

fun View.localVisibleRect(): Rect {
    val rect = Rect()
    this.getLocalVisibleRect(rect)
    return rect
}

/** Returns true if the global visible rect of the view differs from its local visible rect. */
fun View.isClipped(): Boolean {
    return globalVisibleRect() != localVisibleRect()
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.resetLayout() {
    // Sets every margin to zero and makes the view fill its parent in both directions.
    setMargins(0, 0, 0, 0)
    setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setTransparentBackground() {
    setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
}

fun View.setSize(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    // Reassigning is what requests the new layout. This throws if the view has no layoutParams
    // yet.
    layoutParams = layoutParams
}

/**
 * Uses the theme's selectableItemBackground as the background of the view.
 */
fun View.setRippleBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.toggleFade() {
    val showing = isVisible()
    // The fade lasts as long as the system double-tap timeout.
    val animatable =
        ObjectAnimator.ofFloat(this, "alpha", if (showing) 1f else 0f, if (showing) 0f else 1f).apply {
            duration = ViewConfiguration.getDoubleTapTimeout().toLong()
        }

    // When hiding, the view stays visible until the fade ends and only then becomes GONE. When
    // showing, it becomes visible first so the fade-in can be seen.
    if (showing)
        animatable.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hide()
            }
        })
    else show()

    animatable.start()
}
