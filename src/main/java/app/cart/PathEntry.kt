package app.cart

import app.cart.model.PageRequest
import com.google.gson.annotations.SerializedName

/**
 * Paging values go straight to PageRequest. Only path is added here.
 */
class PathEntry(
    @SerializedName("path") val path: String,
    pageMode: String?,
    pageCursor: String?,
    pageSize: Int
) : PageRequest(pageMode, pageCursor, pageSize)
