/*
 * Drives an add-to-cart screen for one SKU. load sets the state to LOADING and asks the repository
 * for the page. The repository's success and failure callbacks then update the state and message
 * LiveData. When the SKU is in stock, the ViewModel stores its delivery detail, pushes its stock
 * to the repository and picks a starting quantity. addToCart writes that quantity to the cart and
 * needs a loaded skuDetail.
 */
package com.braveria.braveria.main.addtocart

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cart.AddToCartResponse
import app.cart.SkuDeliveryDetail
import app.data.AppPrefs
import app.data.CartRepo
import app.data.FirestoreSource
import app.data.IRepository
import app.network.routes.FailureException
import com.braveria.braveria.R
import com.braveria.braveria.model.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import io.reactivex.disposables.Disposable

open class AddToCartViewModel(
    application: Application,
    store: FirestoreSource,
    repository: IRepository,
    private val cartRepo: CartRepo
) : BaseViewModel(application, store, repository) {

    private fun onError(e: Throwable) {
        // FailureException messages are shown unchanged; any other error gets the generic
        // connectivity text.
        if (e is FailureException)
            messageSource().value = e.message
        else
            messageSource().value = getApplication<Application>().getString(R.string.check_internet_and_try_again)
        stateSource().value = LoadState.FAILURE
    }

    private fun onResponse(response: AddToCartResponse) {
        // Out of stock leaves skuDetail and quantity as they were.
        if (!response.skuDeliveryDetail.inStock) {
            stateSource().value = LoadState.NONE_IN_STOCK
        } else {
            // A SKU missing from the cart map counts as quantity 0.
            skuDetail = response.skuDeliveryDetail.apply { cartQuantity = cartRepo.getCart()[skuId] ?: 0L }
            viewModelScope.launch {
                repository.updateSkuStock(skuDetail.skuId, skuDetail.availableQuantity)
            }
            // Nothing in the cart yet: start from the minimum quantity
            quantity = if (skuDetail.cartQuantity == 0L) AppPrefs.getMinAddToCartQuantity().toLong() else skuDetail.cartQuantity
            stateSource().value = LoadState.LOADED
        }
    }

    var quantity = 0L
    lateinit var skuDetail: SkuDeliveryDetail
    /**
     * Throws UninitializedPropertyAccessException if no in-stock response has set skuDetail yet.
     */
    fun addToCart() {
        cartRepo.addToCart(skuDetail.skuId, quantity)
    }

    override fun onCleared() {
        super.onCleared()
        // The isInitialized check avoids the lateinit access exception when nothing was ever
        // assigned.
        if (::disposable.isInitialized && !disposable.isDisposed()) {
            disposable.dispose()
        }
    }

    private lateinit var disposable: Disposable

    private val stateSource: MutableLiveData<LoadState> by lazy { MutableLiveData<LoadState>(LoadState.LOADING) }
    private val messageSource: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private fun stateSource() = stateSource
    private fun messageSource() = messageSource
    /**
     * These must stay below the lazy delegates, which have to exist when these initializers run.
     */
    val state: LiveData<LoadState> = stateSource()
    val message: LiveData<String> = messageSource()

    /**
     * Being open lets a subclass change the fetch, and load still sets LOADING first.
     */
    open fun loadSku(skuId: String) {
        repository.fetchAddToCartPage(skuId, ::onResponse, ::onError)
    }

    fun load(skuId: String) {
        stateSource().value = LoadState.LOADING
        loadSku(skuId)
    }

    enum class LoadState {
        LOADING,
        LOADED,
        FAILURE,
        NONE_IN_STOCK
    }
}
