package utils

import android.os.SystemClock
import android.view.View

/**
 * Click listener that passes on at most one click a second, so a double tap acts once.
 */
abstract class SafeClickListener : View.OnClickListener {
    private var nextClickTime = 0L

    abstract fun onSafeClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now < nextClickTime) return
        nextClickTime = now + 1000L
        onSafeClick(v)
    }
}
