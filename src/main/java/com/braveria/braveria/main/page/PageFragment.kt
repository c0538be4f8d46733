/*
 * Shows one page of a product showcase (browse, category, podcast or search result) as a paged
 * list, with a toolbar for the page type, cart and back-in-stock actions on item cards, and a
 * loyalty coin button whose width animates in the browse toolbar. initViewModel reads the "page"
 * and "path" arguments, creates the view models and shows the page's toolbar. setupViews wires the
 * toolbars and the list, and observeViewModel subscribes to state. Because meta and path are
 * lateinit and set only in initViewModel, it must run before the other two. Load state drives the
 * list: INIT clears it and requests the first page, and the scroll listener requests later pages
 * only while the connection monitor reports a connection.
 */
package com.braveria.braveria.main.page

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.main.showcase.v2.BraveriaPageLayoutManager
import com.braveria.braveria.model.LoadState
import app.items.CartSkuItem
import app.items.ItemViewType
import app.items.ItemViews
import app.items.ListItem
import com.braveria.braveria.model.networklayer.v2.Sku
import analytics.ScrollTracker
import app.attrs.AppDirections
import app.base.BaseFragment
import app.cart.BannerListItem
import app.cart.Category
import app.cart.Podcast
import app.cart3.BalanceViewModel
import app.cart3.PageConfigViewModel
import app.cart3.PageInfo
import app.cart3.PageViewModel
import app.cart3.getPageInfo
import app.cart3.isBrowsePage
import app.data.AppPrefs
import app.databinding.PageBinding
import app.device.CurrencyUtils
import app.device.DimenUtils
import app.device.VibrationHelper
import app.device.VibrationPattern
import app.device.ViewUtils
import app.device.addScrollToTopButton
import app.dialog.MessageDialog
import app.home.BottomNavHelper
import app.home.MainViewModel
import app.home2.PaginationScrollListener
import app.home2.ShowcaseListAdapter
import app.home2.SpacingItemDecoration
import app.home2.notifyHoldersStateChanged
import app.network.routes.FailureException
import app.podcast.PodcastPlayerDialog

/**
 * Implements the layout-change listener so it can register itself on the fake coin button while a
 * balance is shown, and unregister when the balance becomes null.
 */
class PageFragment : BaseFragment<PageBinding>(), View.OnLayoutChangeListener {
    /**
     * Set by initPage from getPageInfo(page). It supplies the scroll tracker's names, the retry
     * dialog's tag and the screen-view log, so reading it before initViewModel throws.
     */
    private lateinit var meta: PageInfo

    private lateinit var activityViewModel: MainViewModel
    /**
     * Created in this fragment's own store under the path as key, so each distinct path maps to
     * its own PageViewModel instance in that store.
     */
    private lateinit var viewModel: PageViewModel
    /**
     * Created only for BROWSE pages. onResume and observeViewModels touch it only on that page
     * type, because any other read would throw.
     */
    private lateinit var loyaltyPointsViewModel: BalanceViewModel
    /**
     * Created only for PODCAST pages, and read when a Podcast item is tapped. On any other page
     * type that tap would throw.
     */
    private lateinit var podcastAudioViewModel: PageConfigViewModel

    private lateinit var adapter: ShowcaseListAdapter

    /**
     * Holds the most recently built retry dialog, so showProgress can dismiss it when a new load
     * starts.
     */
    private var retryDialog: MessageDialog? = null

    /**
     * Read from the "path" argument. It is the analytics path, the view model key, and the prefix
     * joined with segments such as "sku:<id>" or "category:<id>" to build the path passed to the
     * next page.
     */
    private lateinit var path: String

    /**
     * Its load-more action is swapped by onConnectionChanged: a loader while connected and null
     * while offline.
     */
    private val scrollListener: PaginationScrollListener by lazy {
        PaginationScrollListener()
    }

