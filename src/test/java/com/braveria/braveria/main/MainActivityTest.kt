/*
 * Tests MainActivity against the shop server through MainScreen, which signs in and clears the
 * cart when it is created and stops the server after each test. Each test launches the activity
 * and then polls with waitUntil, because network answers arrive on the main looper. The tests
 * cover the catalogue on the browse tab, the push token reaching the server, the podcast tab for
 * an active session, and the cart badge after quick add and the steppers. They also cover badge
 * dots on the account and podcast tabs, and the offline banner.
 */
package com.braveria.braveria.main

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.core.os.bundleOf
import app.data.AppPrefs
import app.data.CartRepo
import com.braveria.braveria.R
import com.braveria.braveria.fcm.MessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val screen = MainScreen()

    @After
    fun stop() = screen.stop()

    private fun nav() = screen.activity.requireViewById<BottomNavigationView>(R.id.bottomNavView)

    @Test
    fun browseOpensFirstWithTheStandInsCatalog() {
        screen.launch()
        // Browse is selected as soon as the activity is set up, while its list fills only after
        // the server answers, hence the wait.
        assertEquals(R.id.browseItem, nav().selectedItemId)
        screen.waitUntil { "sku-oil-1l" in screen.ids() && "grocery" in screen.ids() }
    }

    @Test
    fun thePushTokenReachesTheStandInOnceOnline() {
        screen.launch()
        val token = FirebaseMessaging.getInstance().token
        screen.waitUntil { token.isComplete && token.result in screen.server.fcmTokens().values }
    }

    @Test
    fun aPodcastLaunchOpensThePodcastTab() {
        // With the session flag set, launch opens on the podcast tab; the media info provider
        // gives a default MediaInfo to any player that the tab creates.
        AppPrefs.setSessionActive(true)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        screen.launch()
        assertEquals(R.id.podcastItem, nav().selectedItemId)
        screen.waitUntil { screen.items().any { it is app.cart.Podcast } }
    }

    @Test
    fun quickAddAndTheSteppersChangeTheCartBadge() {
        screen.launch()
        screen.tap("sku-rice-5kg", R.id.buyNowCardView)
        // The quick-add animation view is at scale 2.5 right after the click.
        assertEquals(2.5f, screen.activity.requireViewById<View>(R.id.addedToCartAnimation).scaleX)
        screen.tap("sku-oil-1l", R.id.buyNowCardView)
        // Two different skus with one unit each make the badge show 2.
        screen.waitUntil { nav().getBadge(R.id.cartItem)?.number == 2 }

        // The steppers are shown only once the card's sku is in the cart.
        screen.waitUntil { screen.card("sku-rice-5kg").itemView.requireViewById<View>(R.id.incrementTarget).isShown }
        screen.tap("sku-rice-5kg", R.id.incrementTarget)
        screen.waitUntil { CartRepo.getInstance().getCart()["sku-rice-5kg"] == 2L }
        screen.tap("sku-oil-1l", R.id.decrementTarget)
        // The badge counts skus, not units: rice at 2 units with oil removed gives 1.
        screen.waitUntil { nav().getBadge(R.id.cartItem)?.number == 1 }
        assertEquals(mapOf("sku-rice-5kg" to 2L), CartRepo.getInstance().getCart())
    }

    @Test
    fun anUpdateAndANewPodcastShowDots() {
        // The announced latest version is set before launch so that the account tab can show its
        // dot, and the podcast push above gives the podcast tab its dot.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("braveria_latest_app_version" to 103016L))
        Robolectric.buildService(MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("typeOfFcm" to "podcast", "nickname" to "ep-2")))
        screen.launch()
        screen.waitUntil { nav().getBadge(R.id.accountItem) != null && nav().getBadge(R.id.podcastItem) != null }
        // A badge without a number is drawn as a plain dot.
        assertFalse(nav().getBadge(R.id.accountItem)!!.hasNumber())
        assertFalse(nav().getBadge(R.id.podcastItem)!!.hasNumber())
    }

    @Test
    fun theOfflineBannerFollowsTheConnection() {
        screen.launch()
        val banner = screen.activity.requireViewById<View>(R.id.networkPrompt)
        assertEquals(View.GONE, banner.visibility)
        val connectivity = shadowOf(screen.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Clearing the active network and calling onLost on each registered callback acts out a
        // lost connection for the activity.
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(0)) }
        screen.waitUntil { banner.visibility == View.VISIBLE }
    }
}
