/*
 * Robolectric tests of where SplashActivity sends the user. Each test builds the activity and
 * takes the next activity started on the application. In the first test, values stored in AppPrefs
 * pile up from one route() call to the next. Each step therefore adds one more condition on top of
 * the ones before, and the order of steps matters. A test server is started for each test instance
 * and stopped after each test. The token-exchange tests poll the main looper until Splash has
 * routed.
 */
package com.braveria.braveria.splash

import android.content.Intent
import android.os.Looper
import app.data.AppPrefs
import com.braveria.braveria.apply.ApplyActivity
import com.braveria.braveria.auth.AuthActivity
import com.braveria.braveria.blockemulator.BlockEmulatorActivity
import com.braveria.braveria.forceupdate.ForceUpdateActivity
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.model.ApplicationModel
import com.braveria.braveria.startShopStandIn
import com.braveria.braveria.waitlist.WaitlistActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val server = startShopStandIn()
    private val phone = "+923001111111"

    @After
    fun stopServer() = server.stop()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only an activity
     * started since the previous one.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Gives null if Splash started nothing during setup, as happens while a token exchange is
     * still running.
     */
    private fun route(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return nextStarted()?.component?.className
    }

    /** Waits while the token exchange goes over the network, then gives where Splash went. */
    private fun awaitRoute(): Intent {
        // Allows 10,000 ms in all. Each pass runs the main looper so that callbacks posted from
        // the network thread are delivered, then sleeps 20 ms.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            nextStarted()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** A user of the earlier Firebase sign-in: signed in there, with user id and outlet but no token. */
    private fun storeFirebaseSession() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, activity,
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                    // The verification code is taken from the text after the last ': ' in the
                    // newest FirebaseAuth log entry.
                    val code = ShadowLog.getLogsForTag("FirebaseAuth").last().msg.substringAfterLast(": ")
                    FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId, code))
                }
                override fun onVerificationCompleted(credential: com.google.firebase.auth.PhoneAuthCredential) {}
                override fun onVerificationFailed(e: com.google.firebase.FirebaseException) {}
            }, null)
        // Lets the code callback and the sign-in run before the user and outlet ids are stored.
        shadowOf(Looper.getMainLooper()).idle()
        AppPrefs.setUserId(phone)
        AppPrefs.setOutletId("OUT-1001")
    }

    @Test
    fun routesByWhatIsStoredTheFirstMatchWinning() {
        // With nothing stored, Splash goes to sign-in.
        assertEquals(AuthActivity::class.java.name, route())

        AppPrefs.setAccessToken("token")
        AppPrefs.setUserId(phone)
        AppPrefs.setUser(ApplicationModel(phone))
        // A token and user id with an application not yet submitted leads to ApplyActivity.
        assertEquals(ApplyActivity::class.java.name, route())

        AppPrefs.setUser(ApplicationModel(phone).apply { setHasSubmitted(true) })
        assertEquals(WaitlistActivity::class.java.name, route())

        AppPrefs.setOutletId("OUT-1001")
        // Adding an outlet id on top of the submitted application completes the session, which
        // leads to MainActivity.
        assertEquals(MainActivity::class.java.name, route())

        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:user/release-keys")
        // An emulator fingerprint outranks even the complete session set up above.
        assertEquals(BlockEmulatorActivity::class.java.name, route())
    }

    @Test
    fun aSessionWithoutTokenGetsOneFromTheBackendBeforeRouting() {
        storeFirebaseSession()
        // The token exchange runs off the main thread, so the route is awaited rather than read
        // straight after setup.
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, awaitRoute().component!!.className)
        assertNotNull(AppPrefs.getAccessToken())
    }

    @Test
    fun aFailedTokenExchangeLogsOut() {
        AppPrefs.setUserId(phone)
        AppPrefs.setOutletId("OUT-1001")

        // The route is read at once, with no polling: this failure path has already started
        // AuthActivity by the end of setup.
        val intent = Robolectric.buildActivity(SplashActivity::class.java).setup().let { nextStarted()!! }
        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        // CLEAR_TASK removes the existing task, so AuthActivity starts with nothing behind it.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The stored user id is cleared as part of the logout.
        assertNull(AppPrefs.getUserId())
    }

    @Test
    fun anUpdateRequiredOutranksTheSession() {
        storeFirebaseSession()
        // Only create() runs, so the Remote Config value below is set before the exchange returns.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        // Set while the token exchange is on its way; routing reads Remote Config when it is back
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("least_supported_version" to 103016))

        assertEquals(ForceUpdateActivity::class.java.name, awaitRoute().component!!.className)
    }
}
