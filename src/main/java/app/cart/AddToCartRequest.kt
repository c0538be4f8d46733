package app.cart

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body; the SKU id is sent under the "sku_fs_id" key.
 */
data class AddToCartRequest(
    @field:JsonFieldName("sku_fs_id") val skuId: String
)
