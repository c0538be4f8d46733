/*
 * Helpers for listing pages. They merge local cart, stock, subscription and animation state into
 * API list items, map each Page to its analytics names, and format a breadcrumb trail.
 * buildCartItems changes the items in place.
 */
package app.cart3

import app.cart.Breadcrumb
import app.cart.HorizontalList
import app.items.CartSkuItem
import app.items.ListItem
import com.braveria.braveria.main.page.Page

/**
 * Analytics names of a page: the log and dialog tag, the screen of the user flow, and the scroll
 * event.
 */
data class PageInfo(val logName: String, val userFlowName: String, val screenName: String)

/**
 * Updates CartSkuItems at the top level and one level down inside HorizontalLists. The returned
 * list holds the same objects as apiItems, in the map's order.
 */
fun buildCartItems(apiItems: Map<String, ListItem>,
                   cart: Map<String, Long>,
                   stock: Map<String, Long>,
                   subscriptions: Set<String>,
                   flashStockMsgAnimations: Set<String>): List<ListItem> {

    val items = apiItems.values.toList()

    val hLists = items.filterIsInstance<HorizontalList>()
    hLists.forEach { horizontalListItem ->
        if (!horizontalListItem.items.isEmpty()) {

            val cartSkuItems = horizontalListItem.items.filterIsInstance<CartSkuItem>()

            applyCartAndStock(cart, stock, cartSkuItems)
            applySubscriptions(cartSkuItems, subscriptions)
            applyStockAnimations(cartSkuItems, flashStockMsgAnimations)
        }
    }

    val cartSkuItems = items.filterIsInstance<CartSkuItem>()
    applyCartAndStock(cart, stock, cartSkuItems)
    applySubscriptions(cartSkuItems, subscriptions)
    applyStockAnimations(cartSkuItems, flashStockMsgAnimations)

    return items
}

fun isBrowsePage(page: Page): Boolean {
    return listOf(Page.BROWSE, Page.PODCAST).contains(page)
}

/**
 * The when has no else branch, so a new Page value needs its own case here.
 */
fun getPageInfo(page: Page): PageInfo {
    return when (page) {
        Page.BROWSE -> PageInfo("browse", "BrowsePage_v2", "browse_page_v2_scroll")
        Page.PODCAST -> PageInfo("podcast", "PodcastPage", "podcast_page_scroll")
        Page.CATEGORY -> PageInfo("cat", "CategoryPage_v3", "category_skus_page_v2_scroll")
        Page.SEARCH -> PageInfo("srchRslt", "SearchResultPage_v3", "search_result_page_v2_scroll")
    }
}

fun buildBreadcrumbPath(breadcrumbs: List<Breadcrumb>): String? {
    // Returns null for zero or one crumb. Otherwise it joins every crumb except the last, each
    // followed by " > ". For example, [Home, Food, Milk] gives "Home > Food > ".
    if (breadcrumbs.isEmpty() || breadcrumbs.size <= 1) return null

    val pathStringBuilder = StringBuilder()
    for (i in 0 until breadcrumbs.size - 1) {
        pathStringBuilder.append("${breadcrumbs[i].name} > ")
    }
    var breadcrumbPath = pathStringBuilder.toString()
    // Long paths keep only their last 45 characters, prefixed with "..."
    breadcrumbPath = breadcrumbPath.replace("(.{0}).+(.{45})".toRegex(), "$1...$2")
    return breadcrumbPath
}

private fun applySubscriptions(cartSkuItems: List<CartSkuItem>, subscriptions: Set<String>) {
    cartSkuItems.forEach {
        it.setSubscribedLocally(subscriptions.contains(it.id))
    }
}

private fun applyCartAndStock(cart: Map<String, Long>, stock: Map<String, Long>, cartSkuItems: List<CartSkuItem>) {
    cartSkuItems.forEach {
        // Items missing from cart get quantity 0. maxStock keeps its old value when stock has no
        // entry for the id.
        it.cartQuantity = cart[it.id] ?: 0
        if (stock.containsKey(it.id)) {
            it.maxStock = stock[it.id]!!
        }
    }
}

private fun applyStockAnimations(cartSkuItems: List<CartSkuItem>, flashStockMsgAnimations: Set<String>) {
    // Items not in the set have their animation ended, so an item that leaves the set stops
    // animating.
    cartSkuItems.forEach { item ->
        if (flashStockMsgAnimations.contains(item.id)) {
            item.startStockMessageAnimation()
        } else {
            item.endStockMessageAnimation()
        }
    }
}