    /**
     * Both close buttons pop the back stack, and the browse toolbar starts out opening search. If
     * a "skuId" argument is present, the add-to-cart screen opens at once, with "fcm/" added
     * before path. For example, path "home" and skuId "42" pass "fcm/home" and "sku:42" to
     * joinPaths.
     */
    override fun setupViews() {
        binding.searchResultToolbar.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.categoryToolbar.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        setToolbarClickListener(true)

        setupRecyclerView()

        binding.goToTopButton.setOnClickListener {
            scrollToTop()
        }

        binding.browseToolbar.braveriaCoinProgramButton.setOnClickListener {
            analytics.logPressCoinProgramButton()
            findNavController().navigate(AppDirections.actionGlobalPageToCoinProgram())
        }

        // Copies each text change to the fake coin text view so the fake views take on the same
        // text. When this changes the fake button's width, onLayoutChange animates the real button
        // toward it.
        binding.browseToolbar.braveriaCoinTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.browseToolbar.fakeBraveriaCoinTextView.text = s
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        val skuId = arguments?.getString("skuId")
        if (skuId != null) {
            val action = AppDirections.actionGlobalPageAddToCart(
                skuId,
                BottomNavHelper.joinPaths("fcm/$path", "sku:$skuId")
            )
            findNavController().navigate(action)
        }
    }

    /**
     * true opens search for this path. false only shows the no-items message. setupViews sets
     * true, and within this class only showError switches it to false; nothing switches it back.
     */
    private fun setToolbarClickListener(isSearch: Boolean) =
        if (isSearch) {
            binding.browseToolbar.root.setOnClickListener {
                val action = AppDirections.actionGlobalPageToSearch(path)
                findNavController().navigate(action)
            }
        } else {
            binding.browseToolbar.root.setOnClickListener {
                showMessage(R.string.no_items_available_in_your_area)
            }
        }

    /**
     * A null balance detaches the listener first, so the shrink-back animation's layout passes
     * cannot start another animation. A non-null balance attaches the listener before the text is
     * set, so the width change caused by the new text is caught. The formatted text then reaches
     * the fake view through the watcher.
     */
    private fun onLoyaltyPointsUpdated(loyaltyPoints: Long?) {
        if (loyaltyPoints == null) {
            binding.browseToolbar.fakeBraveriaCoinProgramButton.removeOnLayoutChangeListener(this)
            animateToDefaultPosition()
        } else {
            binding.browseToolbar.fakeBraveriaCoinProgramButton.addOnLayoutChangeListener(this)
            binding.browseToolbar.braveriaCoinTextView.text = CurrencyUtils.formatPaisa(loyaltyPoints)
            ViewUtils.reveal(binding.browseToolbar.braveriaCoinProgramShimmer)
        }
    }

