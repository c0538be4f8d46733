/*
 * Request body whose only field Gson writes out under the sku_fs_id key.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class AddToCartRequest(
    @field:SerializedName("sku_fs_id") val skuId: String
)
