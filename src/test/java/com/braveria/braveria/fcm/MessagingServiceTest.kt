/*
 * Tests MessagingService from an incoming data message to the screen it leads to. receive passes a
 * RemoteMessage built from key pairs straight to onMessageReceived, which posts a notification on
 * the channel named by typeOfFcm. tap fires the notification's intent into SplashActivity, checks
 * that Splash hands the same type on to MainActivity, and stores that MainActivity in screen so
 * that page() and waitUntil follow it. MainScreen signs in against the shop server, and it is
 * stopped after each test. The tests cover routing to the podcast tab, a search, a category, an
 * add-to-cart dialog or a popup, and sending a new token.
 */
package com.braveria.braveria.fcm

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.core.os.bundleOf
import app.data.AppPrefs
import com.braveria.braveria.R
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.main.MainScreen
import com.braveria.braveria.main.addtocart.AddToCartDialog
import com.braveria.braveria.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import richfeed.RichFeedPopup

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val screen = MainScreen()
    private val service = Robolectric.buildService(MessagingService::class.java).create().get()
    private val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @After
    fun stop() = screen.stop()

    /**
     * The pairs become the message's data bundle, so each key is read as if Firebase had delivered
     * it.
     */
    private fun receive(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(bundleOf(*data)))

    /** Taps the notification as Android would: its intent starts Splash, which starts MainActivity. */
    private fun tap(notification: android.app.Notification): MainActivity {
        // savedIntent is the intent the notification's PendingIntent would fire. setup takes
        // Splash through its lifecycle, and Splash then starts the next activity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The channel id comes back as the typeOfFcm extra, so MainActivity routes by the same
        // type the message carried.
        assertEquals(notification.channelId, next.getStringExtra("typeOfFcm"))
        // Stored on screen so that page(), the waitUntil conditions and stop all use this
        // activity.
        screen.activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        return screen.activity
    }

    /**
     * Yields an empty string when the page has no arguments or no path, so an endsWith check keeps
     * waiting instead of throwing.
     */
    private fun pagePath() = screen.page().arguments?.getString("path").orEmpty()

    @Test
    fun eachDataMessagePostsItsNotification() {
        receive("typeOfFcm" to "richfeed", "title" to "Tea week", "body" to "10% off", "search_query" to "tea")
        receive("typeOfFcm" to "orderstatus", "title" to "Order on its way", "body" to "Arrives today")
        receive("typeOfFcm" to "podcast", "title" to "New episode", "nickname" to "ep-2")
        val posted = shadowOf(notifications).allNotifications
        // Compared as a set, so one notification per type is required but the order in which they
        // are posted is not checked.
        assertEquals(setOf("richfeed", "orderstatus", "podcast"), posted.map { it.channelId }.toSet())
        // Each tap asserts the Splash-to-MainActivity hand-off for that notification's channel.
        posted.forEach { tap(it) }
    }

    @Test
    fun aTappedPodcastPushOpensThePodcastTab() {
        receive("typeOfFcm" to "podcast", "title" to "New episode", "nickname" to "ep-2")
        val nav = tap(shadowOf(notifications).allNotifications.single()).requireViewById<BottomNavigationView>(R.id.bottomNavView)
        // Menu item at index 2, the third tab, is the one a podcast push selects.
        assertEquals(nav.menu.getItem(2).itemId, nav.selectedItemId)
    }

    @Test
    fun aTappedRichFeedGoesToTheSearchCategoryOrAddToCartItCarries() {
        receive("typeOfFcm" to "richfeed", "title" to "Tea week", "search_query" to "tea")
        tap(shadowOf(notifications).allNotifications.single())
        screen.waitUntil { pagePath().endsWith("search_result:tea") }
        // Once the search is shown, the rich feed payload kept in AppPrefs is null, so it is not
        // acted on a second time.
        assertNull(AppPrefs.getRichFeedPayload())

        receive("typeOfFcm" to "richfeed", "title" to "Grocery week", "category_id" to "grocery")
        // The earlier notification is still posted, so this one is picked by its title extra
        // ("android.title").
        tap(shadowOf(notifications).allNotifications.first { it.extras.getString("android.title") == "Grocery week" })
        screen.waitUntil { pagePath().endsWith("category:grocery") }

        receive("typeOfFcm" to "richfeed", "title" to "Rice is back", "sku_id" to "sku-rice-5kg")
        val activity = tap(shadowOf(notifications).allNotifications.first { it.extras.getString("android.title") == "Rice is back" })
        // The dialog is looked for among the nav host fragment's children, matched by the sku in
        // its skuId argument.
        screen.waitUntil {
            activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<AddToCartDialog>().any { it.arguments?.getString("skuId") == "sku-rice-5kg" }
        }
    }

    @Test
    fun aPopupRichFeedShowsRichFeedPopupWhoseOpenGoesWhereItLeads() {
        // With is_popup set to "true", the tap first shows RichFeedPopup under its tag instead of
        // going straight to the category.
        receive("typeOfFcm" to "richfeed", "title" to "Grocery week", "category_id" to "grocery", "is_popup" to "true")
        val activity = tap(shadowOf(notifications).allNotifications.single())
        screen.waitUntil { activity.supportFragmentManager.findFragmentByTag("RichFeedPopup")?.view != null }
        val popup = activity.supportFragmentManager.findFragmentByTag("RichFeedPopup") as RichFeedPopup
        assertEquals("Grocery week", popup.requireView().requireViewById<TextView>(R.id.richFeedTitle).text.toString())
        // The popup's open button leads to the same place as a plain rich feed, here category
        // grocery, and the stored payload is cleared afterwards.
        popup.requireView().requireViewById<TextView>(R.id.richFeedOpenButton).performClick()
        screen.waitUntil { pagePath().endsWith("category:grocery") }
        assertNull(AppPrefs.getRichFeedPayload())
    }

    @Test
    fun aNewTokenIsSentToTheServer() {
        service.onNewToken("token-2")
        // The token travels over the network to the server, so the check polls until the server
        // lists it.
        screen.waitUntil { "token-2" in screen.server.fcmTokens().values }
    }
}
