/*
 * Checks that SpacedEditText keeps its XML text apart from what it shows, putting spaces between
 * the characters and widening the gaps by the letterSpacingScale ratio.
 */
package com.braveria.braveria.customviews

import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.braveria.braveria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpacedEditTextTest {

    @Test
    fun keepsTheTextSetInXmlAndSpacesItWithTheGivenRatio() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "123")
            .addAttribute(R.attr.letterSpacingScale, "2.5")
            .build()

        val editText = SpacedEditText(context, attrs)

        assertEquals("123", editText.unspacedText.toString())
        // Traced: 123 is shown as 1 2 3, and the text carries two ScaleXSpans of 2.5, as many as
        // there are gaps.
        assertEquals("1 2 3", editText.text.toString())
        val spans = editText.text!!.getSpans(0, editText.text!!.length, android.text.style.ScaleXSpan::class.java)
        assertEquals(listOf(2.5f, 2.5f), spans.map { it.scaleX })
    }
}
