/*
 * Animation that linearly resizes a view's layout width between two pixel values, e.g. 100 to 300
 * at interpolated time 0.5 sets 200, requesting layout on each frame.
 */
package app.home2

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ViewWidthAnimation(
        private val targetView: View,
        private val fromWidth: Int,
        private val toWidth: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val px = (fromWidth + (toWidth - fromWidth) * interpolatedTime).toInt()
        targetView.layoutParams.width = px
        targetView.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
