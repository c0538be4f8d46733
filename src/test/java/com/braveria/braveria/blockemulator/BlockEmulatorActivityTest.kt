/*
 * Checks that the close and back buttons each finish BlockEmulatorActivity, building a new
 * activity for each button so one click cannot affect the other's check.
 */
package com.braveria.braveria.blockemulator

import android.view.View
import com.braveria.braveria.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockEmulatorActivityTest {

    @Test
    fun closeAndBackEachLeaveTheScreen() {
        for (button in listOf(R.id.closeButton, R.id.backButton)) {
            val activity = Robolectric.buildActivity(BlockEmulatorActivity::class.java).setup().get()
            activity.findViewById<View>(button)!!.performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
