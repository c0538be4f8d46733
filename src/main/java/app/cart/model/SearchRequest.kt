package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * The search text, with the paging values of PageRequest.
 */
class SearchRequest(
    @SerializedName("query") val query: String,
    lastSectionId: String?,
    lastItemId: String?,
    itemCount: Int
) : PageRequest(lastSectionId, lastItemId, itemCount)
