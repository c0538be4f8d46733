package itemdetail

/**
 * What the item detail's stepper shows at once: the quantity for the cart and the stock that is
 * available.
 */
data class ItemDetailFlow(val newCartQuantity: Long, val availableStock: Long)
