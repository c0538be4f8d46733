package itemdetail

/**
 * The item detail's cart quantity with the stock available for it, emitted together.
 */
data class ItemDetailFlow(val newCartQuantity: Long, val availableStock: Long)