    /**
     * The search bar takes what remains of the toolbar after an 18 dp margin and the fake button.
     * For example, a 1080 px toolbar, 18 dp at 54 px and a 300 px fake button give 726 px. The
     * real coin button animates from its current width to the fake button's width.
     */
    private fun animateToDefaultPosition() = animateToolbarWidths(
        searchViewWidth = binding.browseToolbar.root.width - DimenUtils.dpToPx(18, requireContext()) - binding.browseToolbar.fakeBraveriaCoinProgramButton.width,
        coinButtonFromWidth = binding.browseToolbar.braveriaCoinProgramButton.width,
        coinButtonToWidth = binding.browseToolbar.fakeBraveriaCoinProgramButton.width,
    )

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Uses the same 18 dp margin as animateToDefaultPosition, so both paths give the search
        // bar the same leftover width.
        val padding = DimenUtils.dpToPx(18, requireContext())
        // Only width changes of the fake coin button act here: the animation lays the toolbar out
        // again, which would otherwise start it anew. Other views that share this listener are ignored.
        if (view.id == R.id.fakeBraveriaCoinProgramButton && right - left != oldRight - oldLeft) {
            animateToolbarWidths(
                searchViewWidth = binding.browseToolbar.root.width - padding - binding.browseToolbar.fakeBraveriaCoinProgramButton.width,
                coinButtonFromWidth = binding.browseToolbar.braveriaCoinProgramButton.width,
                coinButtonToWidth = binding.browseToolbar.fakeBraveriaCoinProgramButton.width
            )
        }
    }

    /**
     * The search bar animates from its current width to searchViewWidth, and the coin button from
     * coinButtonFromWidth to coinButtonToWidth. Both run together for 300 ms with
     * accelerate-decelerate easing.
     */
    private fun animateToolbarWidths(
        searchViewWidth: Int,
        coinButtonFromWidth: Int,
        coinButtonToWidth: Int,
    ) {
        // The search bar starts from its current width rather than a fixed one, so a new animation
        // continues from wherever an earlier one left it.
        val searchViewAnimator = ValueAnimator.ofInt(binding.browseToolbar.searchView.width, searchViewWidth).setDuration(300)
        val coinButtonAnimator = ValueAnimator.ofInt(coinButtonFromWidth, coinButtonToWidth).setDuration(300)

        // Each frame writes the width into the layout params and requests layout, because changing
        // the params alone would not resize the view.
        searchViewAnimator.addUpdateListener {
            val layoutParams = binding.browseToolbar.searchView.layoutParams
            layoutParams.width = it.animatedValue as Int
            binding.browseToolbar.searchView.requestLayout()
        }

        coinButtonAnimator.addUpdateListener {
            val layoutParams = binding.browseToolbar.braveriaCoinProgramButton.layoutParams
            layoutParams.width = it.animatedValue as Int
            binding.browseToolbar.braveriaCoinProgramButton.requestLayout()
        }

        val animatorSet = AnimatorSet()
        // Set on the AnimatorSet, this easing applies to both child animators so they stay in
        // step.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        animatorSet.playTogether(searchViewAnimator, coinButtonAnimator)

        animatorSet.start()
    }

    private fun hideProgress() {
        ViewUtils.hide(binding.progressBarTop)
        // The container is made invisible rather than hidden, so it keeps its space in the layout.
        ViewUtils.makeInvisible(binding.progressContainer)
    }

    /**
     * The adapter builds each holder from an ItemViewType found by ordinal, so every view type int
     * it reports must be a valid index into ItemViewType.values(). The card callbacks cast their
     * item to Sku, so a non-Sku item reaching them would throw ClassCastException.
     */
    private fun setupRecyclerView() {
        val spacingInPixels = DimenUtils.dpToPx(2, requireContext())

        binding.itemsListView.itemAnimator = null

        adapter = ShowcaseListAdapter { viewType, parent ->
            ItemViews.makeViewHolder(
                ItemViewType.values()[viewType],
                layoutInflater,
                parent,
                requireContext(),
                path,
                onInfoIconClick = ::onItemClickedWithoutQuickAdd,
                onNavigateClick = {
                    it as Sku

                    analytics.logItemCardClicked(path, it.id)
                    findNavController().navigate(
                        AppDirections.actionGlobalPageItemDetail(
                            it,
                            BottomNavHelper.joinPaths(path, "sku:${it.id}")
                        )
                    )
                },
                onFABClick = {
                    it as Sku

                    if (it.inStock()) {
                        analytics.logItemCardAddToCart(path, it.id)
                        viewModel.updateQuantity(it.id)
                        activityViewModel.setAddedToCartFlag(true)
                        // Each branch ends with a vibration pattern as its value, so the whole
                        // if-else yields one pattern that the trailing let passes to a single
                        // vibrate call: DOUBLE_SHOT for an add, PATTERN when already subscribed,
                        // SINGLE_SHOT for a new subscription.
                        VibrationPattern.DOUBLE_SHOT
                    } else {
                        if (it.subscribed()) {
                            analytics.logItemCardAlreadySubscribed(path, it.id)
                            showMessage(R.string.you_will_be_notified_of_back_in_stock)
                            VibrationPattern.PATTERN
                        } else {
                            analytics.logItemCardSubscribe(path, it.id)
                            showBackInStockSnackbar(it.id)
                            VibrationPattern.SINGLE_SHOT
                        }
                    }.let { pattern ->
                        VibrationHelper.vibrateEffect(requireContext(), pattern)
                    }
                },
                onAddToCartClick = {
                    it as Sku

                    if (!it.maxOrOverStocked) {
                        // Below the stock cap, the quantity rises by one, for example from 2 to 3.
                        analytics.logItemCardIncrement(path, it.id)
                        viewModel.updateQuantity(it.id, it.cartQuantity + 1)
                        VibrationHelper.vibrateSingleShot(requireContext())
                    } else {
                        // At or over the cap, nothing is added. The pattern is PATTERN when
                        // cartQuantity equals maxStock exactly and SINGLE_SHOT otherwise, and the
                        // sku is recorded as pending in the view model.
                        VibrationHelper.vibrateEffect(
                            requireContext(),
                            if (it.cartQuantity == it.maxStock) VibrationPattern.PATTERN
                            else VibrationPattern.SINGLE_SHOT
                        )
                        analytics.logItemCardIncrementAfterMaxQuantity(path, it.id)
                        viewModel.addPendingSku(it.id)
                    }
                },
                onCartDecrementClick = {
                    VibrationHelper.vibrateSingleShot(requireContext())
                    it as Sku

                    when {
                        // Branch order matters: a removable item is removed before the threshold
                        // is checked. For example, if the item is not removable, cartQuantity 7 is
                        // above a snapToMaxQuantityThreshold of 5, and maxStock is 3, the dialog
                        // offers to set the quantity to 3 instead of decrementing to 6.
                        it.removable -> {
                            VibrationHelper.vibrateEffect(requireContext(), VibrationPattern.SINGLE_SHOT)
                            analytics.logItemCardRemove(path, it.id)
                            viewModel.removeFromCart(it.id)
                        }

                        it.cartQuantity > it.snapToMaxQuantityThreshold -> {
                            analytics.logItemCardDecrementInsufficientAttempt(path, it.id)
                            // maxStock is read into a local before the dialog, so the dialog text
                            // and the lambda passed to showConfirmDialog both use this value.
                            val maxStock = it.maxStock
                            showConfirmDialog(
                                getString(R.string.sirf_itney_dastyab, maxStock),
                                getString(R.string.tokri_men_itna_stock_karein, maxStock),
                                getString(R.string.tabdeel_karein),
                                getString(R.string.go_back),
                            ) {
                                analytics.logItemCardDecrementInsufficient(path, it.id)
                                viewModel.updateQuantity(it.id, maxStock)
                            }
                        }

                        else -> {
                            // Otherwise the quantity drops by one, for example from 4 to 3.
                            analytics.logItemCardDecrement(path, it.id)
                            viewModel.updateQuantity(it.id, it.cartQuantity - 1)
                        }
                    }
                },
                onCartQuantityChange = { item ->
                    item as Sku

                    viewModel.updateQuantity(item.id, item.cartQuantity)
                }
            )
        }

        // Inside apply, a bare adapter means RecyclerView.adapter, so the fragment's field needs
        // the qualified this@PageFragment reference. The same adapter goes to the layout manager.
        binding.itemsListView.apply {
            itemAnimator = null
            addScrollToTopButton(binding.goToTopButton)
            layoutManager = BraveriaPageLayoutManager(
                requireContext(),
                this@PageFragment.adapter,
            )
            addItemDecoration(
                SpacingItemDecoration(spacingInPixels)
            )
            // Takes its names from meta, so this line needs initPage to have run first.
            addOnScrollListener(
                ScrollTracker(
                    meta.screenName,
                    meta.userFlowName,
                    meta.logName,
                    meta.logName,
                )
            )
            addOnScrollListener(scrollListener)
            adapter = this@PageFragment.adapter
        }
    }

    /**
     * Only the toolbar for the given page type is made visible. Any other page value shows none.
     * The podcast page also swaps the loading image for a microphone icon.
     */
    private fun showPageHeader(page: Page) {
        when (page) {
            Page.BROWSE -> {
                binding.browseToolbar.root.visibility = View.VISIBLE
                (binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 13
            }

            Page.CATEGORY -> binding.categoryToolbar.root.visibility = View.VISIBLE

            Page.PODCAST -> {
                binding.podcastToolbar.root.visibility = View.VISIBLE
                binding.pageShimmerImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_mic_24px
                    )
                )
            }

            Page.SEARCH -> binding.searchResultToolbar.root.visibility = View.VISIBLE

            else -> {}
        }
    }

    /**
     * On browse pages, the coin shimmer shows and the balance is fetched again on every resume.
     * The result arrives through the balance observer in onLoyaltyPointsUpdated. The "page"
     * argument is required, because the cast throws if it is missing.
     */
    override fun onResume() {
        super.onResume()

        val pageName = arguments?.getSerializable("page") as Page
        if (pageName == Page.BROWSE) {
            ViewUtils.makeVisible(binding.browseToolbar.braveriaCoinProgramShimmer)
            loyaltyPointsViewModel.fetchBalance()
        }
    }

    override fun observeViewModel() {
        observeViewModels(arguments?.getSerializable("page") as Page)
    }

    override fun initViewModel() {
        path = arguments?.getString("path").toString()
        val page = arguments?.getSerializable("page") as Page
        initPage(page, path)
    }

    private fun initPage(page: Page, path: String) {
        meta = getPageInfo(page)

        activityViewModel = ViewModelProvider(
            requireActivity()
        ).get(MainViewModel::class.java)

        // The explicit key is path, so a different path gets its own instance within this store,
        // while a recreated view with the same path reuses the existing one.
        viewModel = ViewModelProvider(viewModelStore, App.instance.createViewModelFactory(this))[path, PageViewModel::class.java]


        if (page == Page.BROWSE) {
            loyaltyPointsViewModel =
                ViewModelProvider(viewModelStore, App.instance.createViewModelFactory(this)).get(
                    BalanceViewModel::class.java)
        } else if (page == Page.PODCAST) {
            podcastAudioViewModel =
                ViewModelProvider(viewModelStore, App.instance.createViewModelFactory(this)).get(
                    PageConfigViewModel::class.java)
        }

        // Toolbar visibility is set here, so it is already in place when setupViews and the
        // observers run.
        showPageHeader(page)
    }

    private fun observeViewModels(page: Page) {
        // This local shadows the field. Both come from the activity's store for the same class, so
        // they are the same instance.
        val activityViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Browse pages refresh on resetSignal and podcast pages on clearSignal. Each refresh calls
        // viewModel.reset().
        if (page == Page.BROWSE) {
            activityViewModel.resetSignal.observe(viewLifecycleOwner) {
                refresh()
            }

            loyaltyPointsViewModel.balance.observe(viewLifecycleOwner, ::onLoyaltyPointsUpdated)
        } else if (page == Page.PODCAST) {
            activityViewModel.clearSignal.observe(viewLifecycleOwner) {
                refresh()
            }
        }

        connectionMonitor.observe(viewLifecycleOwner) { isConnected ->
            onConnectionChanged(isConnected, page)
        }

        activityViewModel.tabReselectedFlag.observe(viewLifecycleOwner) {
            scrollToTop()
        }

        activityViewModel.navEvent.observe(viewLifecycleOwner) {
            // Each event is used once: the page it opens observes the same live data, and would
            // otherwise open it again.
            it ?: return@observe
            // Cleared before navigating, so a re-delivery of the current value after this view
            // returns reaches the null check and stops there.
            activityViewModel.navEvent.value = null
            navigateToAction(it)
        }

        // Every state change is handled by renderLoadState, which also starts the first load when
        // the state is INIT.
        viewModel.loadState.asLiveData().observe(viewLifecycleOwner) { loadState ->
            renderLoadState(loadState, page)
        }

        // Items that implement CartSkuItem go to the diff as the copies returned by
        // deepCopy(), and all other items go as the same instances. The adapter then compares
        // against a list whose copied items are separate objects from the view model's.
        viewModel.pageItemsFlow.asLiveData().observe(viewLifecycleOwner) { products ->
            val loadState = viewModel.loadState.value
            // The load state is read at the moment items arrive and passed with them, so the
            // adapter applies items and footer state together.
            adapter.applyItemsWithDiff(
                products.map { if (it is CartSkuItem) it.deepCopy() else it },
                {},
                loadState
            )
        }

        viewModel.errors.observe(viewLifecycleOwner) {
            showError(it, page)
        }

        viewModel.imageUrl.asLiveData().observe(viewLifecycleOwner) { image ->
            binding.categoryToolbar.categoryImageView.loadImage(image)
        }

        // An empty title is ignored, so the previous title stays on screen.
        viewModel.title.asLiveData().observe(viewLifecycleOwner) { title ->
            if (title.isNotEmpty()) binding.categoryToolbar.titleTextView.setText(title)
        }

        viewModel.breadcrumb.asLiveData().observe(viewLifecycleOwner) { subtitle ->
            binding.categoryToolbar.subTitleTextView.text = subtitle
        }

        viewModel.searchQuery.asLiveData().observe(viewLifecycleOwner) { text ->
            binding.searchResultToolbar.titleTextView.text = text
        }
    }

    /**
     * While connected, reaching the list's end calls loadPage. Offline, the action is cleared so
     * scrolling triggers no request, and the progress views are hidden.
     */
    private fun onConnectionChanged(isConnected: Boolean, page: Page) {
        if (isConnected) {
            scrollListener.setLoadMoreAction {
                viewModel.loadPage(page, path)
            }
        } else {
            hideProgress()
            scrollListener.setLoadMoreAction(null)
        }
    }

    /**
     * INIT expands the app bar, clears the list, shows progress and requests the first page. At
     * that point the list is empty, so showProgress also shows the full-page container unless the
     * state already reads END_OF_RESULTS. LOADED and END_OF_RESULTS pass the state to the adapter
     * and hide progress. Any other state is ignored here.
     */
    private fun renderLoadState(loadState: LoadState, page: Page) {
        when (loadState) {
            LoadState.LOADING -> adapter.showLoadingFooter()

            LoadState.LOADED -> {
                adapter.setPaginationState(LoadState.LOADED)
                hideProgress()
            }

            LoadState.END_OF_RESULTS -> {
                adapter.setPaginationState(LoadState.END_OF_RESULTS)
                hideProgress()
            }

            LoadState.INIT -> {
                binding.appbar.setExpanded(true)
                adapter.clearItems()
                showProgress()
                viewModel.loadPage(page, path)
            }

            else -> {}
        }
    }

    /**
     * Every event opens the next page with "fcm/" added before path. The AndAddToCart variants
     * pass the event's skuId as the third argument, the plain ones pass null, and LoadAddToCart
     * opens the add-to-cart screen directly.
     */
    private fun navigateToAction(action: MainViewModel.NavEvent) {
        when (action) {
            is MainViewModel.NavEvent.LoadSearchResultAndAddToCart ->
                findNavController().navigate(
                    AppDirections.actionGlobalPage(
                        Page.SEARCH,
                        BottomNavHelper.joinPaths("fcm/$path", "search_result:${action.query}"),
                        action.skuId
                    )
                )

            is MainViewModel.NavEvent.LoadCategoryAndAddToCart ->
                findNavController().navigate(
                    AppDirections.actionGlobalPage(
                        Page.CATEGORY,
                        BottomNavHelper.joinPaths("fcm/$path", "category:${action.categoryId}"),
                        action.skuId
                    )
                )

            is MainViewModel.NavEvent.LoadSearchResult ->
                findNavController().navigate(
                    AppDirections.actionGlobalPage(
                        Page.SEARCH,
                        BottomNavHelper.joinPaths("fcm/$path", "search_result:${action.query}"),
                        null
                    )
                )

            is MainViewModel.NavEvent.LoadCategory ->
                findNavController().navigate(
                    AppDirections.actionGlobalPage(
                        Page.CATEGORY,
                        BottomNavHelper.joinPaths("fcm/$path", "category:${action.categoryId}"),
                        null
                    )
                )

            is MainViewModel.NavEvent.LoadAddToCart ->
                findNavController().navigate(
                    AppDirections.actionGlobalPageAddToCart(
                        action.skuId,
                        BottomNavHelper.joinPaths("fcm/$path", "sku:${action.skuId}")
                    )
                )
        }
    }

    /**
     * A FailureException switches the toolbar to its no-items message, shows the status view and
     * hides the list. The status view's callback pops back only on pages that are not browse
     * pages. Any other error offers a retry dialog instead.
     */
    private fun showError(throwable: Throwable, page: Page) {
        if (throwable is FailureException) {
            // After a server failure, tapping the browse toolbar shows the no-items message
            // instead of opening search.
            setToolbarClickListener(false)
            binding.endpointStatusView.bindStatus(throwable) {
                if (!isBrowsePage(page)) findNavController().popBackStack()
            }
            binding.itemsListView.visibility = View.INVISIBLE
        } else {
            val message = getString(R.string.check_internet_and_try_again)
            showRetryMessage(message, page)
        }
    }

    private fun scrollToTop() {
        binding.appbar.setExpanded(true)
        // Expands the app bar as well, so the header returns along with the first item. The
        // go-to-top button and tab reselection both use this.
        binding.itemsListView.scrollToPosition(0)
    }

    private fun showProgress() {
        // The dismiss call is skipped unless the dialog is currently added.
        retryDialog?.let {
            if (it.isAdded)
                it.dismiss()
        }

        // No progress shows once the end is reached. The full-page container appears only when the
        // list is empty, so with items on screen just the top bar shows.
        if (viewModel.loadState.value != LoadState.END_OF_RESULTS) {
            ViewUtils.show(binding.progressBarTop)
            if (adapter.getItemsList().isEmpty()) ViewUtils.makeVisible(binding.progressContainer)
        }
    }

    private fun showRetryMessage(message: String, page: Page) {
        // Each call builds a new dialog and replaces the reference. Its positive action retries
        // the load for the same page.
        retryDialog = MessageDialog.Builder()
            .setCancelable(true)
            .setMessage(message)
            .setPositiveText(getString(R.string.retry))
            .setListener { retryLoad(page) }
            .build().also { dialog ->
                dialog.show(
                    requireActivity().supportFragmentManager,
                    meta.logName,
                )
            }
    }

    /**
     * Shows progress, which also dismisses the retry dialog, then requests the page again.
     */
    private fun retryLoad(page: Page) {
        showProgress()
        if (adapter.itemCount == 0)
            viewModel.loadPage(page, path)
        else
            viewModel.loadPage(page, path)
    }

    /**
     * Does nothing but show a message while offline. A Sku opens add-to-cart when in stock,
     * otherwise subscribes or reminds that the user is already subscribed. Categories open their
     * page, and banners open the coin program.
     */
    private fun onItemClickedWithoutQuickAdd(item: ListItem) {
        if (!isConnected()) {
            showMessage(R.string.connect_to_internet)
            return
        }

        when (item) {
            is Sku -> {
                when {
                    item.inStock() -> {
                        val action = AppDirections.actionGlobalPageAddToCart(
                            item.id,
                            BottomNavHelper.joinPaths(path, "sku:${item.id}")
                        )
                        findNavController().navigate(action)
                    }

                    !item.subscribed() -> {
                        showBackInStockSnackbar(item.id)
                    }

                    else -> {
                        showMessage(R.string.you_will_be_notified_of_back_in_stock)
                    }
                }
            }

            is Category -> {
                findNavController().navigate(
                    AppDirections.actionGlobalPage(
                        Page.CATEGORY,
                        BottomNavHelper.joinPaths(path, "category:${item.id}"),
                        null
                    )
                )
            }

            is BannerListItem -> {
                findNavController().navigate(AppDirections.actionGlobalPageToCoinProgram())
            }

            is Podcast -> {
                // The podcast is stored on the view model before the player dialog is shown. The
                // unseen flag and badge are then cleared.
                podcastAudioViewModel.podcast = item
                PodcastPlayerDialog.newInstance()
                    .showInFragmentManager(childFragmentManager, "PodcastDialog")
                AppPrefs.setPodcastUnseen(false)
                activityViewModel.setPodcastBadgeFlag(false)
            }

            else -> {}
        }
    }

    override fun trackScreen() {
        analytics.logScreenViewWithPath(meta.userFlowName, path)
    }

    override fun refreshViews() {
        super.refreshViews()
        // Asks the list's existing holders to rebind their state without new items.
        binding.itemsListView.notifyHoldersStateChanged()
    }

    override fun refresh() {
        viewModel.reset()
    }

    /**
     * Subscribes before building the snackbar, so the request is made even if the snackbar cannot
     * be shown. The snackbar lasts 4000 ms. Its background is transparent and its padding zero, so
     * only the inflated custom view appears, placed first in the layout. The bell animation starts
     * 350 ms later on the main thread.
     */
    private fun showBackInStockSnackbar(itemId: String) {
        viewModel.subscribeBackInStock(itemId)

        val snackbar = view?.let {
            Snackbar.make(
                it,
                "",
                4000
            )
        }

        val customView: View = layoutInflater.inflate(
            R.layout.view_snackbar_back_in_stock,
            null
        )

        snackbar!!.view.setBackgroundColor(Color.TRANSPARENT)

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        snackbarLayout.setPadding(
            0,
            0,
            0,
            0
        )

        val bellImageView = customView.findViewById<LottieAnimationView>(R.id.animationView)!!

        // Trigger animation after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            playLottieAnimation(bellImageView)
        }, 350)

        // Add the custom view to the Snackbar's view hierarchy
        snackbarLayout.addView(customView, 0) // Index 0 to place it at the start

        // Show the Snackbar
        snackbar.show()
    }

    private fun playLottieAnimation(bellImageView: LottieAnimationView) {
        bellImageView.playAnimation()
    }

    /**
     * Passes false for attaching, because the fragment adds the returned root view to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageBinding =
        PageBinding.inflate(inflater, container, false)
}
