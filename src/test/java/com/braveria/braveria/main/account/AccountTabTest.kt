/*
 * Tests the account tab of MainActivity against one ShopServer that a class rule holds for all
 * tests. Before each test, the API URL property points at the server and remote config defaults
 * are loaded as the splash screen loads them. The phone then signs in with an OTP, places one
 * order of two rice bags whose id is read from the reply, and gets its user and outlet documents
 * in Firestore. launch restores MainActivity on the account tab. click, text and row act on
 * page(), the fragment the open tab shows, and waitUntil polls for network results. The tests
 * cover the profile, contact links, update button, deliveries and their detail, the invoice PDF,
 * recovery after failed loads, reorder and logout.
 */
package com.braveria.braveria.main.account

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.cart.DeliveryDetailSkuItem
import app.cart.DeliveryDetailValue
import app.cart.DeliverySummaryItem
import app.data.AppPrefs
import app.data.CartRepo
import app.dialog.MessageDialog
import app.home2.ShowcaseListAdapter
import auth.SessionUtils
import com.braveria.braveria.R
import com.braveria.braveria.ShopStandInRule
import com.braveria.braveria.auth.AuthActivity
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.main.account.help.HelpBottomSheet
import com.braveria.braveria.main.deliveries.DeliveriesFragment
import com.braveria.braveria.main.deliveries.deliverydetail.DeliveryDetailFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The account tab of MainActivity against the shop stand-in, signed in with a whitelisted phone
 * that has placed one order of two 5 kg rice bags.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    companion object {
        private const val PHONE = "+923001111111"
        /**
         * A class rule, so one server runs for every test in this class; server reads it through
         * the rule each time.
         */
        @ClassRule @JvmField val shop = ShopStandInRule()
        private val server get() = shop.server
    }

    private lateinit var token: String
    private lateinit var activity: MainActivity
    private lateinit var orderId: String

    /**
     * Sends an empty access-token header until token is set, which covers the OTP and login calls
     * made before it.
     */
    private fun call(method: String, path: String, json: String) = JsonParser.parseString(
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + path).header("access-token", if (::token.isInitialized) token else "")
                .method(method, json.toRequestBody("application/json".toMediaType())).build()
        ).execute().body!!.string()
    ).asJsonObject

    @Before
    fun signInAndOrder() {
        // The app's requests go to this property's URL; the offline test later points it at port 9
        // and back again.
        System.setProperty("braveria.api.url", server.url())
        // As the splash screen sets them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        call("POST", "/otp/request-otp", """{"phone_number":"$PHONE"}""")
        val login = call("POST", "/shop/login", """{"phone_number":"$PHONE","otp":"${server.lastOtp(PHONE)}"}""")
        token = login.get("access_token").asString
        SessionUtils.saveSessionWithOutlet(token, PHONE, login.get("outlet_code").asString)
        val order = call("PUT", "/shop/v1/order", """{"skus":[{"uniqueSkuId":"sku-rice-5kg","quantity":2}]}""")
        // Takes the second space-separated word of the message, for example "42" from "Order 42
        // placed"; openDelivery then looks for "Order 42" in a row title.
        orderId = order.get("successMessage").asString.split(" ")[1]
        val firestore = FirebaseFirestore.getInstance()
        // Merged so that fields already in the document are kept.
        firestore.collection("users").document(PHONE)
            .set(mapOf("firstName" to "Amna", "lastName" to "Khan", "phoneNumber" to PHONE, "isBraveriaUser" to true), SetOptions.merge())
        // The outlet name that showsTheUserAndTheirOutlet expects on the tab.
        firestore.collection("outlets").document("OUT-1001").set(mapOf("outletName" to "Khan Store"), SetOptions.merge())
    }

    /** MainActivity restored on the account tab, as after the app was last left there. */
    private fun launch() {
        // The bundle is passed as saved instance state, so selectedTab restores the account tab,
        // as after the app was last left there.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup(bundleOf("selectedTab" to R.id.accountItem)).get()
    }

    /** Lets time pass on the main looper until the condition holds; network answers arrive on it. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(20)
        }
    }

    private fun page(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun click(id: Int) {
        page().requireView().requireViewById<View>(id).performClick()
        // Runs the navigation or dialog that the click posted, so page() reflects it afterwards.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = page().requireView().requireViewById<TextView>(id).text.toString()

    /** The shown row of the first item of the given kind in the open page's list. */
    private inline fun <reified T> row(listId: Int): View {
        val list = page().requireView().requireViewById<RecyclerView>(listId)
        var row: View? = null
        waitUntil {
            // indexOfFirst gives -1 until the list holds an item of type T, and the holder is null
            // until that row is laid out; either case keeps the wait going.
            val position = (list.adapter as ShowcaseListAdapter).getItemsList().indexOfFirst { it is T }
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            position >= 0 && row != null
        }
        return row!!
    }

    private fun openDelivery() {
        launch()
        click(R.id.deliveriesButton)
        assertTrue(page() is DeliveriesFragment)
        val delivery = row<DeliverySummaryItem>(R.id.deliveriesListView)
        // The first summary row must be the order placed in signInAndOrder.
        assertTrue(delivery.requireViewById<TextView>(R.id.titleTextView).text.contains("Order $orderId"))
        delivery.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page() is DeliveryDetailFragment)
    }

    @Test
    fun showsTheUserAndTheirOutlet() {
        launch()
        waitUntil { text(R.id.name) == "Amna Khan" }
        assertEquals(PHONE, text(R.id.phoneNumber))
        assertEquals("Khan Store", text(R.id.outletName))
        // With the bundled remote config defaults, no newer version is announced, so the update
        // button stays hidden.
        assertEquals(View.GONE, page().requireView().requireViewById<View>(R.id.updateButton).visibility)
    }

    /**
     * nextStartedActivity removes the intent it returns, so each click's intent is checked once
     * and in order.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity

    @Test
    fun sharingTheHelplineWhatsappAndPrivacyPolicyOpenWhatRemoteConfigNames() {
        launch()
        click(R.id.shareButton)
        assertEquals(Intent.ACTION_CHOOSER, opened().action)
        click(R.id.helplineButton)
        assertEquals("tel:+923000000000", opened().dataString)
        click(R.id.whatsappButton)
        assertEquals("https://wa.me/923000000000", opened().dataString)
        click(R.id.privacyPolicyButton)
        assertEquals("https://shop.example/privacy-policy", opened().dataString)

        val help = HelpBottomSheet().also { it.showNow(activity.supportFragmentManager, null) }
        // The help sheet opens fully expanded rather than peeking.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, (help.dialog as BottomSheetDialog).behavior.state)
        help.requireView().requireViewById<View>(R.id.helplineButton).performClick()
        assertEquals("tel:+923000000000", opened().dataString)
        help.requireView().requireViewById<View>(R.id.whatsappButton).performClick()
        assertEquals("https://wa.me/923000000000", opened().dataString)
    }

    @Test
    fun updateShowsWhenANewerVersionIsAnnouncedAndOpensTheStore() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("braveria_latest_app_version" to 103016L))
        launch()
        assertEquals(View.VISIBLE, page().requireView().requireViewById<View>(R.id.updateButton).visibility)
        click(R.id.updateButton)
        // The tab opens a market: link, while ForceUpdateActivity opens the https store page.
        assertEquals("market://details?id=com.braveria.braveria", opened().dataString)
    }

    @Test
    fun theOrderShowsInTheDeliveriesWithItsSkusAndTotals() {
        openDelivery()
        val sku = row<DeliveryDetailSkuItem>(R.id.deliveryDetailListView)
        assertEquals("Basmati Rice 5kg", sku.requireViewById<TextView>(R.id.nameTextView).text.toString())
        assertEquals("2", sku.requireViewById<TextView>(R.id.dispatchedQuantityTextView).text.toString())
        val totals = row<DeliveryDetailValue>(R.id.deliveryDetailListView)
        // The totals row for the two bags shows 3,200 with a grouping comma.
        assertTrue(totals.requireViewById<TextView>(R.id.totalTextView).text.contains("3,200"))
    }

    @Test
    fun theInvoiceIsSavedAsAPdfAndOpened() {
        openDelivery()
        row<DeliveryDetailValue>(R.id.deliveryDetailListView).requireViewById<View>(R.id.downloadButton).performClick()
        var opened: Intent? = null
        waitUntil {
            // MainActivity's permission request comes first.
            opened = shadowOf(activity).nextStartedActivityForResult?.intent
            opened?.action == Intent.ACTION_VIEW
        }
        // The viewer intent carries the PDF type, and its last path segment is the invoice file
        // name INV-<orderId>.pdf.
        assertEquals("application/pdf", opened!!.type)
        assertEquals("INV-$orderId.pdf", opened!!.data!!.lastPathSegment)
        val pdf = File(activity.cacheDir, "invoices/INV-$orderId.pdf").readBytes()
        // The saved file starts with the %PDF header.
        assertEquals("%PDF", String(pdf, 0, 4))

        // With no app able to show a PDF, the delivery stays open.
        val app = shadowOf(activity.application)
        // With this set, startActivity throws ActivityNotFoundException when no activity resolves
        // the intent, as on a device with no PDF viewer.
        app.checkActivities(true)
        try {
            row<DeliveryDetailValue>(R.id.deliveryDetailListView).requireViewById<View>(R.id.downloadButton).performClick()
            // The loading dialog going away marks the end of the second download attempt.
            waitUntil { activity.supportFragmentManager.findFragmentByTag("LoadingDialog") == null }
            assertTrue(page() is DeliveryDetailFragment)
        } finally {
            // Robolectric keeps this for the tests after.
            app.checkActivities(false)
        }
    }

    /** Reports the connection back, as the device does once it is online again. */
    private fun reconnect() = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(0)) }

    @Test
    fun failedLoadsGiveWayToTheDeliveriesWhenTheConnectionReturns() {
        launch()
        // Set after launch so that only the deliveries request fails, which makes the endpoint
        // status view appear.
        System.setProperty("braveria.api.url", "http://127.0.0.1:9")
        click(R.id.deliveriesButton)
        val status = page().requireView().requireViewById<View>(R.id.endpointStatusView)
        waitUntil { status.visibility == View.VISIBLE }
        System.setProperty("braveria.api.url", server.url())
        // The URL is restored first so that the reload prompted by the reconnect reaches the
        // server.
        reconnect()
        val delivery = row<DeliverySummaryItem>(R.id.deliveriesListView)
        // The status view is hidden once the list has loaded.
        assertEquals(View.GONE, status.visibility)

        // The same failure and recovery, now on the delivery detail page.
        System.setProperty("braveria.api.url", "http://127.0.0.1:9")
        delivery.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detailStatus = page().requireView().requireViewById<View>(R.id.endpointStatusView)
        waitUntil { detailStatus.visibility == View.VISIBLE }
        System.setProperty("braveria.api.url", server.url())
        reconnect()
        row<DeliveryDetailSkuItem>(R.id.deliveryDetailListView)
        assertEquals(View.GONE, detailStatus.visibility)
    }

    @Test
    fun reorderPutsTheSkuBackInTheCart() {
        // Cleared so that the check for 1 unit counts only this reorder.
        CartRepo.getInstance().clearCart()
        openDelivery()
        row<DeliveryDetailSkuItem>(R.id.deliveryDetailListView).requireViewById<View>(R.id.reorderButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reorder sheet is taken as the last child of the nav host fragment.
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        waitUntil { sheet.view?.findViewById<View>(R.id.buyNowButton)?.isShown == true }
        sheet.requireView().requireViewById<View>(R.id.buyNowButton).performClick()
        // Buy now from the reorder sheet puts one unit of the sku in the cart.
        waitUntil { CartRepo.getInstance().getCart()["sku-rice-5kg"] == 1L }
    }

    @Test
    fun logoutAfterConfirmingReturnsToTheWelcomeScreen() {
        launch()
        click(R.id.logoutButton)
        // Logout first asks for confirmation through a MessageDialog; nothing is cleared until its
        // positive button is pressed.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single().dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AuthActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
        // After logout the stored access token is gone.
        assertNull(AppPrefs.getAccessToken())
    }
}
