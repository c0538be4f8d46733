/*
 * A ViewPager that passes multi-finger gestures to its children and swallows the
 * IllegalArgumentException that ViewPager's own touch handling can throw. A page-change listener
 * is added on attach and removed on detach, and it keeps isIdle in step with the scroll state.
 * dispatchTouchEvent reads the flag last passed to requestDisallowInterceptTouchEvent, which the
 * override records.
 */
package com.braveria.braveria.main.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import pager.addScrollStateListener

class MultiTouchViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var scrollStateListener: ViewPager.OnPageChangeListener? = null
    var isIdle = true
        private set

    private fun onPageScrollStateChanged(state: Int) {
        // Only SCROLL_STATE_IDLE counts as idle; dragging and settling both make this false.
        isIdle = state == SCROLL_STATE_IDLE
    }

    private var disallowIntercept: Boolean = false
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // multi touch fix
        if (ev.pointerCount > 1 && disallowIntercept) {
            // With two or more pointers while a child blocks interception, the block is lifted
            // only for this dispatch and then put back.
            requestDisallowInterceptTouchEvent(false)
            val handled = super.dispatchTouchEvent(ev)
            requestDisallowInterceptTouchEvent(true)
            return handled
        } else {
            return super.dispatchTouchEvent(ev)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The returned listener is kept so that detaching removes the same instance.
        scrollStateListener = addScrollStateListener(this, onStateChanged = ::onPageScrollStateChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollStateListener?.let { removeOnPageChangeListener(it) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // With more than one pointer the pager never intercepts, so the whole gesture stays
            // with the child.
            if (ev.pointerCount <= 1) super.onInterceptTouchEvent(ev) else false
        } catch (_: IllegalArgumentException) {
            false
        }
    }

    // Suppresses the pointer index exception thrown by ViewPager's touch handling
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (_: IllegalArgumentException) {
            false
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Recorded before delegating so dispatchTouchEvent knows whether a child currently blocks
        // interception.
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
