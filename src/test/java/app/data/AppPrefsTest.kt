package app.data

import android.app.Application
import android.content.Context
import com.braveria.braveria.model.ApplicationModel
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPrefsTest {

    @Before
    fun setUpPrefsAsAppDoes() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.Builder().setContext(app).setMode(Context.MODE_PRIVATE).setPrefsName(app.packageName)
            .setUseDefaultSharedPreference(true).build()
    }

    @Test
    fun sessionCartAndApplicantSurviveAndLogoutClearsTheSession() {
        AppPrefs.setAccessToken("token-1")
        AppPrefs.setUserId("03001234567")
        AppPrefs.setOutletId("O-1")
        AppPrefs.setCartQuantities(mapOf("sku-1" to 3L, "sku-2" to 12L))
        AppPrefs.setUser(ApplicationModel().apply { setHasSubmitted(true) })

        assertEquals("token-1", AppPrefs.getAccessToken())
        assertEquals("03001234567", AppPrefs.getUserId())
        assertEquals(mapOf("sku-1" to 3L, "sku-2" to 12L), AppPrefs.getCartQuantities())
        assertTrue(AppPrefs.getUser().isHasSubmitted)

        AppPrefs.clearSession()
        assertNull(AppPrefs.getAccessToken())
        assertNull(AppPrefs.getUserId())
        assertNull(AppPrefs.getOutletId())
        assertNull(AppPrefs.getUser())
    }
}
