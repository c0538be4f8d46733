package app.cart

import app.cart.model.PageRequest

/**
 * Adds no fields to PageRequest and only passes the paging values through.
 */
class TwoLineItem(pageMode: String?, pageCursor: String?, pageSize: Int) : PageRequest(pageMode, pageCursor, pageSize)
