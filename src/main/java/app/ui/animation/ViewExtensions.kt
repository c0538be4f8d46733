/*
 * View extension helpers for animation, text and layout: TextView collapse and expand, fades,
 * background-color flashes, price text with smaller decimals, margin and size setters, rect
 * getters, visibility shortcuts and background modes. animateHide and animateShow keep a
 * VisibilityState in the view's tag, so a repeated call during a running animation is ignored.
 * Several helpers build on each other: resetLayout uses setMargins and setSize, setBackgroundMode
 * and setHighlight use the background setters, and toggleFade uses isVisible, show and hide.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.transition.Transition
import app.device.DimenUtils
import com.braveria.braveria.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * Collapses a VISIBLE TextView from its current height to 0 while fading it out, then sets GONE.
 * It does nothing while a hide is running or when the view isn't VISIBLE, and it overwrites any
 * other value held in tag.
 */
fun TextView.animateHide() {
    if (tag as? VisibilityState != VisibilityState.HIDING &&
            visibility == View.VISIBLE) {

        // Be that we are hiding
        tag = VisibilityState.HIDING

        // Create hide animation
        val initialHeight = this.height
        // Each frame writes the animated height into layoutParams and requests layout. No duration
        // is set, so ValueAnimator's default applies.
        val hideAnimator: ValueAnimator = ValueAnimator.ofInt(initialHeight, 0)
        hideAnimator.addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            layoutParams.height = height
            requestLayout()
        }

        // Reset the state once the animation ends
        hideAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Height returns to WRAP_CONTENT, so the GONE view isn't left at the animated height
            // of 0.
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                tag = VisibilityState.IDLE
                layoutParams.height = WRAP_CONTENT
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // Alpha follows the animated fraction, so it falls from 1 to 0 over the same run as the
        // height.
        hideAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            alpha = 1f - valueAnimator.animatedFraction
        }
        hideAnimator.start()
    }
}

/**
 * Expands a non-VISIBLE TextView (INVISIBLE or GONE) from height 0 to its measured height while
 * fading alpha from 0 to 1. It is ignored while a show is already running.
 */
fun TextView.animateShow() {
    if (tag as? VisibilityState != VisibilityState.SHOWING &&
            visibility != View.VISIBLE) {
        // Be that we are showing
        tag = VisibilityState.SHOWING

        // Make it invisible first, so that we can fade it in
        alpha = 0f
        visibility = View.VISIBLE

        // Measure
        val parentWidth = (parent as View).width
        // Measured at exactly the parent's width with unbounded height to get the height the text
        // needs. The parent must be a View or the cast throws.
        measure(
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = measuredHeight
        // Height is set to 0 before the animator starts, so the expansion begins from nothing
        // instead of the full size.
        layoutParams.height = 0
        requestLayout()


        val showAnimator = ValueAnimator.ofInt(0, height)
        showAnimator.addUpdateListener { animation: ValueAnimator ->
            val height = animation.animatedValue as Int
            layoutParams.height = height
            requestLayout()
        }

        // Reset the state once the animation ends
        showAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                tag = VisibilityState.IDLE
                alpha = 1f
                // WRAP_CONTENT replaces the last animated pixel height, so later text changes can
                // resize the view.
                layoutParams.height = WRAP_CONTENT
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        showAnimator.addUpdateListener { valueAnimator: ValueAnimator -> alpha = valueAnimator.animatedFraction }
        showAnimator.start()

    }
}

/**
 * Fades a VISIBLE view to alpha 0 over 200 ms, then sets GONE. Alpha stays 0, so show() alone
 * leaves the view transparent, while fadeIn resets it.
 */
fun View.fadeOutAndHide() {
    if (visibility != View.VISIBLE) {
        return
    }

    animate()
            .alpha(0f)
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                }
            })
}

/**
 * Animates the background between transRed10 and red9. repeatCount 3 with REVERSE gives four 200
 * ms runs (forward, back, forward, back), ending on transRed10 after about 800 ms.
 */
fun TextView.flash() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }

    val valueAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, R.color.transRed10),
            ContextCompat.getColor(context, R.color.red9)
    )
    valueAnimator.repeatMode = ValueAnimator.REVERSE
    valueAnimator.repeatCount = 3
    valueAnimator.startDelay = 0
    valueAnimator.duration = 200L
    valueAnimator.addUpdateListener { animation: ValueAnimator -> setBackgroundColor(animation.animatedValue as Int) }

    valueAnimator.start()
}

private fun TextView.onFlashToWhiteUpdate(it: ValueAnimator) {
    setBackgroundColor(it.animatedValue as Int)
}

/**
 * Same four-run flash as flash(), between white and dangerRedTrans, ending on white.
 */
