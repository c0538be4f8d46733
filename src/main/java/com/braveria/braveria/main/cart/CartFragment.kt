/*
 * Runs the cart screen: a vertical list of cart groups fed by CartViewModel, a toolbar whose
 * motion progress follows the list's scroll, and a place-order button. observeViewModel links each
 * view-model stream to one view update: load state swaps shimmers, progress bar and placeholders;
 * the adapter flow replaces the list; the min-limit flag relabels and tints the button; order
 * results open dialogs and trigger reloads. Row callbacks from the adapter go back to the view
 * model with an analytics event. viewModel.hasUnavailableItems is read on resume, on each load
 * state and on each tap. Both view models are lateinit, so initViewModel must run before any
 * observer, onResume or click reads them.
 */
package com.braveria.braveria.main.cart

import app.items.CartAdapterModel
import app.cart.adapter.CartPageAdapter
import android.content.Context
import android.os.Handler
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import com.braveria.braveria.R
import com.braveria.braveria.main.cart.CartViewModel.LoadState
import app.databinding.CartBinding
import dialog.DefaultDialog
import app.cart.CartItem
import app.home.MainViewModel
import app.dialog.MessageDialog
import orderfailed.PlaceOrderFailureDialog
import app.order.dialog.PlaceOrderSuccessDialog
import status.OrderStatus
import app.ui.animation.setPriceLabel
import app.device.DimenUtils
import utils.SafeClickListener
import app.device.ViewAnimator
import app.ui.animation.hide
import app.ui.animation.makeInvisible
import app.device.NumberFormatter
import app.ui.animation.show

class CartFragment : BaseFragment<CartBinding>() {

    companion object

    /**
     * Assigned in setupCartList; the observers and click handlers that use it must not run before
     * setupViews.
     */
    private lateinit var cartListItemAdapter: CartPageAdapter
    private lateinit var viewModel: CartViewModel
    private lateinit var mainViewModel: MainViewModel

    /**
     * Keeps the last retry dialog so showRetryDialog does not open a second one while it is
     * visible, and so a restored connection can dismiss it.
     */
    private var retryDialogBox: MessageDialog? = null

    /**
     * These hold color resource ids, not resolved colors; setStatusBarColor receives the id.
     */
    private var defaultStatusColor = R.color.colorPrimaryDark
    private var alertStatusColor = R.color.red4


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CartBinding =
        CartBinding.inflate(inflater, container, false)

