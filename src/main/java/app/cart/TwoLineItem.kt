/*
 * Page request that adds nothing to PageRequest's section, item and count arguments.
 */
package app.cart

import app.cart.model.PageRequest

class TwoLineItem(lastSectionId: String?, lastItemId: String?, itemCount: Int) : PageRequest(lastSectionId, lastItemId, itemCount)
