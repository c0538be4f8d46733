/*
 * Runs a shopping cart screen: it watches the locally stored cart (SKU id to quantity), sends each
 * settled change to the repository, and publishes load state, messages, cart groups and a
 * minimum-limit flag through LiveData. The init block debounces cart changes into loadCart, whose
 * response is stored in cartAdapterSource. cartAdapterFlow combines that stored response with the
 * local cart to rebuild the groups. Building groups also sets selectedCartGroup, the unavailable
 * items and the minimum-limit flag. checkout() and placeOrder() read selectedCartGroup, so they
 * need a successful load with items first. Order outcomes reach the UI as OrderStatus values.
 */
package com.braveria.braveria.main.cart

import app.items.CartAdapterModel
import app.items.CartAdapterModel.CartGroup
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import backend.CartResponseError
import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braveria.braveria.R
import com.braveria.braveria.model.viewmodel.BaseViewModel
import app.cart.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.device.MutableLiveState
import app.cart.model.CartResponse
import app.cart.model.CartResponse.CartOrderPackage
import app.cart.model.LoyaltyResponse
import app.cart.model.PlaceOrderRequest
import app.cart.model.PlaceOrderResponse
import status.OrderStatus
import app.data.CartRepo
import app.data.FirestoreSource
import app.data.IRepository

/**
 * cartRepo holds the local cart; repository is used for the network calls to update the cart,
 * fetch loyalty points and place orders.
 */
