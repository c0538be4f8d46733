/*
 * Shows a paginated list of deliveries and switches between loading, list, empty and error views
 * as connectivity and view-model state change. setupViews wires the buttons, adapter, layout
 * manager and scroll listener, and observeViewModel routes connection, list, failure and
 * page-state updates into the handlers below. While connected, an empty list triggers a first-page
 * request with the loading views shown, and later pages are requested through the scroll listener,
 * keyed on the adapter's last loaded item. A failure hides the list, and the next loaded update
 * hides the placeholder and error views again.
 */
package com.braveria.braveria.main.deliveries

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.main.showcase.v2.BraveriaPageLayoutManager
import com.braveria.braveria.model.LoadState
import app.databinding.DeliveriesBinding
import ui.list.ViewHolderFactory
import app.items.ItemViewType
import app.items.ListItem
import app.home2.PaginationScrollListener
import app.home2.ShowcaseListAdapter
import androidx.navigation.fragment.findNavController
import app.network.routes.FailureException
import viewmodels.DeliveriesViewModel
import app.device.DimenUtils
import app.device.ViewAnimator
import app.device.addScrollToTopButton

class DeliveriesFragment : BaseFragment<DeliveriesBinding>() {
    companion object

    private lateinit var adapter: ShowcaseListAdapter
    private lateinit var viewModel: DeliveriesViewModel
    /**
     * Created once per fragment and reused, while onInternetConnected swaps its load-more action
     * on every connectivity change.
     */
    private val scrollListener by lazy { PaginationScrollListener() }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * The callbacks use the lateinit viewModel and adapter, so initViewModel and setupViews must
     * have run before any of these observers fire.
     */
    override fun observeViewModel() {
        connectionMonitor.observe(this, ::onInternetConnected)
        viewModel.deliveries.observe(this, ::onDeliveriesUpdated)
        viewModel.failure.observe(this, ::onFailure)
        viewModel.pageState.observe(this, ::onPageStateUpdated)
    }

    /**
     * Only LOADING changes anything here, by adding the footer; every other state is ignored by
     * this handler.
     */
    private fun onPageStateUpdated(state: LoadState) {
        if (state == LoadState.LOADING)
            adapter.showLoadingFooter()
    }

    private fun showLoading() {
        binding.progressBar.progressBarTop.visibility = View.VISIBLE
        binding.shimmerView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.progressBar.progressBarTop.visibility = View.GONE
        binding.shimmerView.visibility = View.GONE
    }

    private fun onFailure(e: Throwable) {
        hideLoading()
        binding.deliveriesListView.visibility = View.GONE

        // A FailureException shows the empty-list placeholder, while any other throwable shows the
        // generic connection error in the status view.
        if (e is FailureException) {
            binding.zeroItemsPlaceholder.visibility = View.VISIBLE
        } else {
            binding.endpointStatusView.setStatusFailureText(getString(R.string.failed_to_connect))
            binding.endpointStatusView.visibility = View.VISIBLE
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeliveriesBinding {
        return DeliveriesBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Tints the top progress spinner with the cartBadge colour, with SRC_ATOP keeping the
        // drawable's shape and replacing its colour.
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.cartBadge), PorterDuff.Mode.SRC_ATOP)
        binding.progressBar.progressBarTop.indeterminateDrawable.colorFilter = colorFilter

        binding.closeButton.setOnClickListener { navigateBack() }
        binding.goBackButton.setOnClickListener { navigateBack() }
        binding.goToTopButton.setOnClickListener { binding.deliveriesListView.smoothScrollToPosition(0) }

        // The int view type is used as an index into ItemViewType.values(), so adapter view types
        // must match the enum's ordinal order. Clicking an item while offline only shows a
        // message; otherwise it hides the keyboard and opens that item's detail by id.
        adapter = ShowcaseListAdapter { viewType, parent ->
            ViewHolderFactory.createItemViewHolder(ItemViewType.values()[viewType], layoutInflater, parent, requireContext()) { item ->
                if(!isConnected())
                    showMessage(R.string.connect_to_internet)
                else {
                    DimenUtils.hideKeyboard(activity)

                    val action = DeliveriesDirections.actionDeliveriesToDeliveryDetail(item.id)
                    findNavController().navigate(action)
                }
            }
        }
        binding.deliveriesListView.adapter = adapter
        // With no item animator, diffed updates redraw in place without move or change animations.
        binding.deliveriesListView.itemAnimator = null

        binding.deliveriesListView.layoutManager = BraveriaPageLayoutManager(requireContext(), adapter)
        binding.deliveriesListView.addOnScrollListener(scrollListener)

        binding.deliveriesListView.addScrollToTopButton(binding.goToTopButton)
    }

    override fun initViewModel() {
        // The view model is scoped to this fragment's own store, so one instance serves the
        // fragment for as long as that store lives.
        viewModel = ViewModelProvider(viewModelStore, App.instance.createViewModelFactory(this))[DeliveriesViewModel::class.java]
    }

    private fun onInternetConnected(isConnected: Boolean) {
        if(!isConnected) {
            // Clearing the action stops pagination requests while offline, and the spinner and
            // shimmer are hidden.
            scrollListener.setLoadMoreAction(null)
            hideLoading()
        } else {
            // Only a missing or empty list starts a first-page load, so reconnecting with items
            // already shown just re-arms pagination without reloading.
            if(viewModel.deliveries.value.isNullOrEmpty()) {
                showLoading()
                viewModel.loadPage()
            }
            // Loads the page that follows the last loaded item
            scrollListener.setLoadMoreAction {
                viewModel.loadPage(adapter.getLastLoadedItem()!!.sectionId, adapter.getLastLoadedItem()!!.id)
            }
        }
    }

    private fun onDeliveriesUpdated(deliveries: List<ListItem>) {
        // The current page state is passed with !!, so it must already be set whenever deliveries
        // emit. The isLoaded callback hides the spinner, shimmer and earlier failure views and
        // fades the list in.
        adapter.applyItemsWithDiff(deliveries, isLoaded = {
            hideLoading()
            // An earlier failure's placeholder or status gives way to the list.
            binding.zeroItemsPlaceholder.visibility = View.GONE
            binding.endpointStatusView.visibility = View.GONE

            ViewAnimator.fadeIn(binding.deliveriesListView)
        }, viewModel.pageState.value!!)
    }

    /**
     * Logs this screen under the fixed name "DeliveriesPage".
     */
    override fun trackScreen() { analytics.logScreenView("DeliveriesPage") }
}
