package pager

import androidx.viewpager.widget.ViewPager

/**
 * Reports each scroll state of the pager (idle, dragging, settling) to onStateChanged, and returns
 * the listener so that the caller can remove it.
 */
fun addScrollStateListener(pager: ViewPager, onStateChanged: (Int) -> Unit): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) = onStateChanged(state)
    }
    pager.addOnPageChangeListener(listener)
    return listener
}
