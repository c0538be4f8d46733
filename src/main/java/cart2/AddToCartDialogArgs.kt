package cart2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the addToCart dialog (nav_page): the SKU's id and, under the name sku, the
 * path it was opened from, which the analytics events carry.
 */
data class AddToCartDialogArgs(val skuId: String, val sku: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToCartDialogArgs {
            val skuId = bundle.getString("skuId")
            val sku = bundle.getString("sku")
            requireNotNull(skuId) { "Required argument \"skuId\" is missing" }
            requireNotNull(sku) { "Required argument \"sku\" is missing" }
            return AddToCartDialogArgs(skuId, sku)
        }
    }
}
