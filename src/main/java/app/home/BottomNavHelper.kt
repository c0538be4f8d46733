/*
 * Drives a BottomNavigationView whose four menu ids each map to a navigation graph, a fragment tag
 * and a path argument. setupBottomNav attaches the host for the item already selected, then
 * installs a listener. The listener keeps its changing state, the current NavController and the
 * previous tag, in two Holder boxes. On a real tab change it resets the current stack, removes the
 * old host by tag, finds or creates the new host, makes it primary and updates both holders.
 */
package app.home

import android.content.Context
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import analytics.EventLogger
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.braveria.braveria.R
import com.braveria.braveria.main.page.Page

/**
 * The bottom navigation's tabs, one NavHostFragment each, and the paths that name their pages.
 */
object BottomNavHelper {

/**
 * Boxes a value so the listener lambda and onTabSelected can replace it and see the replacement on
 * the next selection.
 */
private data class Holder<T>(var value: T)

/**
 * commitNow removes the fragment synchronously, so the old host is gone before the new one is
 * added; a missing tag is a no-op.
 */
private fun removeFragmentByTag(fm: FragmentManager, tag: String) {
    fm.findFragmentByTag(tag)?.let { fm.beginTransaction().remove(it).commitNow() }
}

private fun buildNavArgs(id: Int, path: String) = when (id) {
    R.id.accountItem -> bundleOf("path" to path)
    R.id.browseItem -> bundleOf("path" to path, "page" to Page.BROWSE)
    R.id.cartItem -> bundleOf("path" to path)
    R.id.podcastItem -> bundleOf("path" to path, "page" to Page.PODCAST)
    else -> throw IllegalStateException("Not allowed")
}

/**
 * Browse and podcast share nav_page, so only the Page argument from buildNavArgs tells them apart;
 * any other id throws.
 */
private fun navGraphFor(id: Int) = when (id) {
    R.id.accountItem -> R.navigation.nav_account
    R.id.browseItem -> R.navigation.nav_page
    R.id.cartItem -> R.navigation.nav_cart
    R.id.podcastItem -> R.navigation.nav_page
    else -> throw IllegalStateException("Not allowed")
}

/**
 * These names serve as both fragment tag and path argument, so the cart item gets tag and path
 * "cart".
 */
private fun pathNameFor(id: Int) = when (id) {
    R.id.accountItem -> "account"
    R.id.browseItem -> "browse"
    R.id.cartItem -> "cart"
    R.id.podcastItem -> "podcast"
    else -> throw IllegalStateException("Not allowed")
}

/**
 * Unlike the lookups above, an unknown id neither logs nor throws.
 */
private fun logTabEvent(id: Int, context: Context) {
    when (id) {
        R.id.accountItem -> EventLogger.getInstance(context).logTabAccount()
        R.id.browseItem -> EventLogger.getInstance(context).logTabBrowse()
        R.id.cartItem -> EventLogger.getInstance(context).logTabCart()
        R.id.podcastItem -> EventLogger.getInstance(context).logTabPodcast()
    }
}

private fun attachNavHost(
    fm: FragmentManager,
    id: Int,
    path: String,
    graphRes: Int,
    container: Int
): NavController {
    val navHost = findOrCreateNavHost(fm, id, path, graphRes, container)
    // commitNow runs synchronously, so the host is created before its navController is read below,
    // and making it primary lets it take back presses first.
    fm.beginTransaction().attach(navHost).apply {
        setPrimaryNavigationFragment(navHost)
        commitNow()
    }
    return navHost.navController
}

private fun findOrCreateNavHost(
    fm: FragmentManager,
    id: Int,
    path: String,
    graphRes: Int,
    container: Int
): NavHostFragment {
    // A NavHostFragment already under this tag is reused; a fragment of another type under the tag
    // is ignored, and a second one is added under the same tag.
    fm.findFragmentByTag(path)?.let { it as? NavHostFragment }?.also { return it }

    val args = buildNavArgs(id, path)

    val host = NavHostFragment.create(graphRes, args)
    fm.beginTransaction().add(container, host, path).commitNow()
    return host
}

/**
 * Joins with one slash and no trimming: "browse" and "cart" give "browse/cart", and "browse/" with
 * "cart" gives "browse//cart".
 */
fun joinPaths(currentPath: String, nextPath: String): String {
    return "$currentPath/$nextPath"
}

private fun navigateToStartDestination(navController: NavController) {
    // With inclusive false, the start destination stays and every entry above it is popped.
    navController.popBackStack(navController.graph.startDestination, false)
}

private fun onTabSelected(
    currentNavController: Holder<NavController>,
    fragmentManager: FragmentManager,
    context: Context,
    bottomNavigation: BottomNavigationView,
    reselected: () -> Unit,
    previousTag: Holder<String>,
    container: Int,
    item: MenuItem
): Boolean {
    // The reset runs before any check, so even a rejected or reselected tap clears the current
    // tab's stack.
    navigateToStartDestination(currentNavController.value)

    // A saved state rejects the selection.
    if (fragmentManager.isStateSaved) return false

    // These lookups come before the reselection test, so an unknown id throws even on reselection,
    // and reselections are logged too.
    val graphRes = navGraphFor(item.itemId)
    val newTag = pathNameFor(item.itemId)

    logTabEvent(item.itemId, context)

    // A reselection returns false, runs the callback, and creates no new host.
    if (item.itemId == bottomNavigation.selectedItemId) {
        reselected()
        return false
    }

    // The previous host is removed, not detached, so its back stack is lost and a later visit
    // builds a fresh host.
    removeFragmentByTag(fragmentManager, previousTag.value)

    val newNavController = attachNavHost(fragmentManager, item.itemId, newTag, graphRes, container)
    currentNavController.value = newNavController
    previousTag.value = newTag

    return true
}

fun setupBottomNav(
    bottomNavigation: BottomNavigationView,
    fragmentManager: FragmentManager,
    container: Int,
    context: Context,
    reselected: () -> Unit
) {
    // The first tab is whatever the view has selected when this runs.
    val initItemId = bottomNavigation.selectedItemId
    val initTag = pathNameFor(initItemId)
    val initGraphRes = navGraphFor(initItemId)

    val previousTag = Holder(initTag)
    val currentNavController = Holder(
        attachNavHost(fragmentManager, initItemId, initTag, initGraphRes, container)
    )

    bottomNavigation.setOnItemSelectedListener {
        onTabSelected(
            currentNavController,
            fragmentManager,
            context,
            bottomNavigation,
            reselected,
            previousTag,
            container,
            it
        )
    }
}
}
