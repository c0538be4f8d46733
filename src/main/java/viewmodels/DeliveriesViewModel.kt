package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.FooterEndOfResults
import app.data.IRepository
import app.items.ListItem
import com.braveria.braveria.model.LoadState
import com.braveria.braveria.model.viewmodel.BaseViewModel

/**
 * The user's past deliveries, page by page: each page is added after the ones already loaded.
 */
class DeliveriesViewModel(application: Application, repository: IRepository) :
    BaseViewModel(application, null, repository) {

    private val deliveriesData = MutableLiveData<List<ListItem>>()
    private val failureData = MutableLiveData<Throwable>()
    private val pageStateData = MutableLiveData(LoadState.INIT)

    val deliveries: LiveData<List<ListItem>> = deliveriesData
    val failure: LiveData<Throwable> = failureData
    val pageState: LiveData<LoadState> = pageStateData

    /**
     * Loads the first page, replacing what was loaded before.
     */
    fun loadPage() {
        repository.fetchDeliveries(null, null, { onPageLoaded(emptyList(), it) }, ::onError)
    }

    /**
     * Loads the page that follows the item lastId of section sectionId.
     */
    fun loadPage(sectionId: String, lastId: String) {
        pageStateData.value = LoadState.LOADING
        val loaded = deliveriesData.value.orEmpty()
        repository.fetchDeliveries(sectionId, lastId, { onPageLoaded(loaded, it) }, ::onError)
    }

    // Pages arrive on a background thread, so values are posted. The state goes first, since the
    // list is shown with the state's footer.
    private fun onPageLoaded(loaded: List<ListItem>, page: List<ListItem>) {
        pageStateData.postValue(
            if (page.lastOrNull() is FooterEndOfResults) LoadState.END_OF_RESULTS else LoadState.LOADED
        )
        deliveriesData.postValue(loaded + page)
    }

    // LOADED, so that scrolling can ask for the page again.
    private fun onError(error: Throwable) {
        pageStateData.postValue(LoadState.LOADED)
        failureData.postValue(error)
    }
}
