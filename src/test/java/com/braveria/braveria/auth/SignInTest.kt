/*
 * Drives AuthActivity's pages under Robolectric against a shop server started for each test,
 * reading the one-time code from that server. The server starts in a field before the activity is
 * built and stops after each test. Helpers chain the steps: enterPhone opens the phone page and
 * submits a number; reachCodePage waits for the code-sent message, moves the clock past the 1.5 s
 * delay and closes the message; submitCode types and sends a code. Messages are found by tag among
 * the MessageDialog fragments, and started activities are read from the application's shadow.
 */
package com.braveria.braveria.auth

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.data.AppPrefs
import app.dialog.MessageDialog
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.apply.ApplyActivity
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.startShopStandIn
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * A new user on the sign-in screens: AuthActivity, its pages and the backend stand-in, with the
 * one-time code read from the stand-in's log.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The order of these two fields matters: the server runs and the URL properties are set before
     * AuthActivity is created on the next line. JUnit makes a new instance, and so a new server,
     * for each test.
     */
    private val server = startShopStandIn()
    private val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    @After
    fun stopServer() = server.stop()

    /**
     * Moves the main looper's clock on by millis and runs what falls due; with 0 it runs only what
     * is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Idles the main thread while the network answers. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails the test with an AssertionError once 10 s of wall-clock time have passed.
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * The shown page is the primary navigation fragment of the child manager of the fragment in
     * contentFrame; !! fails when there is none.
     */
    private fun page(): Fragment =
        auth.supportFragmentManager.findFragmentById(R.id.contentFrame)!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = page().requireView().findViewById<T>(id)!!

    /**
     * Consumes the next started intent, so a second call gives the one after it, or null.
     */
    private fun startedActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    private fun enterPhone(number: String) {
        // The login button opens the phone page, and idling lets that navigation finish before the
        // field is looked up.
        view<View>(R.id.loginButton).performClick()
        idle()
        view<EditText>(R.id.phoneNumberEditText).setText(number)
        view<View>(R.id.submitButton).performClick()
    }

    /**
     * A message's tag is its own text, so it is found by that text; the apply offer is the one
     * with no tag.
     */
    private fun dialog(tag: String?) =
        auth.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull { it.tag == tag }

    /** Asks for a code, waits for the code page, which opens 1.5 s after "code sent" shows, and closes that message. */
    private fun reachCodePage(phone: String) {
        // Typed in local form: the +92 prefix becomes a leading 0.
        enterPhone(phone.replace("+92", "0"))
        val sent = auth.getString(R.string.sent_six_digit_code)
        waitFor { dialog(sent) != null }
        // The code page opens 1.5 s after the message shows, so the clock is moved past that
        // before the message is closed.
        idle(1500)
        (dialog(sent)!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun submitCode(code: String) {
        view<EditText>(R.id.codeEditText).setText(code)
        view<View>(R.id.submitButton).performClick()
    }

    @Test
    fun aWhitelistedNumberWithTheCodeFromTheLogReachesTheMainScreen() {
        reachCodePage("+923001111111")
        assertTrue(page() is EnterOtpFragment)
        // lastOtp gives the code the server recorded for this number.
        submitCode(server.lastOtp("+923001111111"))

        // The outlet id appears once the sign-in answer is stored; MainActivity follows after a
        // delay, hence another 1.5 s.
        waitFor { AppPrefs.getOutletId() != null }
        idle(1500)
        assertEquals(MainActivity::class.java.name, startedActivity())
        assertEquals("+923001111111", AppPrefs.getUserId())
    }

    /** Signs in as a number that isn't registered and takes the offer to apply. */
    private fun applyAs(phone: String) {
        reachCodePage(phone)
        submitCode(server.lastOtp(phone))

        // Waits for the untagged apply offer and checks its text before accepting it.
        waitFor { dialog(null) != null }
        idle()
        val offer = dialog(null)!!.dialog as AlertDialog
        assertEquals(auth.getString(R.string.not_approved_apply_now), offer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun anUnregisteredNumberIsOfferedToApplyAndReachesTheApplyScreen() {
        applyAs("+923005555555")
        waitFor { startedActivity() == ApplyActivity::class.java.name }
    }

    @Test
    fun anApplicationFormThatCannotBeReadStillLeadsToTheApplyScreen() {
        // Written to the store the app's repository reads, which lives as long as the process.
        ReflectionHelpers.getField<FirebaseFirestore>(App.getApp().getFirestoreSource(), "firestore")
            .collection("applicationForms").document("+923007777777")
            .set(mapOf("hasSubmitted" to "yes"), SetOptions.merge())
        // The form written above goes to the store the repository reads, taken from its private
        // firestore field; there hasSubmitted is a string rather than a flag.
        applyAs("+923007777777")
        waitFor { startedActivity() == ApplyActivity::class.java.name }
        // A new application, for the number alone.
        assertEquals("+923007777777", AppPrefs.getUser()!!.phoneNumber)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStaysOnTheCodePage() {
        reachCodePage("+923001111111")
        // Sends whichever of two codes differs from the one the server issued, so the code is
        // always wrong.
        submitCode(if (server.lastOtp("+923001111111") == "000000") "111111" else "000000")

        val message = "The code is not correct. Please check the SMS and try again."
        waitFor { dialog(message) != null }
        idle()
        val shown = dialog(message)!!.dialog as AlertDialog
        assertEquals(message, shown.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(page() is EnterOtpFragment)
        // The wrong code starts no activity.
        assertNull(startedActivity())
    }

    @Test
    fun aBlacklistedNumberSeesTheServersMessageThenSignInStartsAgain() {
        reachCodePage("+923009999999")
        submitCode(server.lastOtp("+923009999999"))

        val message = "This number can't use the shop. Please call support."
        waitFor { dialog(message) != null }
        idle()
        (dialog(message)!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the message restarts AuthActivity with the access token cleared.
        assertEquals(AuthActivity::class.java.name, startedActivity())
        assertNull(AppPrefs.getAccessToken())
    }

    @Test
    fun aMalformedNumberShowsThePhoneErrorAndAsksForNoCode() {
        // A number the phone page refuses before any code is asked for.
        enterPhone("04001234567")
        idle()

        assertEquals(View.VISIBLE, view<View>(R.id.errorTextView).visibility)
        assertTrue(page() is EnterPhoneFragment)
        // The server log has no OTP line, so no code was requested.
        assertTrue(server.log().none { it.startsWith("OTP for") })
    }

    @Test
    fun theCountdownStartsAtSixtySecondsAndResendStartsItAgain() {
        // The label as the code page first shows it, before the countdown's first tick
        var firstLabel: CharSequence? = null
        // Registered on the child manager before the code page exists, so the label is read when
        // the page's view is created, before any countdown tick; false limits it to this manager's
        // own fragments.
        auth.supportFragmentManager.findFragmentById(R.id.contentFrame)!!.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                    if (f is EnterOtpFragment) firstLabel = v.findViewById<TextView>(R.id.countdownTextView)!!.text.toString()
                }
            }, false)
        reachCodePage("+923001111111")
        assertEquals("Resend code in 60 s", firstLabel)
        val countdown = view<TextView>(R.id.countdownTextView)

        // 60 s on the clock runs the countdown out, and the resend button is pressed after that.
        idle(60_000)
        view<View>(R.id.resendCodeButton).performClick()
        // Resending starts the countdown again at 60 s, hides the button and makes the server log
        // a second code for the number.
        assertEquals("Resend code in 60 s", countdown.text.toString())
        assertEquals(View.GONE, view<View>(R.id.resendCodeButton).visibility)
        waitFor { server.log().count { it.startsWith("OTP for +923001111111") } == 2 }
    }

    @Test
    fun goingBackFromTheCodePageStaysOnThePhonePage() {
        reachCodePage("+923001111111")
        // Back is pressed 1 s into the countdown; 3 s more let any delayed step run before the
        // page is checked.
        idle(1000)
        view<View>(R.id.backButton).performClick()
        idle(3000)

        assertTrue(page() is EnterPhoneFragment)
    }
}
