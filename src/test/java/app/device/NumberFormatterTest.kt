/*
 * Checks NumberFormatter and CurrencyUtils output under the Urdu default locale, and how numbers
 * found inside free text are grouped.
 */
package app.device

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class NumberFormatterTest {

    @Test
    fun labelsGroupThousandsWithAtMostTwoDecimalsInTheUrduLocale() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale("ur"))
        try {
            assertEquals("1,234.5", NumberFormatter.format(1234.5))
            assertEquals("12", NumberFormatter.format(12.0))
            assertEquals("0.33", NumberFormatter.format(1 / 3f))
            assertEquals("12.50", NumberFormatter.formatAmount(12.5))
            // 123456 is read as hundredths, giving 1,234.56 with the Rs prefix.
            assertEquals("Rs 1,234.56", NumberFormatter.getFormattedPriceRs(123456))
            assertEquals("25.5", CurrencyUtils.formatPaisa(2550))
        } finally {
            // The default locale is process-wide, so it is restored even when an assertion fails,
            // which keeps it from leaking into other tests.
            Locale.setDefault(before)
        }
    }

    @Test
    fun numbersInsideATextAreGroupedButPhoneNumbersAndDecimalsAreNot() {
        assertEquals("Rs 12,500.75 ka order, 3 items", NumberFormatter.format("Rs 12500.75 ka order, 3 items"))
        // Runs of eleven and twelve digits stay ungrouped, while 12500.75 above is grouped in its
        // whole part only.
        assertEquals("Call 03001234567 or 923001234567", NumberFormatter.format("Call 03001234567 or 923001234567"))
    }
}
