/*
 * Contract for a cart row that tracks stock, quantity and subscription, and can deep-copy itself.
 */
package app.items

interface CartSkuItem {

    val id: String

    fun inStock(): Boolean

    fun deepCopy(): ListItem

    fun startStockMessageAnimation()

    fun endStockMessageAnimation()

    var maxStock: Long

    var cartQuantity: Long

    fun setSubscribedLocally(subscribed: Boolean)
}
