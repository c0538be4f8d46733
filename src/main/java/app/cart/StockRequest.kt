package app.cart

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds the SKU ids as given. Nothing here rejects an empty list.
 */
data class StockRequest(
        @c_2("sku_fs_ids")
        val skuIds: List<String>
) : UserPhoneNumber()
