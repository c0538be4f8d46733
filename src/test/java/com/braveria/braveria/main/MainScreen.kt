/*
 * Test helper that wraps MainActivity and a ShopServer started by startShopStandIn. Creating it
 * signs in: it requests an OTP, reads that OTP back from the server, logs in, saves the session
 * with the token and outlet, and clears the cart, so it must exist before launch. call sends JSON
 * with the saved token as another device of the shop would. waitUntil alternates main looper time
 * with real sleeps until a condition holds or 15 s pass. page, list, items, ids and row find the
 * open tab's RecyclerView rows by id.
 */
package com.braveria.braveria.main

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data.CartRepo
import app.home2.QuickAddSkuViewHolder
import app.home2.ShowcaseListAdapter
import app.items.ListItem
import auth.SessionUtils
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
 * The main screen against the shop stand-in, signed in with a whitelisted phone as AuthActivity
 * signs in.
 */
class MainScreen {
    val server: ShopServer = startShopStandIn()
    /**
     * Empty until login, so the first request in init carries an empty access-token header.
     */
    private var token = ""

    init {
        call("POST", "/otp/request-otp", """{"phone_number":"$PHONE"}""")
        // The OTP the server issued is read back from it, so login needs no message delivery.
        val login = call("POST", "/shop/login", """{"phone_number":"$PHONE","otp":"${server.lastOtp(PHONE)}"}""")
        token = login.get("access_token").asString
        SessionUtils.saveSessionWithOutlet(token, PHONE, login.get("outlet_code").asString)
        // Cleared so that cart contents from an earlier test do not reach the badges.
        CartRepo.getInstance().clearCart()
    }

    /** A request to the stand-in as this phone, as another device of the shop would send it. */
    fun call(method: String, path: String, json: String) = JsonParser.parseString(
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + path).header("access-token", token)
                .method(method, json.toRequestBody("application/json".toMediaType())).build()
        ).execute().body!!.string()
    ).asJsonObject

    /**
     * Set by launch, or by tests that build MainActivity themselves; page() and the row lookups
     * throw if it has not been set.
     */
    lateinit var activity: MainActivity

    fun launch(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity
    }

    fun stop() = server.stop()

    /** Lets time pass on the main looper until the condition holds; network answers arrive on it. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // Advances the main looper 20 ms of its clock; the real sleep below gives network
            // threads time to answer. After 15 s, check throws IllegalStateException.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The fragment the open tab shows. */
    fun page(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment!!

    fun list(): RecyclerView = page().requireView().requireViewById(R.id.itemsListView)

    /**
     * Every step is null-safe, so this yields an empty list until the open page has a list with a
     * ShowcaseListAdapter, which lets waitUntil poll early.
     */
    fun items(): List<ListItem> = (activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        ?.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.itemsListView)?.adapter as ShowcaseListAdapter?)
        ?.getItemsList().orEmpty()

    fun ids() = items().map { it.id }

    /** Scrolls the item into view and returns its row. */
    fun row(id: String): RecyclerView.ViewHolder {
        waitUntil { id in ids() }
        // Scrolls first so that the row is laid out and has a view holder.
        list().scrollToPosition(ids().indexOf(id))
        var holder: RecyclerView.ViewHolder? = null
        waitUntil {
            // Looks the row up by the stable id id.hashCode().toLong(), so it is found only when
            // the adapter reports that id.
            holder = list().findViewHolderForItemId(id.hashCode().toLong())
            holder != null
        }
        return holder!!
    }

    /**
     * The cast throws ClassCastException if the row is not a quick-add card.
     */
    fun card(skuId: String) = row(skuId) as QuickAddSkuViewHolder

    fun tap(skuId: String, viewId: Int) {
        card(skuId).itemView.requireViewById<View>(viewId).performClick()
    }

    companion object {
        const val PHONE = "+923001111111"
    }
}
