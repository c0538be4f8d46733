package app.device

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats the numbers that labels show: grouped thousands and at most two decimals, whatever the
 * app's locale ("1,234.5").
 */
object NumberFormatter {
    // A 4- to 9-digit number not led by 0; longer runs (phone numbers, ids) are left as they are.
    private val numberInText = Regex("(?<![\\d.])[1-9]\\d{3,8}(?!\\d)")

    private fun decimalFormat(pattern: String) = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))

    @JvmStatic
    fun format(value: Double): String = decimalFormat("#,##0.##").format(value)

    @JvmStatic
    fun format(value: Float): String = format(value.toDouble())

    /** As format(value), with the decimals drawn at 80% of textSize (in sp), as setPriceText does. */
    @JvmStatic
    fun format(value: Double, textSize: Int): CharSequence {
        val text = SpannableString(format(value))
        val decimalsStart = text.indexOf('.')
        if (decimalsStart != -1) {
            text.setSpan(AbsoluteSizeSpan(textSize * 80 / 100, true), decimalsStart, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /** Groups the thousands of each number in a label: "Rs 12500 ka order" gives "Rs 12,500 ka order". */
    @JvmStatic
    fun format(text: String): String = numberInText.replace(text) { format(it.value.toDouble()) }

    /** Always two decimals: 12.5 gives "12.50". */
    fun formatAmount(value: Double): String = decimalFormat("#,##0.00").format(value)

    /** 123456 paisas give "Rs 1,234.56". */
    fun getFormattedPriceRs(paisas: Long): String = "Rs " + formatAmount(paisas / 100.0)

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
