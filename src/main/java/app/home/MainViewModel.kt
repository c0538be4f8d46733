/*
 * Holds the home screen's observable state and turns incoming navigation arguments into events.
 * Construction starts a coroutine that syncs the cart from remote and then mirrors the cart's size
 * into cartCount. It also reads the podcast-unseen preference and a remote-config version into
 * their flags. dispatchNavigation picks one NavEvent by a fixed priority and raises the browse-tab
 * flag, or opens a url in a custom tab. fetchFirebaseId chains two Firebase tasks before passing
 * both results to the repository.
 */
package app.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.FirestoreSource
import app.data.AppPrefs
import app.data.CartRepo
import app.data.IRepository
import app.device.CustomTabsOpener
import app.device.MutableLiveState
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.braveria.braveria.model.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class MainViewModel(
    application: Application,
    store: FirestoreSource,
    repository: IRepository,
    private val cartRepo: CartRepo
) : BaseViewModel(application, store, repository) {

    // === Backing Fields ===
    private val _cartCount = MutableLiveData<Long>()
    /**
     * These sources carry no data; each setValue(null) is itself the signal.
     */
    private val _resetSignalSource = MutableLiveState<Void?>()
    private val _clearSignalSource = MutableLiveState<Void?>()
    private val _versionFlag = MutableLiveData<Boolean>()
    private val _navEvent = MutableLiveState<NavEvent>()
    private val _addedToCartFlag = MutableLiveState<Boolean>()
    private val _tabReselectedFlag = MutableLiveState<Boolean>()
    private val _browseTabFlag = MutableLiveState<Boolean>()
    private val _podcastBadgeFlag = MutableLiveState<Boolean>()

    // === Event Types ===
    sealed class NavEvent {
        // The AddToCart variants pair a skuId with the query or category that dispatchNavigation
        // found with it.
        data class LoadSearchResult(val query: String) : NavEvent()
        data class LoadSearchResultAndAddToCart(val query: String, val skuId: String) : NavEvent()
        data class LoadCategory(val categoryId: String) : NavEvent()
        data class LoadCategoryAndAddToCart(val categoryId: String, val skuId: String) : NavEvent()
        data class LoadAddToCart(val skuId: String) : NavEvent()
    }

    // === Public LiveData ===
    val browseTabFlag: MutableLiveState<Boolean> get() = _browseTabFlag
    val podcastBadgeFlag: MutableLiveState<Boolean> get() = _podcastBadgeFlag
    val resetSignal: LiveData<Void?> = _resetSignalSource
    val clearSignal: LiveData<Void?> = _clearSignalSource
    val cartCount: MutableLiveData<Long> get() = _cartCount
    val navEvent: MutableLiveState<NavEvent> get() = _navEvent
    val addedToCartFlag: MutableLiveState<Boolean> get() = _addedToCartFlag
    val tabReselectedFlag: MutableLiveState<Boolean> get() = _tabReselectedFlag
    val versionFlag: MutableLiveData<Boolean> get() = _versionFlag

    init {
        // observeCart is collected only after syncFromRemote returns. postValue is used because
        // collection need not run on the main thread. The count is the collection's size, so three
        // entries give 3.
        viewModelScope.launch {
            cartRepo.syncFromRemote()
            cartRepo.observeCart().collect { added ->
                _cartCount.postValue(added.size.toLong())
            }
        }
        // The podcast badge starts from whether a podcast push is still unseen.
        _podcastBadgeFlag.value = AppPrefs.isPodcastUnseen()
        // The flag is true only when the remote value is strictly greater than the fixed
        // threshold. Because setValue is used, the ViewModel must be built on the main thread.
        FirebaseRemoteConfig.getInstance().getLong("braveria_latest_app_version").let { version ->
            _versionFlag.setValue(version > 103015L)
        }
    }

    /**
     * Stops the repository's stock polling and reloads nothing itself.
     */
    fun refresh() {
        repository.stopStockPolling()
    }

    fun dispatchNavigation(query: String?, skuId: String?, categoryId: String?, url: String?) {
        // Branches are tried in order and only the first match runs. Query "shoes" with skuId "42"
        // and a categoryId gives LoadSearchResultAndAddToCart, and the category is dropped. A
        // skuId alone gives LoadAddToCart. Blank strings count as absent, so with all four blank
        // nothing happens.
        when {
            !query.isNullOrBlank() && !skuId.isNullOrBlank() -> {
                // Each event branch raises the browse-tab flag before it sets the event.
                _browseTabFlag.setValue(true)
                _navEvent.setValue(NavEvent.LoadSearchResultAndAddToCart(query, skuId))
            }

            !categoryId.isNullOrBlank() && !skuId.isNullOrBlank() -> {
                _browseTabFlag.setValue(true)
                _navEvent.setValue(NavEvent.LoadCategoryAndAddToCart(categoryId, skuId))
            }

            !query.isNullOrBlank() -> {
                _browseTabFlag.setValue(true)
                _navEvent.setValue(NavEvent.LoadSearchResult(query))
            }

            !skuId.isNullOrBlank() -> {
                _browseTabFlag.setValue(true)
                _navEvent.setValue(NavEvent.LoadAddToCart(skuId))
            }

            !categoryId.isNullOrBlank() -> {
                _browseTabFlag.setValue(true)
                _navEvent.setValue(NavEvent.LoadCategory(categoryId))
            }

            // A url is used only when no other argument is present, and it never sets the browse-tab
            // flag.
            !url.isNullOrBlank() -> {
                CustomTabsOpener.openUrl(getApplication(), url)
            }
        }
    }

    fun observeCartCounts() {
        // The lambda reads the cart each time the repository invokes it, not once here.
        repository.setStockSupplier {
            cartRepo.getCart()
        }
    }

    fun showBrowseTab() {
        _browseTabFlag.setValue(true)
    }

    fun resetSignals() {
        // Both signals fire together, reset before clear.
        _resetSignalSource.setValue(null)
        _clearSignalSource.setValue(null)
    }

    fun setPodcastBadgeFlag(visible: Boolean?) {
        _podcastBadgeFlag.setValue(visible)
    }

    fun setAddedToCartFlag(visible: Boolean?) {
        _addedToCartFlag.setValue(visible)
    }

    fun onTabReselected() {
        _tabReselectedFlag.setValue(true)
    }

    /**
     * The installation id is fetched first, then the messaging token; both must succeed before
     * updateFcmToken runs. Failures at either step are recorded in Crashlytics.
     */
    fun fetchFirebaseId() {
        // The complete listener also runs on failure, so onIdFetched checks success itself; the
        // failure listener only records the exception.
        FirebaseInstallations.getInstance().id.addOnCompleteListener(::onIdFetched)
            .addOnFailureListener(FirebaseCrashlytics.getInstance()::recordException)
    }

    private fun onIdFetched(idTask: Task<String>) {
        // On failure nothing further happens here, since the failure listener has already recorded
        // it.
        if (idTask.isSuccessful) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { launchFcmTokenSync(idTask, it) }
                .addOnFailureListener(FirebaseCrashlytics.getInstance()::recordException)
        }
    }

    private fun launchFcmTokenSync(idTask: Task<String>, tokenTask: Task<String>) {
        if (tokenTask.isSuccessful) {
            viewModelScope.launch {
                // Both tasks were checked for success before their results are read. The coroutine
                // belongs to viewModelScope and is cancelled if the ViewModel is cleared.
                repository.updateFcmToken(idTask.result!!, tokenTask.result!!)
            }
        }
    }
}
