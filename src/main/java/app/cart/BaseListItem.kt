package app.cart

import com.squareup.moshi.Json

/**
 * Base of every page item. The server sends these fields with each item; "kind" names the item's
 * class (see IRepository.createPageItemFactory). Items that leave height and itemsPerRow alone
 * report the values sent.
 */
abstract class BaseListItem {
    var id: String = ""
    @Json(name = "section_id")
    var sectionId: String = ""
    var kind: String? = null
    @Json(name = "height")
    var baseHeight: Int = -1
    @Json(name = "items_per_row")
    var baseItemsPerRow: Int = 1

    open val height: Int
        get() = baseHeight
    open val itemsPerRow: Int
        get() = baseItemsPerRow
}
