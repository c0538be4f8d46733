package com.braveria.braveria

import org.junit.rules.ExternalResource
import shopserver.ShopServer

/** Starts the shop's stand-in on a free port and points the app's host settings at it. */
fun startShopStandIn(): ShopServer = ShopServer.start(0).also {
    System.setProperty("braveria.api.url", it.url())
    System.setProperty("braveria.otp.url", it.url())
}

/** The stand-in for a whole test class, as a `@ClassRule`. */
class ShopStandInRule : ExternalResource() {
    lateinit var server: ShopServer

    override fun before() {
        server = startShopStandIn()
    }

    override fun after() = server.stop()
}
