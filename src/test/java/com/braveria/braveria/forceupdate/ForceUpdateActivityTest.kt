/*
 * Checks that ForceUpdateActivity's update button starts an ACTION_VIEW intent for the app's Play
 * Store web page.
 */
package com.braveria.braveria.forceupdate

import android.content.Intent
import android.view.View
import com.braveria.braveria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceUpdateActivityTest {

    @Test
    fun updateOpensTheAppsStorePage() {
        val activity = Robolectric.buildActivity(ForceUpdateActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.updateNowButton)!!.performClick()

        // Robolectric records each started activity; nextStartedActivity returns the one that the
        // click started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.braveria.braveria", intent.dataString)
    }
}