class CartViewModel(
        application: Application,
        store: FirestoreSource,
        repository: IRepository,
        private val cartRepo: CartRepo
): BaseViewModel(application, store, repository) {

  // Data
  private val loadStateSource by lazy { MutableLiveData<LoadState>() }
  /**
   * Only ever holds the retry string from check_internet_and_try_again.
   */
  private val messageSource by lazy { MutableLiveData<String>() }
  private val minLimitViolationSource by lazy { MutableLiveData<Boolean>() }
  private val resultSource by lazy { MutableLiveData<OrderStatus>() }
  private val checkoutStateSource by lazy { MutableLiveState<CheckoutStep>() }
  private val coinsStateSource by lazy { MutableLiveState<CoinsState>() }
  private val cartGroupsSource by lazy { MutableLiveData<List<CartAdapterModel>>() }
  /**
   * A LinkedHashMap keeps groups in the order they were found; each inner map is keyed by SKU id.
   */
  private val unavailableItemsSource by lazy { LinkedHashMap<CartAdapterModel.CartGroup, MutableMap<String, CartAdapterModel.CartGroup.CartSkuItem>>() }

  // Live outputs
  val loadStateLiveData: LiveData<LoadState>
  get() { return loadStateSource }

  val messageLiveData: LiveData<String>
  get() { return messageSource }

  /**
   * Copied into the order request only when placeOrder runs, so later changes do not affect an
   * order already sent.
   */
  var braveriaCoins: Long = 0L

  val minLimitViolationLiveData: LiveData<Boolean>
  get() { return minLimitViolationSource }

  val resultLiveData: LiveData<OrderStatus>
  get() { return resultSource }

  val checkoutStateLiveData: LiveData<CheckoutStep>
  get() { return checkoutStateSource }

  val coinsStateLiveData: LiveData<CoinsState>
  get() { return coinsStateSource }

  val cartGroupsLiveData: LiveData<List<CartAdapterModel>>
  get() = cartGroupsSource

  /**
   * Stored by handleLoyaltyResponse and read back through getLoyaltyResponse.
   */
  private var loyaltyResponse: LoyaltyResponse? = null
  private var checkoutRequest: PlaceOrderRequest? = null
  /**
   * Set only when the order state is "success".
   */
  private var placeOrderResult: PlaceOrderResponse? = null
  var spendPoints: Long = 0L
  var hasUnavailableItems: Boolean = false
    private set
  /**
   * Always the first group from setCartGroups, or null after clearCartGroups.
   */
  var selectedCartGroup: CartGroup? = null
    private set

  /**
   * Returns the backing map itself, not a copy, so callers see each rebuild.
   */
  val unavailableItems: MutableMap<CartAdapterModel.CartGroup, MutableMap<String, CartAdapterModel.CartGroup.CartSkuItem>>
  get() { return unavailableItemsSource }

  /**
   * Starts as a default CartResponse; loadCart replaces it after each successful network call,
   * which re-runs the combine below.
   */
  private val cartAdapterSource = MutableStateFlow(CartResponse())

  // Flow inputs and outputs
  val cartAdapterFlow: Flow<List<CartAdapterModel>> = combine(cartAdapterSource, cartRepo.observeCart()) { response, cartItems ->
    if (response.isSuccess) return@combine buildCartGroups(response.cartOrderPackages.firstOrNull(), buildCartItems(cartItems))
    // A failed response yields an empty list and leaves the group state untouched.
    return@combine listOf()
  }

    init {
        // Reload the cart whenever its contents settle after a change.
        viewModelScope.launch(Dispatchers.IO) {
            // With the 1000 ms debounce, three quantity taps within one second cause a single
            // updateCart call with the final map.
            cartRepo.observeCart()
                .debounce(1000L)
                .collect {
                    cartItems: Map<String, Long> -> loadCart(cartItems)
                }
        }
    }

    private fun handlePlaceOrderResult(result: PlaceOrderResponse) {
        val state: OrderStatus

        when (result.state) {
            "success" -> {
                placeOrderResult = result
                // Clearing the cart makes observeCart emit, so after the debounce the cart reloads
                // as empty.
                cartRepo.clearCart()
                state = OrderStatus.SUCCESS
            }
            "minviolation" -> {
                state = OrderStatus.MIN_VIOLATION
            }
            else -> {
                if (result.cartResponse != null) {
                    // Combines the server cart with the current local quantities so the UI can
                    // show which SKUs blocked the order; cartGroupsSource is not changed.
                    rebuildUnavailableItems(buildCartGroups(result.cartResponse.cartOrderPackages.firstOrNull(), buildCartItems(cartRepo.getCart())))
                }

                state = OrderStatus.FAILED
                // Send message to developers that an invalid placeorder state was returned.
                FirebaseCrashlytics.getInstance().recordException(Exception("Unknown placeorder response state: ${result.state}"))
            }
        }

        // setError receives the response for every state, success included.
        state.setError(result)
        resultSource.value = state
    }

    private fun handlePlaceOrderError(throwable: Throwable)
    {
        // Every error, server errors (codes 500 to 599) included, ends the order as FAILED.
        val state = OrderStatus.FAILED
        state.setError(null)
        resultSource.value = state
    }

    private fun logLoyaltyError(throwable: ANError) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.recordException(throwable)
        // Checkout closes and the retry message shows, so the order is not left waiting.
        setCheckoutStep(CheckoutStep.CLOSE)
        messageSource.value = getApplication<Application>().getString(R.string.check_internet_and_try_again)
    }

    private fun handleLoyaltyResponse(loyaltyResponse: LoyaltyResponse?) {
        // A null response or a balance of 0 goes straight to CONFIRM_ORDER; any non-zero balance,
        // such as 500, offers SPEND_POINTS first.
        setCheckoutStep(if (loyaltyResponse != null && loyaltyResponse.balancePaisas != 0L) CheckoutStep.SPEND_POINTS else CheckoutStep.CONFIRM_ORDER)
        this.loyaltyResponse = loyaltyResponse
    }

    private fun handleCartError(throwable: Throwable) {

        // Only a CartResponseError carries the cart; any other error shows the connectivity message.
        val error = throwable as? CartResponseError
        val cartResponse = error?.cart

        val models = error?.cart?.cartAdapterModels

        if (cartResponse == null) {
            messageSource.value = getApplication<Application>().getString(R.string.check_internet_and_try_again)
            return
        }

        // Here we are sure it is not null as we just checked it.
        setCartGroups(models!!)
    }

    private fun setCartGroups(groups: List<CartAdapterModel>)
    {
        if (groups.isEmpty()) {
            clearCartGroups()
            updateMinLimitViolation(groups)
            return
        }
        cartGroupsSource.value = groups
        // The cast assumes every model is a CartGroup; only the first one is selected.
        selectedCartGroup = groups[0] as CartGroup
        rebuildUnavailableItems(groups)
        // Set last, so its observer already sees the selection and unavailable items of these groups.
        updateMinLimitViolation(groups)
    }

    private fun rebuildUnavailableItems(cartGroups: List<CartAdapterModel>)
    {
        // Clearing first keeps SKUs from an earlier cart from lingering.
        if (unavailableItems.isNotEmpty()) unavailableItems.clear()
        cartGroups.forEach {
            val cartGroup = (it as CartGroup)
            cartGroup.skus.forEach { cartSkuItem ->
                if (cartSkuItem.isInStock && cartSkuItem.quantity <= cartSkuItem.availableQuantity) return@forEach
                // Group entries are created lazily, so groups whose SKUs are all available never
                // become keys.
                if (!unavailableItems.contains(cartGroup)) unavailableItems[cartGroup] = mutableMapOf()
                unavailableItems[cartGroup]!![cartSkuItem.id] = cartSkuItem }
        }
        hasUnavailableItems = unavailableItems.isNotEmpty()
    }

    private fun updateMinLimitViolation(groups: List<CartAdapterModel>) {
        // On an empty list, any() gives false, which clears the flag.
        minLimitViolationSource.value = groups.any { (it as CartGroup).isMinLimitViolation }
    }

    private fun clearCartGroups() {
        cartGroupsSource.value = listOf()
        selectedCartGroup = null
        hasUnavailableItems = false
    }

    // Inputs

    fun removeItem(cartItem: CartItem)
    {
        // Only the local cart changes here; the server update follows from the debounced
        // observeCart collector.
        showLoading()
        cartRepo.removeFromCart(cartItem.skuId)
    }

    fun placeOrder()
    {
        resultSource.value = OrderStatus.LOADING
        // Relies on selectedCartGroup having been set by a successful load.
        checkoutRequest = PlaceOrderRequest.fromCartSkus(selectedCartGroup)
        checkoutRequest!!.spendPoints = spendPoints
        checkoutRequest!!.braveriaCoins = braveriaCoins
        repository.placeOrder(checkoutRequest!!, { handlePlaceOrderResult(it) }, { handlePlaceOrderError(it) })
    }

    fun checkout() {
        // Throws if no group is selected, so this must only run after a cart has loaded with
        // items.
        if (selectedCartGroup!!.checkout.isLoyaltyEnabled) {
            repository.fetchLoyaltyPoints({ handleLoyaltyResponse(it) }, { logLoyaltyError(it) })
            return
        }
        setCheckoutStep(CheckoutStep.CONFIRM_ORDER)
    }

    fun increaseQuantity(cartItem: CartItem)
    {
        showLoading()
        cartRepo.addToCart(cartItem.skuId, cartItem.quantity + 1)
    }

    fun decreaseQuantity(cartItem: CartItem)
    {
        // Quantity never drops below 1 here; removing an item goes through removeItem.
        if (cartItem.quantity <= 1) {
            return
        }

        showLoading()
        cartRepo.addToCart(cartItem.skuId, cartItem.quantity - 1)
    }

    fun reloadItem(cartItem: CartItem) {

        // Writes the current quantity back to the local cart; items at quantity 1 or less are
        // skipped.
        if (cartItem.quantity <= 1) return

        showLoading()
        cartRepo.addToCart(cartItem.skuId, cartItem.quantity)
    }

    fun reloadCart() {
        // Calls loadCart directly, bypassing the one-second debounce.
        loadCart(cartRepo.getCart())
    }

    private fun loadCart(cartItems: Map<String, Long>) {

        showLoading()

        repository.updateCart(cartItems, { response: CartResponse ->
            if (response.isSuccess) {
                // An empty local map ends as LOADED_AND_EMPTY even when the server accepts it.
                loadStateSource.postValue(if (cartItems.isEmpty()) LoadState.LOADED_AND_EMPTY else LoadState.LOADED_AND_ITEMS)
            } else {
                // A refused cart ends loading as empty and offers the retry dialog.
                loadStateSource.postValue(LoadState.LOADED_AND_EMPTY)
                messageSource.value = getApplication<Application>().getString(R.string.check_internet_and_try_again)
            }
            cartAdapterSource.value = response
        }) { this.handleCartError(it) }
    }

    private fun showLoading()
    {
        // The loading variant depends on the local cart, not on the last server response.
        loadStateSource.postValue(if (cartRepo.getCart().isEmpty()) LoadState.LOADING_WITH_NO_ITEMS else LoadState.LOADING_WITH_ITEMS)
    }

    private fun buildCartItems(cartItems: Map<String, Long>): List<CartItem> {
        val items = mutableListOf<CartItem>()
        // Items follow the map's iteration order.
        cartItems.forEach { cartItemPair -> items.add(CartItem(cartItemPair.key, cartItemPair.value)) }
        return items
    }

    private fun buildCartGroups(orderPackage: CartOrderPackage?, items: List<CartItem>): List<CartAdapterModel>
    {
        // Both a package and at least one local item are needed; otherwise the groups are cleared.
        return if (orderPackage != null && items.isNotEmpty()) {
            val groups = listOf(CartGroup.fromRepo(orderPackage, items))
            setCartGroups(groups)
            groups
        } else {
            clearCartGroups()
            listOf()
        }
    }

    fun setCheckoutStep(state: CheckoutStep) {
        // Skipping a repeated step keeps observers from running again for the same step.
        if (checkoutStateSource.value == state) return
        checkoutStateSource.value = state
    }

    fun setCoinsState(state: CoinsState) {
        coinsStateSource.value = state
    }

    fun getLoyaltyResponse(): LoyaltyResponse? {
        return loyaltyResponse
    }

    fun getPlaceOrderResult(): PlaceOrderResponse? {
        return placeOrderResult
    }

    enum class CoinsState {
        UNSELECTED,
        USE_COINS,
        NOT_USING_COINS
    }

    /**
     * showLoading sets the LOADING values and loadCart sets the LOADED ones.
     */
    enum class LoadState {
        LOADING_WITH_NO_ITEMS,
        LOADED_AND_EMPTY,
        LOADING_WITH_ITEMS,
        LOADED_AND_ITEMS
    }

    enum class CheckoutStep {
        LOADING,
        SPEND_POINTS,
        CONFIRM_ORDER,
        CLOSE
    }
}
