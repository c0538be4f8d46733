/*
 * Text view that paints its text with a diagonal linear gradient, from the starship color at the
 * top-left corner to the geebung color at the bottom-right corner.
 */
package com.braveria.braveria.customviews

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.braveria.braveria.R

class GradientTextView(context: Context, attrs: AttributeSet?) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    private var startColor = ContextCompat.getColor(this.context, R.color.starship)
    private var endColor = ContextCompat.getColor(this.context, R.color.geebung)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is rebuilt only when the bounds change, so the gradient always spans the
        // current width and height. CLAMP repeats the end colors past the corners.
        if (changed) {
            val textShader: Shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                startColor, endColor, Shader.TileMode.CLAMP
            )
            paint.setShader(textShader)
        }
    }
}