fun TextView.flashToWhite() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }

    val valueAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.dangerRedTrans)
    )

    valueAnimator.repeatMode = ValueAnimator.REVERSE
    valueAnimator.repeatCount = 3
    valueAnimator.startDelay = 0
    valueAnimator.duration = 200L
    valueAnimator.addUpdateListener { onFlashToWhiteUpdate(it) }

    valueAnimator.start()
}

/**
 * price is in hundredths: in a locale whose decimal separator is '.', 123456 becomes "Rs
 * 1,234.56", and ".56" gets the smaller span. The span size is textSizeFor's result scaled by
 * (size / 100) * 80 and is read as dp because the span's second argument is true.
 */
fun TextView.setPriceText(price: Long) {
    val originalPxSize = DimenUtils.textSizeFor(context, textSize)
    val pxSize: Int = ((originalPxSize / 100) * 80).toInt()

    val dfs = DecimalFormatSymbols()
    dfs.groupingSeparator = ','

    val nf: DecimalFormat = NumberFormat.getNumberInstance() as DecimalFormat
    nf.applyPattern("##,##0.00")
    nf.decimalFormatSymbols = dfs
    val priceString : String = "Rs ${nf.format(price/100.00)}"
    val spanString = SpannableString(priceString)
    // Without a '.', for example when the default locale uses another decimal separator, the text
    // is set with no span.
    val decimalsStart = priceString.indexOf(".")
    if (decimalsStart != -1) {
        val sizeSpan: AbsoluteSizeSpan = AbsoluteSizeSpan(pxSize, true)
        spanString.setSpan(sizeSpan, decimalsStart, priceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spanString
}


/**
 * Applies the same smaller size from the first '.' to the end of a ready-made label; a label
 * without '.' is set unstyled.
 */
fun TextView.setPriceLabel(priceLabel: String){
    val originalPxSize = DimenUtils.textSizeFor(context, textSize)
    val pxSize: Int = ((originalPxSize / 100) * 80).toInt()

    val spanString = SpannableString(priceLabel)
    val decimalsStart = priceLabel.indexOf(".")
    if (decimalsStart != -1) {
        val sizeSpan: AbsoluteSizeSpan = AbsoluteSizeSpan(pxSize, true)
        spanString.setSpan(sizeSpan, decimalsStart, priceLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spanString
}


/**
 * Fades in from alpha 0 over 200 ms, and only when the view isn't already VISIBLE.
 * setListener(null) clears a listener left on the view's reused animator, such as
 * fadeOutAndHide's, which would otherwise set GONE when this fade ends.
 */
fun TextView.fadeIn() {
    if (visibility == View.VISIBLE) {
        return
    }
    alpha = 0f
    visibility = View.VISIBLE

    animate().alpha(1f).setDuration(200L).setListener(null)
}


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

/**
 * A null start or end alpha is taken as 0; for example, (null, 1f, 300) fades in from fully
 * transparent over 300 ms.
 */
fun View.setAlphaAnimated(startAlpha: Float?, endAlpha: Float?, duration: Long) {
    alpha = startAlpha ?: 0f
    clearAnimation()
    animate().alpha(endAlpha ?: 0f).setDuration(duration).start()
}

/**
 * Null arguments keep the current margin. Nothing changes if the layout params aren't
 * MarginLayoutParams, and reassigning layoutParams makes the view lay out again.
 */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = start ?: it.marginStart
        it.topMargin = top ?: it.topMargin
        it.marginEnd = end ?: it.marginEnd
        it.bottomMargin = bottom ?: it.bottomMargin
        layoutParams = it
    }
}

/**
 * The bitmap is copied only when the target shows a BitmapDrawable; otherwise this view keeps its
 * image.
 */
fun ImageView.copyImageBitmap(target: ImageView) {
    val targetDrawable = target.drawable
    if (targetDrawable is BitmapDrawable) {
        setImageBitmap(targetDrawable.bitmap)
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

/**
 * setMargins does nothing for params without margins, but setSize still applies MATCH_PARENT to
 * both sides.
 */
fun View.resetLayout() {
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
    // Reassigning the same params makes the view request layout, so the new size takes effect.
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

/**
 * A VISIBLE view fades out and is set GONE at the end; any other view is shown at once and fades
 * in from 0. The duration is the system double-tap timeout.
 */
fun View.toggleFade() {
    val showing = isVisible()
    val animatable =
        ObjectAnimator.ofFloat(this, "alpha", if (showing) 1f else 0f, if (showing) 0f else 1f).apply {
            duration = ViewConfiguration.getDoubleTapTimeout().toLong()
        }

    if (showing)
        animatable.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hide()
            }
        })
    else show()

    animatable.start()
}
