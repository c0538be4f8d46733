/*
 * Saves a session with an outlet, puts an item in the cart and marks the tour done, then logs out.
 * It checks that the session, the cart and the tour flag are gone and that AuthActivity starts on
 * a cleared task.
 */
package auth

import android.content.Intent
import app.data.AppPrefs
import app.data.CartRepo
import com.braveria.braveria.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionUtilsTest {

    @Test
    fun logoutClearsTheSessionAndReturnsToSignIn() {
        SessionUtils.saveSessionWithOutlet("token-1", "03001234567", "O-1")
        CartRepo.getInstance().addToCart("sku-1", 2L)
        AppPrefs.markTourCompleted()
        assertTrue(SessionUtils.isSessionComplete())

        SessionUtils.logout("User logged out from account page")
        assertFalse(SessionUtils.isSessionComplete())
        assertNull(AppPrefs.getAccessToken())
        assertNull(AppPrefs.getOutletId())
        // The next user starts with an empty cart and gets their own remote cart imported.
        assertTrue(CartRepo.getInstance().getCart().isEmpty())
        assertFalse(AppPrefs.isTourCompleted())
        // The application's shadow records activities started from its context, and the next one
        // must be AuthActivity.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, started.component!!.className)
        // NEW_TASK together with CLEAR_TASK starts the sign-in screen in a new task, with the
        // earlier activities removed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }
}
