package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.home.BottomNavHelper
import com.braveria.braveria.R
import com.braveria.braveria.model.networklayer.v2.Sku

/**
 * The global action to the item detail sheet from pages that know their path part by part.
 */
object PageItemDetailDirections {

    /** source lists the path's parts; the sheet gets them joined, e.g. "deliveries:42/sku:7". */
    fun actionGlobalPageItemDetail(sku: Sku, source: List<String>): NavDirections {
        val arguments = bundleOf("sku" to sku, "source" to source.reduce(BottomNavHelper::joinPaths))
        return object : NavDirections {
            override fun getActionId(): Int = R.id.action_global_page_itemDetail

            override fun getArguments(): Bundle = arguments
        }
    }
}
