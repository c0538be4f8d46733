/*
 * Builds NavDirections for the page graph's global actions. Actions with arguments use the private
 * Action class, which pairs an action id with a Bundle made by bundleOf. The coin program action
 * takes no arguments and uses ActionOnlyNavDirections. Each Bundle key must match the argument
 * name its destination reads.
 */
package app.attrs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braveria.braveria.R
import com.braveria.braveria.main.page.Page
import com.braveria.braveria.model.networklayer.v2.Sku

/**
 * The global actions of the page graph (nav_page), with the arguments their destinations read.
 */
object AppDirections {

    /**
     * getArguments hands back the same Bundle object every time, so a change made to it is seen by
     * later reads.
     */
    private class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId() = id

        override fun getArguments() = args
    }

    /**
     * A null skuId is still stored under its key. bundleOf throws if the type of page is not one a
     * Bundle can hold.
     */
    fun actionGlobalPage(page: Page, path: String, skuId: String?): NavDirections =
        Action(R.id.action_global_page, bundleOf("page" to page, "path" to path, "skuId" to skuId))

    fun actionGlobalPageToSearch(path: String): NavDirections =
        Action(R.id.action_global_page_to_search, bundleOf("path" to path))

    fun actionGlobalPageToCoinProgram(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_page_to_coinProgram)

    /**
     * sku is the path the dialog was opened from.
     */
    fun actionGlobalPageAddToCart(skuId: String, sku: String): NavDirections =
        Action(R.id.action_global_page_addToCart, bundleOf("skuId" to skuId, "sku" to sku))

    fun actionGlobalPageItemDetail(sku: Sku, source: String): NavDirections =
        Action(R.id.action_global_page_itemDetail, bundleOf("sku" to sku, "source" to source))
}
