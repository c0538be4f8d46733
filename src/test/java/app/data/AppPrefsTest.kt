/*
 * Writes a session, cart quantities and an applicant through AppPrefs under Robolectric, reads
 * them back, then checks that clearSession removes the token, user id, outlet and user.
 */
package app.data

import com.braveria.braveria.model.ApplicationModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {

    @Test
    fun sessionCartAndApplicantSurviveAndLogoutClearsTheSession() {
        AppPrefs.setAccessToken("token-1")
        AppPrefs.setUserId("03001234567")
        AppPrefs.setOutletId("O-1")
        AppPrefs.setCartQuantities(mapOf("sku-1" to 3L, "sku-2" to 12L))
        // The user is stored as a whole ApplicationModel, and the read-back keeps its submitted
        // flag.
        AppPrefs.setUser(ApplicationModel().apply { setHasSubmitted(true) })

        assertEquals("token-1", AppPrefs.getAccessToken())
        assertEquals("03001234567", AppPrefs.getUserId())
        assertEquals(mapOf("sku-1" to 3L, "sku-2" to 12L), AppPrefs.getCartQuantities())
        assertTrue(AppPrefs.getUser().isHasSubmitted)

        AppPrefs.clearSession()
        assertNull(AppPrefs.getAccessToken())
        assertNull(AppPrefs.getUserId())
        // The outlet id is never read before the clear, so this checks only that it is gone.
        assertNull(AppPrefs.getOutletId())
        assertNull(AppPrefs.getUser())
    }
}
