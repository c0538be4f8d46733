/*
 * Gson request body listing SKU ids, built on UserPhoneNumber.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class StockRequest(
        @SerializedName("sku_fs_ids")
        val skuIds: List<String>
) : UserPhoneNumber()
