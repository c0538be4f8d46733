package app.cart3

import app.cart.Breadcrumb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PageUtilsTest {

    private fun crumbs(vararg names: String) = names.map { Breadcrumb(it, "category", it) }

    @Test
    fun breadcrumbPathNamesTheParentsAndKeepsTheLast45Characters() {
        assertNull(buildBreadcrumbPath(crumbs("Grocery")))
        assertEquals("Grocery > Rice > ", buildBreadcrumbPath(crumbs("Grocery", "Rice", "Basmati")))
        val long = buildBreadcrumbPath(crumbs("Home and Kitchen", "Cleaning Supplies", "Laundry Care", "Detergent"))
        assertEquals("...Kitchen > Cleaning Supplies > Laundry Care > ", long)
    }
}
