package itemdetail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.braveria.braveria.model.networklayer.v2.Sku

/**
 * The arguments of the itemDetail dialog (nav_page): the SKU to show and the path it was opened
 * from, which the analytics events carry.
 */
data class ItemDetailArgs(val sku: Sku, val source: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemDetailArgs {
            bundle.classLoader = Sku::class.java.classLoader
            val sku = bundle.getParcelable<Sku>("sku")
            val source = bundle.getString("source")
            requireNotNull(sku) { "Required argument \"sku\" is missing" }
            requireNotNull(source) { "Required argument \"source\" is missing" }
            return ItemDetailArgs(sku, source)
        }
    }
}
