package backend

import com.androidnetworking.error.ANError
import com.braveria.braveria.model.CartAdapterModelsHolder

/**
 * A failed cart request that still carries the cart's groups.
 */
class CartResponseError(val cart: CartAdapterModelsHolder?) : ANError()
