package com.braveria.braveria.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.data.AppPrefs
import auth.SessionUtils
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    private val service = Robolectric.buildService(MessagingService::class.java).create().get()

    private fun receive(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(bundleOf(*data)))

    @Test
    fun eachDataMessagePostsItsNotificationWhoseTapGoesThroughSplashToMain() {
        SessionUtils.saveSessionWithOutlet("token-1", "+923001111111", "OUT-1001")
        receive("typeOfFcm" to "richfeed", "title" to "Tea week", "body" to "10% off", "search_query" to "tea")
        receive("typeOfFcm" to "orderstatus", "title" to "Order on its way", "body" to "Arrives today")
        receive("typeOfFcm" to "podcast", "title" to "New episode", "nickname" to "ep-2")

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(setOf("richfeed", "orderstatus", "podcast"), posted.map { it.channelId }.toSet())
        for (notification in posted) {
            val tap = shadowOf(notification.contentIntent).savedIntent
            val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertEquals(notification.channelId, next.getStringExtra("typeOfFcm"))
        }
        // What MainActivity reads back when the rich feed is tapped.
        assertEquals("tea", AppPrefs.getShippingInfo()!!.title)
    }
}
