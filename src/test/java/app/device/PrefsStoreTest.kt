package app.device

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsStoreTest {

    @Test
    fun sessionAndCartValuesSurviveAndNullRemovesThem() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.Builder().setContext(app).setMode(Context.MODE_PRIVATE).setPrefsName(app.packageName)
            .setUseDefaultSharedPreference(true).build()

        PrefsStore.putString(ApplyConstants.ACCESS_TOKEN, "token-1")
        PrefsStore.putObject(ApplyConstants.CART_QUANTITIES, mapOf("sku-1" to 3L))
        assertEquals("token-1", PrefsStore.getStringOrDefault(ApplyConstants.ACCESS_TOKEN, null))
        assertEquals(mapOf("sku-1" to 3.0), PrefsStore.getObject(ApplyConstants.CART_QUANTITIES, Map::class.java))

        PrefsStore.putString(ApplyConstants.ACCESS_TOKEN, null)
        PrefsStore.putObject(ApplyConstants.CART_QUANTITIES, null)
        assertNull(PrefsStore.getString(ApplyConstants.ACCESS_TOKEN))
        assertNull(PrefsStore.getObject(ApplyConstants.CART_QUANTITIES, Map::class.java))
    }
}
