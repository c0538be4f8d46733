package com.braveria.braveria.main

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.data.CartRepo
import app.home.MainViewModel
import auth.SessionUtils
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.startShopStandIn
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The dialogs of the page graph (nav_page) against the shop stand-in, signed in with a whitelisted
 * phone, opened through the graph's actions from a host that holds MainViewModel as MainActivity
 * does. The graph starts at a bare fragment in place of the page.
 */
class PageDialogs {
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            ViewModelProvider(this, App.instance.createViewModelFactory(this))[MainViewModel::class.java]
        }
    }

    val server: ShopServer = startShopStandIn()
    val host: Host
    val navHost = NavHostFragment()

    init {
        call("/otp/request-otp", """{"phone_number":"$PHONE"}""")
        val login = call("/shop/login", """{"phone_number":"$PHONE","otp":"${server.lastOtp(PHONE)}"}""")
        SessionUtils.saveSessionWithOutlet(login.get("access_token").asString, PHONE, login.get("outlet_code").asString)
        CartRepo.getInstance().clearCart()
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.navigation.nav_page)
        graph.addDestination(FragmentNavigator.Destination(navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)).apply {
            id = R.id.page
            className = Fragment::class.java.name
        })
        navController.graph = graph
    }

    private fun call(path: String, json: String) = JsonParser.parseString(
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().body!!.string()
    ).asJsonObject

    /** Navigates as the page does and returns the dialog it opened. */
    inline fun <reified T : Fragment> open(directions: NavDirections): T {
        navHost.navController.navigate(directions)
        shadowOf(Looper.getMainLooper()).idle()
        return navHost.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Lets time pass on the main looper until the condition holds; network answers arrive on it. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(20)
        }
    }

    fun stop() = server.stop()

    companion object {
        const val PHONE = "+923001111111"
    }
}
