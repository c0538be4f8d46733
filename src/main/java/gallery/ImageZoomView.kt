package gallery

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braveria.braveria.R

/**
 * The overlay of the image gallery: a back button at the top left that carries a line of text,
 * such as the name of what is shown.
 */
class ImageZoomView(context: Context) : FrameLayout(context) {
    private val leftButton = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 16f
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = 12
        setPadding(24, 24, 24, 24)
        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_back), null, null, null)
    }

    init {
        addView(leftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    fun configure(buttonText: String, onLeftButtonClicked: () -> Unit) {
        leftButton.text = buttonText
        leftButton.setOnClickListener { onLeftButtonClicked() }
    }
}
