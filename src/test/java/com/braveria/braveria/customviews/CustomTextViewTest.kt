/*
 * Checks that CustomTextView keeps the android:text value from its attribute set; the view is
 * built in a context wrapped with AppTheme, so themed attributes resolve as they would in a
 * layout.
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
class CustomTextViewTest {

    @Test
    fun keepsTheTextSetInXml() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "1234").build()

        assertEquals("1234", CustomTextView(context, attrs).text?.toString())
    }
}
