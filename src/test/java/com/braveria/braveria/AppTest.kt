/*
 * Checks that App's start sets the default locale to Urdu, lays resources out right to left and
 * gives the AndroidNetworking client 20-second connect and read timeouts.
 */
package com.braveria.braveria

import android.view.View
import com.androidnetworking.AndroidNetworking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startSetsUrduRightToLeftAndTwentySecondTimeouts() {
        // Robolectric has created the App before the test body runs, so only its effects are read.
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals("ur", Locale.getDefault().language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, app.resources.configuration.layoutDirection)
        assertEquals(20_000, AndroidNetworking.getClient().connectTimeoutMillis)
        assertEquals(20_000, AndroidNetworking.getClient().readTimeoutMillis)
    }
}
