/*
 * Page request that adds a Gson-mapped path to the section, item and count values given to
 * PageRequest.
 */
package app.cart

import app.cart.model.PageRequest
import com.google.gson.annotations.SerializedName

class PathEntry(
    @SerializedName("path") val path: String,
    lastSectionId: String?,
    lastItemId: String?,
    itemCount: Int
) : PageRequest(lastSectionId, lastItemId, itemCount)
