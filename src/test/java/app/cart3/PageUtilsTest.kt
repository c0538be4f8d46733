/*
 * Tests two page helpers on plain objects. buildBreadcrumbPath turns a category trail into a
 * prefix made of its parents. buildCartItems writes cart quantities, stock, subscriptions and
 * flash flags onto a page's SKUs, including those nested in a HorizontalList, and returns the
 * page's values in their order.
 */
package app.cart3

import app.cart.Breadcrumb
import app.cart.HorizontalList
import app.cart.Title
import com.braveria.braveria.model.networklayer.v2.Sku
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class PageUtilsTest {

    private fun crumbs(vararg names: String) = names.map { Breadcrumb(it, "category", it) }

    @Test
    fun breadcrumbPathNamesTheParentsAndKeepsTheLast45Characters() {
        assertNull(buildBreadcrumbPath(crumbs("Grocery")))
        assertEquals("Grocery > Rice > ", buildBreadcrumbPath(crumbs("Grocery", "Rice", "Basmati")))
        // The parents join to 54 characters, which is over the limit, so the first nine, "Home and
        // ", are cut and "..." marks the cut, leaving the last 45.
        val long = buildBreadcrumbPath(crumbs("Home and Kitchen", "Cleaning Supplies", "Laundry Care", "Detergent"))
        assertEquals("...Kitchen > Cleaning Supplies > Laundry Care > ", long)
    }

    private fun sku(id: String, stock: Long) = Sku("n", "l", "i", 100, 1, stock, false).apply { this.id = id }

    @Test
    fun cartStockSubscriptionsAndFlashesReachTheSkusOnThePageAndInItsLists() {
        val rice = sku("rice", 5)
        val oil = sku("oil", 5)
        val salt = sku("salt", 5).apply { cartQuantity = 3 }
        val page = linkedMapOf("t" to Title("Offers"), "rice" to rice, "h" to HorizontalList(listOf(oil, salt)))

        // The stock map has no entry for rice, so rice keeps the 5 it was built with, while oil's
        // 0 replaces its 5. Salt is missing from the quantities, so it drops from 3 to 0.
        val items = buildCartItems(page, mapOf("rice" to 2L, "oil" to 1L), mapOf("oil" to 0L), setOf("oil"), setOf("rice"))

        assertEquals(page.values.toList(), items)
        assertEquals(listOf(2L, 5L, true), listOf(rice.cartQuantity, rice.maxStock, rice.flashStockMessage))
        assertEquals(listOf(1L, 0L, true, false), listOf(oil.cartQuantity, oil.maxStock, oil.subscribed(), oil.flashStockMessage))
        assertEquals(0L, salt.cartQuantity)
        assertFalse(rice.subscribed())
    }
}