    override fun setupViews() = with(binding) {
        listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no item animator, notifyItemChanged rebinds a row in place without the default
        // change animation.
        listView.itemAnimator = null
        // A pool size of zero for view type 0 means scrapped views of that type are discarded, not
        // reused, so each new row of that type is inflated fresh.
        listView.recycledViewPool.setMaxRecycledViews(0, 0)
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Progress is the scroll offset over 68dp, capped at 1. At density 2 the height is
                // 136px: an offset of 68px gives 0.5, and 300px gives about 2.2, which is capped
                // to 1, so the toolbar transition ends after 68dp of scrolling.
                val height = DimenUtils.dpToPx(68, requireContext()).toFloat()
                val offset = listView.computeVerticalScrollOffset()
                val normalizedOffset = offset / height
                val progress = 1f.coerceAtMost(normalizedOffset)
                toolbarContainer.motionLayout.progress = progress
            }
        })

        placeOrderButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View) {
                onPlaceOrderClicked()
            }
        })

        setupCartList()

        Unit
    }

    private fun setupCartList() = with(binding) {
        // The callbacks are positional; each receives the Pair whose first value is a Long and
        // whose second is the CartItem the row acted on.
        cartListItemAdapter = CartPageAdapter(
            requireContext(),
            true,
            { onDelete(it) },
            { onDecrement(it) },
            { handleItemRestored(it) },
            { showOutOfStockDialog(it) },
            { showStockShortageDialog(it) },
            { onIncrement(it) },
        )
        // RecyclerView throws if stable ids are turned on after the adapter has observers, so this
        // must come before the adapter is attached.
        cartListItemAdapter.setHasStableIds(true)
        listView.adapter = cartListItemAdapter
    }

    override fun initViewModel() {
        // Both are scoped to the activity, so their state is shared with other fragments of that
        // activity and outlives this fragment's view.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(requireActivity()).get(CartViewModel::class.java)
    }

    override fun trackScreen() {
        analytics.logScreenView("CartPage")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The status bar color belongs to the window, so the alert color is reset when this view
        // goes away.
        setStatusBarColor(defaultStatusColor)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume because another screen may have changed the window's status bar
        // color meanwhile.
        setStatusBarColor(if (viewModel.hasUnavailableItems) alertStatusColor else defaultStatusColor)
    }

    override fun observeViewModel() = with(viewModel) {
        connectionMonitor.observe(this@CartFragment) { applyRetryState(it) }
        mainViewModel.browseTabFlag.observe(this@CartFragment) { scrollToTop(it) }
        loadStateLiveData.observe(this@CartFragment) { applyLoadState(it) }
        // The flow is turned into LiveData so it is collected only while this fragment's lifecycle
        // is at least started.
        cartAdapterFlow.asLiveData().observe(this@CartFragment) { setCartItems(it) }
        minLimitViolationLiveData.observe(this@CartFragment) { updatePlaceOrderLabel(it) }
        messageLiveData.observe(this@CartFragment) { showRetryDialog(it) }
        resultLiveData.observe(this@CartFragment) { handleOrderStatus(it) }

        Unit
    }

    private fun updatePlaceOrderLabel(isMinLimitViolated: Boolean) = with(binding) {
        // The "at least" label needs both a selected group and a violation; selectedCartGroup is
        // cast to CartGroup, so any other model type there throws.
        val rawPlaceOrderText = if (viewModel.selectedCartGroup != null && isMinLimitViolated) {
            "${getString(R.string.atleast)} ${(viewModel.selectedCartGroup as CartAdapterModel.CartGroup).minLimitLabel}"
        } else {
            getString(R.string.place_order_now)
        }

        // The muted tint is used for a min-limit violation or unavailable items, but the button
        // stays enabled; onPlaceOrderClicked decides what a tap does in those states.
        val shouldUseMutedColor = isMinLimitViolated || viewModel.hasUnavailableItems
        val rawPlaceOrderBgTintId =
            if (shouldUseMutedColor) R.color.darkForegroundMuted else R.color.colorAccentDark

        placeOrderButtonText.text = rawPlaceOrderText
        placeOrderButtonContainer.setCardBackgroundColor(ContextCompat.getColor(requireContext(), rawPlaceOrderBgTintId))
    }

    private fun flashIfMinLimitViolated() {
        // Only the first violating group is highlighted: for groups [ok, violating, violating]
        // position 1 flashes and the loop returns. The list value must be non-null and each
        // element a CartGroup, or this throws.
        viewModel.cartGroupsLiveData.value!!.forEachIndexed { position, clientAdapterModel ->
            if ((clientAdapterModel as CartAdapterModel.CartGroup).isMinLimitViolation) {
                highlightMinLimitGroup(position)
                return
            }
        }
    }

    private fun setCartItems(adapterItems: List<CartAdapterModel>?) {
        // A null or empty list only clears the adapter; the price label and toolbar visibility
        // keep their last values.
        if (adapterItems.isNullOrEmpty()) {
            cartListItemAdapter.clear()
            return
        }

        // The list is copied before submit, and the callback runs once the adapter has taken it;
        // the first element must be a CartGroup.
        cartListItemAdapter.submit(ArrayList(adapterItems)) {
            setGroupPriceLabel(adapterItems[0] as CartAdapterModel.CartGroup)
            updateGroupVisibility(adapterItems)
        }
    }

    private fun setGroupPriceLabel(group: CartAdapterModel.CartGroup) = with(binding) {
        toolbarContainer.priceTextView.setPriceLabel(group.groupPriceLabel)
    }

    private fun updateGroupVisibility(adapterItems: List<CartAdapterModel>) = with(binding) {
        // The toolbar shows only for exactly one group with more than one sku: one group of 2 skus
        // is visible, one group of 1 sku or two groups are not. INVISIBLE keeps its layout space.
        val mainGroupAvailable = adapterItems.size == 1
        val mainGroup = adapterItems[0] as CartAdapterModel.CartGroup
        val hasCartItems = mainGroup.skus.size > 1

        toolbarContainer.motionLayout.visibility =
            if (mainGroupAvailable && hasCartItems) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Fades out over 200ms and in over 500ms, swapping the title and the quantity-violation
     * placeholder.
     */
    private fun updateCheckoutBarState(hasUnavailableItems: Boolean) = with(binding) {
        setStatusBarColor(if (hasUnavailableItems) alertStatusColor else defaultStatusColor)

        if (hasUnavailableItems) {
            ViewAnimator.fadeOut(titleTextView, 200)
            ViewAnimator.fadeIn(qtyViolationPlaceHolder, 500)
        } else {
            ViewAnimator.fadeOut(qtyViolationPlaceHolder, 200)
            ViewAnimator.fadeIn(titleTextView, 500)
        }
    }

    private fun onIncrement(pair: Pair<Long, CartItem>) = with(viewModel) {
        // The quantity is logged after increaseQuantity runs, unlike onDecrement.
        increaseQuantity(pair.second)
        analytics.logCartIncrementSku(pair.second.skuId, pair.second.quantity, pair.first!!)
    }

    private fun onDecrement(pair: Pair<Long, CartItem>) = with(viewModel) {
        // The quantity is logged before decreaseQuantity runs.
        analytics.logCartDecrementSku(pair.second.skuId, pair.second.quantity, pair.first!!)
        decreaseQuantity(pair.second)
    }

    private fun onDelete(pair: Pair<Long, CartItem>) = with(viewModel) {
        // Like onIncrement, the quantity is logged after the view-model call.
        removeItem(pair.second)
        analytics.logCartRemoveSku(pair.second.skuId, pair.second.quantity, pair.first!!)
    }

    private fun handleItemRestored(pair: Pair<Long, CartItem>) = with(viewModel) {
        // Logs a removal made from the minus control before removing the item.
        analytics.logCartRemoveSkuFromMinus(pair.second.skuId, pair.second.quantity, pair.first)
        removeItem(pair.second)
    }

    private fun applyLoadState(loadState: LoadState) = with(binding) {
        // The checkout bar and status bar are refreshed on every load state, before the
        // branch-specific changes.
        updateCheckoutBarState(viewModel.hasUnavailableItems)
        when (loadState) {
            // First load with nothing to show: the whole-page shimmer replaces the list, and the
            // empty placeholder is hidden.
            LoadState.LOADING_WITH_NO_ITEMS -> {
                placeOrderButton.isEnabled = false

                cartPageShimmer.show()
                toolbarContainer.totalPriceShimmer.show()
                ViewAnimator.fadeIn(progressBarTop)
                ViewAnimator.hide(cartMainContainer)
                emptyCartPlaceholder.makeInvisible()
            }

            LoadState.LOADING_WITH_ITEMS -> {
                // set LOADING to adapter items
                viewModel.cartGroupsLiveData.value.let { items ->
                    if (!items.isNullOrEmpty()) {
                        (items[0] as CartAdapterModel.CartGroup).apply {
                            endpointResponse = CartAdapterModel.EndpointResponse.LOADING
                        }
                    }
                }

                // these are decisions
                placeOrderButton.isEnabled = false

                // these are consequences of the decisions
                placeOrderButtonShimmer.show()
                cartPageShimmer.hide()
                toolbarContainer.totalPriceShimmer.show()
                ViewAnimator.fadeIn(progressBarTop)
                ViewAnimator.show(cartMainContainer)
                emptyCartPlaceholder.makeInvisible()
            }

            // Empty cart: every shimmer and the progress bar go away and only the empty
            // placeholder is shown; the button stays disabled.
            LoadState.LOADED_AND_EMPTY -> {
                // these are decisions
                placeOrderButton.isEnabled = false

                // these are consequences of the decisions
                cartPageShimmer.hide()
                toolbarContainer.totalPriceShimmer.hide()
                progressBarTop.makeInvisible()
                ViewAnimator.hide(cartMainContainer)
                ViewAnimator.show(emptyCartPlaceholder)
            }

            LoadState.LOADED_AND_ITEMS -> {
                // set AVAILABLE to adapter items
                viewModel.cartGroupsLiveData.value.let { items ->
                    if (!items.isNullOrEmpty()) {
                        (items[0] as CartAdapterModel.CartGroup).apply {
                            endpointResponse = CartAdapterModel.EndpointResponse.AVAILABLE
                        }
                    }
                }

                // these are decisions
                placeOrderButton.isEnabled = true

                // these are consequences of the decisions
                placeOrderButtonShimmer.hide()
                cartPageShimmer.hide()
                toolbarContainer.totalPriceShimmer.hide()
                progressBarTop.makeInvisible()
                ViewAnimator.show(cartMainContainer)
                emptyCartPlaceholder.makeInvisible()
            }

            else -> Unit
        }
    }

    private fun applyRetryState(retrySignal: Boolean) {
        // A false signal is ignored; a true one closes a visible retry dialog and reloads the
        // cart.
        if (retrySignal) {
            retryDialogBox?.apply { if (isVisible) dismiss() }
            viewModel.reloadCart()
        }
    }

    private fun onPlaceOrderClicked() {
        if (viewModel.cartGroupsLiveData.value.isNullOrEmpty()) {
            return
        }

        binding.placeOrderButton.isEnabled = false
        // Disables the button for 1000ms against repeated taps; the posted runnable runs on the
        // looper of the thread that created the Handler.
        Handler().postDelayed({ binding.placeOrderButton.isEnabled = true }, 1000)

        // This needs minLimitViolationLiveData to hold a value. True is the same state that shows the "at
        // least" label and the muted button, so a tap flashes the group instead of opening a
        // dialog.
        if (viewModel.minLimitViolationLiveData.value!!) {
            flashIfMinLimitViolated()
        } else {
            if (viewModel.hasUnavailableItems) {
                // requireParentFragment throws if this fragment has no parent fragment, so this
                // dialog path needs a parent fragment.
                PlaceOrderFailureDialog.newInstance().show(requireParentFragment().childFragmentManager, "PlcOrdrFailedDlg")
            } else {
                showDefaultDialog()
            }
        }
    }

    private fun handleOrderStatus(status: OrderStatus) {
        // SUCCESS refreshes the main view model, FAILED reloads the cart, MIN_VIOLATION hides the
        // overlay and shows a message; any other status does nothing.
        when (status) {
            OrderStatus.SUCCESS -> {
                analytics.logPlaceOrder()
                showOrderSuccessDialog()
                mainViewModel.refresh()
            }

            OrderStatus.FAILED -> {
                analytics.logPlaceOrderFailed()
                showOrderFailure(status)
                viewModel.reloadCart()
            }

            OrderStatus.LOADING -> {
                analytics.logPlaceOrderAttempt()
                showFakeProgress(null)
            }

            OrderStatus.MIN_VIOLATION -> {
                analytics.logPlaceOrderFailedMinViolation()
                showOverlay(null, false)
                showMessage(R.string.there_are_issues_in_few_deliveries_fix_them)
            }

            else -> Unit
        }
    }

    private fun showRetryDialog(message: String) {
        // Returns early while a retry dialog is showing, so repeated messages do not stack
        // dialogs.
        retryDialogBox?.let { if (it.isVisible) return }

        val dialog = MessageDialog.Builder()
            .setCancelable(true)
            .setMessage(message)
            .setPositiveText(getString(R.string.retry))
            .setListener { retryLoadCart() }
            .build()

        retryDialogBox = dialog.apply {
            // showNow commits at once, so isVisible on the stored dialog is current right after
            // this call.
            showNow(this@CartFragment.requireActivity().supportFragmentManager, "DBG_CartFragment")
        }
    }

    private fun retryLoadCart() {
        viewModel.reloadCart()
    }

    private fun scrollToTop(value: Boolean) = with(binding) {
        if (value) {
            // Only a true flag scrolls; false leaves the list where it is.
            listView.smoothScrollToPosition(0)
        }
        Unit
    }

    private fun showOrderFailure(result: OrderStatus) {
        // With no cart groups, an OK dialog shows the server's failure message when one is present
        // and not empty, otherwise a generic message; with groups, the failure dialog fragment is
        // shown.
        if (viewModel.cartGroupsLiveData.value.isNullOrEmpty()) {
            showOverlay(null, false)
            showOkDialog(
                if (result.error != null && !NumberFormatter.isEmpty(result.error!!.failureMessage)) result.error!!.failureMessage
                else getString(R.string.check_internet_and_try_again),
            )
        } else {
            showFragment(PlaceOrderFailureDialog.newInstance(), "PlcOrdrFailedDlg", false)
        }
    }

    private fun showOrderSuccessDialog() =
        showFragment(PlaceOrderSuccessDialog.newInstance(), "PlcOrdrSccssDlg", true)

    private fun showOutOfStockDialog(pair: Pair<Long, CartItem>) = with(pair) {
        // An attempt event is logged when the dialog opens, and a separate event only if the user
        // confirms removal.
        analytics.logCartDecrementOutOfStockAttempt(second.skuId, second.quantity, first)
        showTwoButtonDialog(
            title = getString(R.string.out_of_stock),
            message = getString(R.string.tokri_sey_nikalna_chahtey_hen),
            positiveText = getString(R.string.remove),
            negativeText = getString(R.string.go_back),
            action = { removeOutOfStockItem(pair) },
        )
    }

    private fun removeOutOfStockItem(pair: Pair<Long, CartItem>) = with(pair) {
        analytics.logCartDecrementOutOfStock(second.skuId, second.quantity, first)
        viewModel.removeItem(pair.second)
    }

    private fun showStockShortageDialog(pair: Pair<Long, CartItem>) = with(pair) {
        analytics.logCartDecrementInsufficientAttempt(second.skuId, second.quantity, first)
        // first, the Long from the adapter, is passed as the format argument of both the title and
        // the message strings.
        showTwoButtonDialog(
            title = getString(R.string.sirf_itney_dastyab, first),
            message = getString(R.string.tokri_men_itna_stock_karein, first),
            positiveText = getString(R.string.tabdeel_karein),
            negativeText = getString(R.string.go_back),
            action = { applyStockLimitedQuantity(pair) },
        )
    }

    private fun applyStockLimitedQuantity(pair: Pair<Long, CartItem>) = with(pair) {
        analytics.logCartDecrementInsufficient(second.skuId, second.quantity, first)
        // On confirmation the item is reloaded through the view model rather than removed.
        viewModel.reloadItem(pair.second)
    }

    private fun showTwoButtonDialog(title: String, message: String, positiveText: String, negativeText: String, action: () -> Unit) =
        showConfirmDialog(title, message, positiveText, negativeText) { action() }

    private fun highlightMinLimitGroup(position: Int) {
        // Snapping to start puts the group's top at the top of the list rather than scrolling
        // only until it is visible.
        val smoothScroller = TopSmoothScroller(requireContext())
        smoothScroller.targetPosition = position
        binding.listView.layoutManager!!.startSmoothScroll(smoothScroller)

        // Only that group is rebound, so the flash does not redraw the other rows.
        cartListItemAdapter.getItem(position).apply {
            (this as CartAdapterModel.CartGroup).isFlashing = true
            cartListItemAdapter.notifyItemChanged(position)
        }
    }

    private fun showDefaultDialog() {
        // When the fragment is not attached, context is null and the dialog is skipped without
        // error.
        with(context ?: return) { DefaultDialog.newInstance().show(requireParentFragment().childFragmentManager, null) }
    }

    /**
     * Snaps the target row to the top edge of the list, for highlightMinLimitGroup.
     */
    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
}
