/*
 * Drives the apply flow under Robolectric against one shop server that ShopStandInRule starts for
 * the whole class. Before each test the FirestoreRepository singleton is cleared and stock polling
 * is stopped. A session and a user record holding only the phone number are then saved, the state
 * an unregistered applicant reaches after sign-in. Activities are built directly, and what they
 * start is read from the application's shadow rather than launched. Work that crosses to the
 * network or Firestore is awaited with waitUntil, which idles the main looper between short sleeps
 * so posted callbacks can run.
 */
package com.braveria.braveria.apply

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.text.Layout
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.data.AppPrefs
import app.data.FirestoreRepository
import app.store.name.StoreNameFragment
import apply.storelocation.ReviewContract
import apply.storelocation.StoreLocationEntryPresenter
import apply.storelocation.StoreLocationEntryView
import apply.storelocation.ThirdStepFragment
import applyflow.ApplyPresenter
import auth.SessionUtils
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.ShopStandInRule
import com.braveria.braveria.auth.AuthActivity
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.model.ApplicationModel
import com.braveria.braveria.waitlist.WaitlistActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import nameentry.NameEntryFragment
import nameentry.NameEntryPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The apply flow and the waitlist, from an unregistered sign-in to the approval. */
@RunWith(RobolectricTestRunner::class)
class ApplyFlowTest {
    /**
     * Every test of the class shares this server, and its URL is in the braveria system properties
     * before the first test runs.
     */
    companion object {
        private const val PHONE = "+923005555555"
        @ClassRule @JvmField val shop = ShopStandInRule()
        /**
         * Read through a getter because the rule's server is lateinit and is set only once the
         * rule's before() has run.
         */
        private val server get() = shop.server
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Where AuthActivity leaves an unregistered number that applies. */
    @Before
    fun signInUnregistered() {
        // A new process: FirestoreRepository keeps the Firestore of the App it first saw.
        FirestoreRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Stock polling that an earlier test left running would be refused here (401) and log out.
        App.getApp().createRepository().stopStockPolling()
        // A session for PHONE, then a user record with the number alone, as for an applicant who
        // has filled in nothing yet.
        SessionUtils.saveSession("token-5", PHONE)
        AppPrefs.setUser(ApplicationModel(PHONE))
    }

    /**
     * Polls for at most 10 s of wall-clock time and fails with IllegalStateException("timed out").
     * Each round runs what is ready on the main looper, then sleeps 20 ms so network and Firestore
     * threads can answer.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Throws if the activity isn't an ApplyActivity, if no fragment of type F is attached or if
     * its view isn't created yet.
     */
    private inline fun <reified F : Fragment> Activity.page(): View =
        (this as ApplyActivity).supportFragmentManager.fragments.first { it is F }.requireView()

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Takes the next started intent off the queue, so each call returns a different intent or
     * null; waitUntil uses peekNextStartedActivity, which leaves it in place.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /**
     * A user who has already applied: first name, store name and the submitted flag are set.
     */
    private fun submitted() = ApplicationModel(PHONE).apply {
        firstName = "Ali"; storeName = "Raza General Store"; isHasSubmitted = true
    }

    @Test
    fun unregisteredApplicantGoesThroughTheThreePagesToTheWaitlist() {
        // Replaces the @Before record so the name page opens filled with the saved first name.
        AppPrefs.setUser(ApplicationModel(PHONE).apply { firstName = "Ali" })
        val apply = Robolectric.buildActivity(ApplyActivity::class.java).setup().get()
        val pager = apply.requireViewById<ViewPager>(R.id.viewPager)

        val name = apply.page<NameEntryFragment>()
        val nameField = name.requireViewById<EditText>(R.id.editText)
        assertEquals("Ali", nameField.text.toString())
        nameField.setText(" Al ")
        assertFalse(name.requireViewById<Button>(R.id.submitButton).isEnabled)
        // Letters only, 25 at most; runs of spaces part the words.
        nameField.setText("Ali  Raza Khan 42 from the old town")
        // Traced: the digits 42 are dropped, which leaves two spaces after Khan, and the result is
        // cut to its first 25 characters, ending after the.
        assertEquals("Ali  Raza Khan  from the ", nameField.text.toString())
        name.requireViewById<Button>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        // Taking the double spaces as part boundaries, the parts are Ali, Raza Khan and from the;
        // the second is what is saved as the last name.
        assertEquals("Raza Khan", AppPrefs.getUser().lastName)

        val store = apply.page<StoreNameFragment>()
        store.requireViewById<EditText>(R.id.editText).setText("Raza ")
        // One word and a trailing space keep the store page's submit button disabled; with the
        // full name the click moves the pager on to page 2.
        assertFalse(store.requireViewById<Button>(R.id.submitButton).isEnabled)
        store.requireViewById<EditText>(R.id.editText).setText("Raza General Store")
        store.requireViewById<Button>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        // The permission is granted and a GPS fix is put into the LocationManager shadow before
        // the button is pressed, so the location page reads these coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.93; longitude = 67.08; time = 1000L })
        apply.page<ThirdStepFragment>().requireViewById<Button>(R.id.shareLocationButton).performClick()
        // The check behind sharing the location goes over the network, so the test waits for the
        // next activity to be started; peek leaves the intent for nextStarted.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val waitlistIntent = nextStarted()
        assertEquals(WaitlistActivity::class.java.name, waitlistIntent.component!!.className)

        var form: ApplicationModel? = null
        // Reads the saved form back through the app's own repository; the empty error lambda means
        // a failed read ends in the timeout.
        App.getApp().getFirestoreSource().listenToApplicationForm({ form = it }, {}, PHONE)
        waitUntil { form != null }
        assertTrue(form!!.isHasSubmitted && form!!.isInGeoFence)
        assertEquals("Raza General Store", form!!.storeName)
        assertEquals(67.08, form!!.locationLongitude, 1e-9)

        // Built from the intent the apply flow asked for, so the waitlist gets its extras as after
        // a real start.
        val waitlist = Robolectric.buildActivity(WaitlistActivity::class.java, waitlistIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ali Raza Khan", waitlist.text(R.id.name))
        assertEquals("Raza General Store", waitlist.text(R.id.outletName))
        assertEquals(PHONE, waitlist.text(R.id.phoneNumber))
        // The Urdu layout runs right to left; the number keeps its sign in front.
        assertEquals(Layout.DIR_LEFT_TO_RIGHT, waitlist.requireViewById<TextView>(R.id.phoneNumber).layout.getParagraphDirection(0))
        // Compared with the remote config value rather than fixed text, so the check holds for
        // whatever that key returns here.
        assertEquals(FirebaseRemoteConfig.getInstance().getString("apply_for_braveria_in_geofence_message"),
            waitlist.text(R.id.geoFenceDependentMsg))
    }

    @Test
    fun approvalSavesTheOutletCodeAsAuthDoesAndOpensMain() {
        // Opens the waitlist for a user who has applied but has no outlet code yet.
        AppPrefs.setUser(submitted())
        Robolectric.buildActivity(WaitlistActivity::class.java).setup()
        val user = FirebaseFirestore.getInstance().collection("users").document(PHONE)
        // Approved before its outlet code is written: the waitlist waits for the code.
        user.set(mapOf("isBraveriaUser" to true), SetOptions.merge())
        // One second of wall-clock time with the looper idled throughout, to show that the
        // approval alone saves no outlet and starts no activity.
        val second = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > second }
        assertNull(AppPrefs.getOutletId())
        assertNull(shadowOf(app).peekNextStartedActivity())
        user.set(mapOf("outletCode" to "OUT-2001"), SetOptions.merge())
        waitUntil { AppPrefs.getOutletId() != null }
        assertEquals("OUT-2001", AppPrefs.getOutletId())
        // MainActivity is started after a delay on the main looper, so its clock is moved on 1.5 s
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun editLocationOnTheWaitlistOpensTheLocationPageAndBackThereLeaves() {
        AppPrefs.setUser(submitted())
        val waitlist = Robolectric.buildActivity(WaitlistActivity::class.java).setup().get()
        waitlist.requireViewById<View>(R.id.editLocationButton).performClick()
        // The edit button's intent reopens ApplyActivity on page index 2, the location page.
        val apply = Robolectric.buildActivity(ApplyActivity::class.java, nextStarted()).setup().get()
        assertEquals(2, apply.requireViewById<ViewPager>(R.id.viewPager).currentItem)
        // Back on that page finishes the activity rather than turning to the previous page.
        apply.onBackPressed()
        assertTrue(apply.isFinishing)
    }

    @Test
    fun backOnTheFirstPageLogsOut() {
        // Back on page 0 clears the access token and starts AuthActivity.
        Robolectric.buildActivity(ApplyActivity::class.java).setup().get().onBackPressed()
        assertNull(AppPrefs.getAccessToken())
        assertEquals(AuthActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun nameEntryStartsItsPresenterOnResumeAndStopsItOnPause() {
        val controller = Robolectric.buildActivity(ApplyActivity::class.java).setup()
        val calls = mutableListOf<String>()
        // onResult swaps the name page's presenter for one that records its calls.
        val fragment = controller.get().supportFragmentManager.fragments.first { it is NameEntryFragment }
        (fragment as NameEntryFragment).onResult(object : NameEntryPresenter {
            override fun setNavigator(applyPresenter: ApplyPresenter) {}
            override fun submitName(firstName: String?, lastName: String?) {}
            override fun onConfirm() { calls += "start" }
            override fun onCancel() { calls += "stop" }
        })
        // Pausing must call onCancel and resuming must call onConfirm, in that order.
        controller.pause().resume()
        assertEquals(listOf("stop", "start"), calls)
    }

    @Test
    fun aFailedGeofenceCheckReachesTheViewOnTheMainThread() {
        // Started on a free port and stopped at once, so its URL names a port nothing listens on
        // and the geofence request fails.
        val closed = ShopServer.start(0).also { it.stop() }
        System.setProperty("braveria.api.url", closed.url())
        // Stays null until showError runs, then records whether it ran on the main thread.
        var onMainThread: Boolean? = null
        try {
            val view = object : StoreLocationEntryView {
                override fun setPresenter(presenter: ReviewContract) {}
                override fun showError() { onMainThread = Looper.myLooper() == Looper.getMainLooper() }
                override fun onSubmitted() {}
            }
            StoreLocationEntryPresenter(view, App.getApp().getFirestoreSource())
                .proceed(Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.9; longitude = 67.0 })
            waitUntil { onMainThread != null }
        } finally {
            // Restores the class server's URL even when the wait times out, so later tests still
            // reach it.
            System.setProperty("braveria.api.url", server.url())
        }
        // Checked after finally, so the URL is restored before any failure is reported.
        assertTrue(onMainThread!!)
    }
}
