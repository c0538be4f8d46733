/*
 * Holds one SKU's detail-screen state: the chosen quantity, the stock limit and the regular and
 * discounted totals, all seeded from the SKU's cart quantity. updateQuantity changes the quantity
 * and both totals together, and saveCartQuantity writes that quantity to the cart. The add-to-cart
 * page reply updates the stock, and failures become a message. Remote config and the AppPrefs
 * launch count decide whether the placeholder shows.
 */
package app.itemdetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cart.AddToCartResponse
import app.data.AppPrefs
import app.data.CartRepo
import app.data.IRepository
import app.network.routes.FailureException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.braveria.braveria.R
import com.braveria.braveria.model.networklayer.v2.Sku
import com.braveria.braveria.model.viewmodel.BaseViewModel
import itemdetail.ItemDetailFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

open class ItemDetailViewModel(application: Application, repository: IRepository, private val cartRepository: CartRepo, private val sku: Sku) : BaseViewModel(application, null, repository) {
    var selectedQuantity: Long = 0
    var cartQuantity: Long = sku.cartQuantity

    private val initialQuantity = sku.cartQuantity
    val errorMessageLiveData by lazy { MutableLiveData<String>() }
    /**
     * The starting totals use the cart quantity, so they match quantityState before any update.
     */
    private val discountedPrice = MutableStateFlow(discountedPriceFor(initialQuantity))
    private val regularTotal =
        MutableStateFlow(sku.pricePaisas * initialQuantity)
    private val quantityState = MutableStateFlow(initialQuantity)
    private val maxStockState = MutableStateFlow(sku.maxStock)

    /**
     * Emits a new pair when either the quantity or the stock changes.
     */
    val cartStockPair: Flow<ItemDetailFlow> = quantityState.combine(maxStockState) { quantity, stock ->
        ItemDetailFlow(quantity, stock)
    }

    val quantityFlow: StateFlow<Long> = quantityState
    val maxStockFlow: StateFlow<Long> = maxStockState
    val priceFlow: Flow<Long> = discountedPrice

    // A remote value of -1 hides the placeholder; 0 falls back to the default limit.
    private fun placeholderVisibilityLimit(): Int =
        when (val counter = FirebaseRemoteConfig.getInstance()
            .getLong("braveria_zoom_placeholder_visibility_counter").toInt()) {
            -1 -> 0
            0 -> 15
            else -> counter
        }

    fun isSkuImageClickEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("braveria_sku_image_click_enabled")

    /**
     * Raises the same count that shouldShowPlaceholder compares against the limit.
     */
    fun incrementPlaceholderCounter() {
        AppPrefs.incrementLaunchCount()
    }

    /**
     * Returns nothing; the result arrives later through onResponse or showError.
     */
    open fun loadSkuDetails(skuId: String) {
        repository.fetchAddToCartPage(skuId,
            ::onResponse, ::showError)
    }

    fun saveCartQuantity() {
        val targetQuantity = quantityFlow.value
        // Any quantity below 1, including zero, removes the SKU instead of adding it.
        if (targetQuantity < 1) {
            cartRepository.removeFromCart(sku.id)
        } else {
            cartRepository.addToCart(sku.id, targetQuantity)
        }
    }

    /**
     * All three values change together, so hasDiscountSavings never compares totals from different
     * quantities.
     */
    fun updateQuantity(quantity: Long) {
        quantityState.value = quantity
        regularTotal.value = sku.pricePaisas * quantity
        discountedPrice.value = discountedPriceFor(quantity)
    }

    /**
     * For example, at 100 paisas each and a slab price of 90 for quantity 3, this gives 270
     * against a regular 300. A missing slab falls back to the regular price.
     */
    private fun discountedPriceFor(quantity: Long): Long {
        // Below the first slab, as at quantity 0, the regular price holds.
        val price = if (sku.hasDiscounts() && quantity > 0) {
            sku.discount
                ?.currentDiscountSlab(quantity)
                ?.pricePaisas ?: sku.pricePaisas
        } else {
            sku.pricePaisas
        }
        return price * quantity
    }

    fun hasDiscountSavings(): Boolean = regularTotal.value > discountedPrice.value

    /**
     * With the default limit of 15, the placeholder shows while the launch count is below 15.
     */
    fun shouldShowPlaceholder(): Boolean = AppPrefs.getLaunchCount() < placeholderVisibilityLimit()

    private fun showError(e: Throwable) {
        // A FailureException shows the server's own text; any other error shows a generic
        // connection message.
        errorMessageLiveData.value = if (e is FailureException) {
            e.message
        } else {
            getApplication<Application>().getString(R.string.check_internet_and_try_again)
        }
    }

    private fun onResponse(response: AddToCartResponse) {
        // Launched in viewModelScope, so this work stops if the ViewModel is cleared.
        viewModelScope.launch {
            val detail = response.skuDeliveryDetail
            maxStockState.value = detail.availableQuantity
            repository.updateSkuStock(detail.skuId, detail.availableQuantity)
        }
    }
}
