package widget

import android.text.Editable
import android.text.TextWatcher
import com.braveria.braveria.customviews.SpacedEditText

/**
 * Keeps a code field at otpLength places: the digits typed so far, then a separator for each
 * place still empty ("12----"), with the cursor after the last digit. The listener hears whether
 * the code is complete after every change.
 */
class OtpTextWatcher(
    private val editText: SpacedEditText,
    private val otpLength: Int,
    private val separator: String,
    private val listener: OtpInputListener
) : TextWatcher {

    interface OtpInputListener {
        fun onIncomplete()
        fun onComplete()
    }

    private var formatting = false

    override fun afterTextChanged(editable: Editable?) {
        if (formatting) return
        val digits = editable.toString().filter { it.isDigit() }.take(otpLength)
        formatting = true
        editText.setText(digits + separator.repeat(otpLength - digits.length))
        editText.setSelection(digits.length)
        formatting = false
        if (digits.length == otpLength) listener.onComplete() else listener.onIncomplete()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
