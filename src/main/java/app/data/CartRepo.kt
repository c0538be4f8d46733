package app.data

import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CartRepo {
    companion object {
        private val shared = CartRepo()

        fun getInstance(): CartRepo = shared
    }

    // Flow for cart updates that replays the last emitted value
    private val cartFlow = MutableSharedFlow<Map<String, Long>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        // CartSaver writes every emitted cart to AppPrefs for the life of the process. GlobalScope
        // ties this collector to no lifecycle.
        GlobalScope.launch {
            cartFlow.collect(CartSaver)
        }
    }

    /**
     * This sets the quantity rather than adding to it, so an existing count for skuId is replaced.
     */
    fun addToCart(skuId: String, quantity: Long) {
        val updated = getCart().toMutableMap().apply {
            this[skuId] = quantity
        }
        // With DROP_OLDEST, tryEmit never suspends and the newest cart always becomes the replayed
        // one; a saver that falls behind skips to it.
        cartFlow.tryEmit(updated)
    }

    /**
     * Before the first emission, the cart stored in AppPrefs is returned.
     */
    fun getCart(): Map<String, Long> {
        return cartFlow.replayCache.lastOrNull() ?: AppPrefs.getCartQuantities()
    }

    fun observeCart(): Flow<Map<String, Long>> {
        // Seeds the replay cache, so a new collector receives the current cart at once.
        cartFlow.tryEmit(getCart())
        return cartFlow
    }

    /**
     * Fetches an initial cart state from Firestore.
     */
    fun syncFromRemote() {
        // After markTourCompleted, the remote cart is never fetched again.
        if (AppPrefs.isTourCompleted()) return
        val firestore = FirebaseFirestore.getInstance()
        val userId = AppPrefs.getUserId()
        firestore
            .collection("userCarts")
            .document(userId)
            .get()
            .addOnSuccessListener {
                val remoteMap = hashMapOf<String, Long>()
                val items = it.get("items") as Map<*, *>?
                if (items == null) {
                    // A document without an "items" field still ends the sync.
                    AppPrefs.markTourCompleted()
                    return@addOnSuccessListener
                }
                for (entry in items.entries) {
                    // Each entry must be a map with a String skuId and a Long quantity. Any other
                    // shape throws a cast exception.
                    val item = entry.value as Map<*, *>
                    val id = item["skuId"] as String
                    val qty = item["quantity"] as Long
                    remoteMap[id] = qty
                }
                // Only a non-empty remote cart replaces the local one. The remote items are then
                // emptied so they are not applied twice. An empty items map leaves the sync flag
                // unset.
                if (remoteMap.isNotEmpty()) {
                    cartFlow.tryEmit(remoteMap)
                    AppPrefs.markTourCompleted()
                    firestore
                        .collection("userCarts")
                        .document(userId)
                        .update(
                            mapOf(
                                "items" to emptyMap<String, Any>()
                            )
                        )
                }
            }
    }

    /**
     * Empties the local cart.
     */
    fun clearCart() {
        cartFlow.tryEmit(emptyMap())
    }

    /**
     * Removes an item from the cart.
     */
    fun removeFromCart(skuId: String) {
        val updated = getCart().toMutableMap().apply {
            remove(skuId)
        }
        cartFlow.tryEmit(updated)
    }

    /**
     * Collects every cart emitted by [cartFlow] and stores it locally
     * together with a freshly generated store id.
     */
    private object CartSaver : FlowCollector<Map<String, Long>> {
        override suspend fun emit(value: Map<String, Long>) {
            saveCart(value)
        }

        private suspend fun saveCart(cartSkus: Map<String, Long>) {
            // A new store id is generated on every save, including when the cart is emptied.
            AppPrefs.setStoreId(UUID.randomUUID().toString())
            AppPrefs.setCartQuantities(cartSkus)
        }
    }
}
