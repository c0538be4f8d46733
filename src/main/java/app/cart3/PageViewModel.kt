/*
 * Pages a listing in through repository callbacks and merges each batch into an insertion-ordered
 * map keyed by item id. pageItemsFlow combines that map with the cart, stock, back-in-stock
 * subscriptions and briefly flashing SKUs into the displayed list. loadPage uses the last stored
 * item's sectionId and id as the cursor, so repeated calls fetch later pages until a
 * FooterEndOfResults arrives, and reset starts over. The category and search branches also fill
 * title, image, breadcrumb and search query. Errors are published through errors and set loadState
 * back to LOADED.
 */
package app.cart3

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.cart.Category
import app.cart.FooterEndOfResults
import app.data.CartRepo
import app.data.IRepository
import app.device.MutableLiveState
import app.items.ListItem
import com.braveria.braveria.main.page.Page
import com.braveria.braveria.model.LoadState
import com.braveria.braveria.model.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PageViewModel(
    application: Application,
    repo: IRepository,
    private val cartRepo: CartRepo,
) : BaseViewModel(application, null, repo) {
    /**
     * The last entry in this map supplies the paging cursor in loadPage.
     */
    private val pageItems = MutableStateFlow<Map<String, ListItem>>(emptyMap())
    private val _imageUrl = MutableStateFlow("")
    val imageUrl: StateFlow<String> = _imageUrl
    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title
    private val _breadcrumb = MutableStateFlow("")
    val breadcrumb: StateFlow<String> = _breadcrumb
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    /**
     * This set is updated locally before the repository call, so the UI reflects the request at
     * once.
     */
    private val subscribedSkus = MutableStateFlow<Set<String>>(HashSet())
    /**
     * Each SKU stays in this set for about 200 ms, which is how long its stock-message flash
     * lasts.
     */
    private val pendingSkus = MutableStateFlow<Set<String>>(HashSet())
    private val _loadState by lazy { MutableStateFlow(LoadState.INIT) }
    val loadState: StateFlow<LoadState> = _loadState

    private val _errors by lazy { MutableLiveState<Throwable>() }
    val errors: LiveData<Throwable> = _errors

    /**
     * Recomputed whenever any of the five sources emits, so a cart or stock change rebuilds the
     * list without reloading pages.
     */
    val pageItemsFlow =
        combine(
            pageItems,
            cartRepo.observeCart(),
            repository.observeStock(),
            subscribedSkus,
            pendingSkus
        ) { pagedItems, cartItems, stockItems, subscribedSkus, pendingSkus ->
            buildCartItems(
                cart = cartItems,
                stock = stockItems,
                apiItems = pagedItems,
                subscriptions = subscribedSkus,
                flashStockMsgAnimations = pendingSkus,
            )
        }

    fun addPendingSku(skuId: String) {
        pendingSkus.value = pendingSkus.value + skuId
        // The fallback lets the delayed removal run even on a thread without its own Looper.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        // A second call for the same SKU within the window does not extend it, because the first
        // posted removal drops the SKU from the set.
        Handler(looper).postDelayed({
            pendingSkus.value = pendingSkus.value - skuId
        }, 200L)
    }

    fun subscribeBackInStock(skuId: String) {
        subscribedSkus.value = subscribedSkus.value + skuId
        // The result callback is empty, so subscribedSkus keeps the SKU whatever the repository
        // outcome.
        repository.subscribeToSku({}, skuId)
    }

    fun updateQuantity(skuId: String, quantity: Long = 1) {
        // For example, quantity 0 or -2 removes the line, and 3 calls addToCart(sku, 3).
        if (quantity < 1) {
            cartRepo.removeFromCart(skuId)
        } else {
            cartRepo.addToCart(skuId, quantity)
        }
    }

    fun loadPage(page: Page, path: String) {
        // After the footer page this returns immediately until reset sets INIT again.
        if (loadState.value == LoadState.END_OF_RESULTS) return
        val lastItem = pageItems.value.values.lastOrNull()
        val sectionId = lastItem?.sectionId
        val lastKey = lastItem?.id
        // On a first load the map is empty, so both cursors are null and loadState stays as it is,
        // and only later pages show LOADING.
        if (lastItem != null) {
            _loadState.value = LoadState.LOADING
        }
        when (page) {
            Page.BROWSE -> repository.loadBrowsePage(
                {
                    repository.mapPageItems(viewModelScope, it.items, ::onPageResult)
                },
                ::onError,
                sectionId = sectionId,
                lastKey = lastKey,
            )

            Page.CATEGORY -> repository.loadCategoryPage(
                {
                    (it.entity as Category?)?.let { entity ->
                        _title.value = entity.name
                        _imageUrl.value = entity.getImageResolvedUrl(getApplication())
                        buildBreadcrumbPath(it.breadcrumbs)?.let { breadCrumbs ->
                            _breadcrumb.value = breadCrumbs
                        }
                    }
                    repository.mapPageItems(viewModelScope, it.items, ::onPageResult)
                },
                ::onError,
                categoryKey = path,
                sectionId = sectionId,
                lastKey = lastKey,
            )

            Page.PODCAST -> repository.loadFeaturedPage(
                {
                    repository.mapPageItems(viewModelScope, it.items, ::onPageResult)
                },
                ::onError,
                lastKey = lastKey,
                sectionId = sectionId,
            )

            Page.SEARCH -> {
                // Keeps the text after the first colon, so "search:red shoes" gives "red shoes".
                // With no colon, indexOf returns -1 and the whole path is kept.
                val query = path.substring(path.indexOf(":")+1, path.length)
                _searchQuery.value = query
                repository.loadSearchResults(
                    {
                        repository.mapPageItems(viewModelScope, it.items, ::onPageResult)
                    },
                    ::onError,
                    query = query,
                    lastKey = lastKey,
                    sectionId = sectionId,
                )
            }
        }
    }

    private fun onError(e: Throwable) {
        // Setting LOADED rather than END_OF_RESULTS lets a later loadPage retry.
        _loadState.value = LoadState.LOADED
        _errors.publish(e)
    }

    private fun onPageResult(result: List<ListItem>) {
        if (result.lastOrNull() is FooterEndOfResults) {
            _loadState.value = LoadState.END_OF_RESULTS
        } else {
            _loadState.value = LoadState.LOADED
        }
        // A fresh copy makes the StateFlow emit. An id that is already present gets its value
        // replaced but keeps its original position.
        pageItems.value = LinkedHashMap(pageItems.value).apply {
            result.forEach {
                put(it.id, it)
            }
        }
    }

    fun removeFromCart(skuId: String) {
        cartRepo.removeFromCart(skuId)
    }

    fun reset() {
        // Stock clearing runs asynchronously, while the map and state are reset immediately.
        viewModelScope.launch {
            repository.clearStock()
        }
        pageItems.value = emptyMap()
        _loadState.value = LoadState.INIT
    }
}
