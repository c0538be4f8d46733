/*
 * Tests AuthorizationActivity, whose phone sign-in gets a code through Firebase and then lets the
 * Firestore users record for the number pick the next screen. One shop server serves the whole
 * class, and the FirestoreRepository singleton is cleared before each test. signIn seeds that
 * record, presses the given button on the first page, enters the local number and waits for the
 * code field. It then submits the code taken from the last FirebaseAuth log line. Tests wait for
 * the started intent and check its class and the saved prefs.
 */
package com.braveria.braveria.authorization

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data.AppPrefs
import app.data.FirestoreRepository
import com.braveria.braveria.R
import com.braveria.braveria.ShopStandInRule
import com.braveria.braveria.apply.ApplyActivity
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.waitlist.WaitlistActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

/** The older phone sign-in: Firebase's code, then the user's record picks the next screen. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationActivityTest {
    companion object {
        private const val PHONE = "+923005555555"
        @ClassRule @JvmField val shop = ShopStandInRule()
        private val server get() = shop.server
    }

    /** The repository keeps the Firestore of the App it first met; each test has a new App. */
    @Before
    fun freshRepository() = ReflectionHelpers.setStaticField(FirestoreRepository::class.java, "instance", null)

    /**
     * Each round runs 100 ms of main-looper time, so delayed posts fire too, then sleeps 10 ms of
     * real time; it gives up after 10 s.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Seeds the user's record, signs in from the login page's button and reads the logged code. */
    private fun signIn(button: Int, user: Map<String, Any>): AuthorizationActivity {
        // merge keeps any fields of the record that the map doesn't name.
        FirebaseFirestore.getInstance().collection("users").document(PHONE).set(user, SetOptions.merge())
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        activity.requireViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Typed in the local form that the field's hint shows.
        activity.requireViewById<EditText>(R.id.phoneNumberEditText).setText("03005555555")
        activity.requireViewById<View>(R.id.submitButton).performClick()
        // The code field appears only once the activity has switched to the code page.
        waitUntil { activity.findViewById<View>(R.id.codeEditText) != null }
        // The code is the text after the number and a colon in the newest FirebaseAuth log
        // message.
        val code = ShadowLog.getLogsForTag("FirebaseAuth").last().msg.substringAfter("$PHONE: ")
        activity.requireViewById<EditText>(R.id.codeEditText).setText(code)
        activity.requireViewById<View>(R.id.submitButton).performClick()
        return activity
    }

    private fun nextStarted(activity: AuthorizationActivity): Intent {
        // Peeks until an intent is queued, then takes it off the queue.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aNumberTooShortIsRefusedOnThePhonePage() {
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.applyButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The FirebaseAuth log lines are counted first, so the check below shows that no code was
        // requested.
        val codesBefore = ShadowLog.getLogsForTag("FirebaseAuth").size
        activity.requireViewById<EditText>(R.id.phoneNumberEditText).setText("03001")
        activity.requireViewById<View>(R.id.submitButton).performClick()
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Waits for the incorrect-number message in the latest dialog; the phone field then stays
        // and no code field appears.
        waitUntil { dialog()?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.submitted_phone_number_is_incorrect) }
        assertEquals(codesBefore, ShadowLog.getLogsForTag("FirebaseAuth").size)
        assertNotNull(activity.findViewById<View>(R.id.phoneNumberEditText))
        assertNull(activity.findViewById<View>(R.id.codeEditText))
    }

    @Test
    fun loginOfAnApprovedUserOpensTheShopWithItsSession() {
        // An approved record with an outlet code: login opens MainActivity and saves the outlet,
        // the number and an access token.
        val activity = signIn(R.id.loginButton, mapOf("isBraveriaUser" to true, "phoneNumber" to PHONE, "outletCode" to "OUT-3001"))
        assertEquals(MainActivity::class.java.name, nextStarted(activity).component!!.className)
        assertEquals("OUT-3001", AppPrefs.getOutletId())
        assertEquals(PHONE, AppPrefs.getUserId())
        // The access token the shop gave for the Firebase user's ID token.
        assertNotNull(AppPrefs.getAccessToken())
    }

    @Test
    fun anUnapprovedLoginOffersToApplyAndGoesOnWithTheApplication() {
        // With no outlet code and hasSubmitted false, the user is offered to apply, and accepting
        // starts ApplyActivity.
        val activity = signIn(R.id.loginButton, mapOf("isBraveriaUser" to true, "phoneNumber" to PHONE, "hasSubmitted" to false))
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        waitUntil { dialog()?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.not_approved_apply_now) }
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(ApplyActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun applyingWithASubmittedApplicationWaits() {
        // Applying with an application already submitted goes straight to the waitlist.
        val activity = signIn(R.id.applyButton, mapOf("isBraveriaUser" to true, "phoneNumber" to PHONE, "hasSubmitted" to true))
        assertEquals(WaitlistActivity::class.java.name, nextStarted(activity).component!!.className)
    }
}
