package app.device

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes

/**
 * Sizes in dp, px and sp for the current display, the density bucket used in image URLs, and the
 * soft keyboard.
 */
object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** The density bucket that replaces "IMGDPI" in image URLs, e.g. "xhdpi" at 320 dpi. */
    fun getDensityString(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    /** One screen height: a list scrolled further than this shows its go-to-top button. */
    fun getScrollThreshold(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The number a dimension resource declares, in its own unit: 18sp gives 18. */
    fun getDimensionValue(@DimenRes id: Int, context: Context): Float {
        val value = TypedValue()
        context.resources.getValue(id, value, true)
        return TypedValue.complexToFloat(value.data)
    }

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** A text size in px as sp, the unit TextView.setTextSize and AbsoluteSizeSpan(size, true) take. */
    fun textSizeFor(context: Context, px: Float): Float = px / context.resources.displayMetrics.scaledDensity

    fun toolbarHeight(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: View(activity)
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    @JvmOverloads
    fun showKeyboard(activity: Activity?, view: View? = activity?.currentFocus) {
        if (activity == null || view == null) return
        view.requestFocus()
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

fun Int.dpToPx(context: Context): Int = DimenUtils.dpToPx(this, context)
