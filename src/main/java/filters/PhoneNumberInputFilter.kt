package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits into the phone number field: the number is typed without its +92 prefix,
 * which the app adds.
 */
class PhoneNumberInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = source.subSequence(start, end).filter { it.isDigit() }
        // null keeps the input as it is
        return if (digits.length == end - start) null else digits
    }
}
