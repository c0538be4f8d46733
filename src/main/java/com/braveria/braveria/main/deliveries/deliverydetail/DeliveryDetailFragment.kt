/*
 * Shows one delivery's detail as a list and lets the user open its invoice as a PDF or reorder an
 * item from it. Loading starts from the connection monitor: each time it reports a connection,
 * loadDetail runs with the delivery id from the navigation args. The view model's detail, failure,
 * invoice and invoiceFailure streams then switch the screen between progress, list and status
 * views. Row taps reach this fragment through the callback given to the view holder factory:
 * invoice rows start a download whose Uri opens a PDF viewer, and sku rows open item detail or
 * explain in a dialog why they cannot. The adapter is assigned only in setupViews, so list updates
 * rely on that having run first.
 */
package com.braveria.braveria.main.deliveries.deliverydetail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.braveria.braveria.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braveria.braveria.R
import com.braveria.braveria.main.showcase.v2.BraveriaPageLayoutManager
import com.braveria.braveria.model.networklayer.v2.Sku
import app.home2.ShowcaseListAdapter
import app.base.BaseFragment
import app.databinding.DeliveryDetailBinding
import deliverydetail.DeliveryDetailFragmentArgs
import deliverydetail.DeliveryDetailViewModel
import app.items.ItemViewType
import app.items.ListItem
import app.cart.DeliveryDetailSkuItem
import app.cart.DeliveryDetailValue
import app.attrs.AppDirections
import app.network.routes.FailureException
import app.device.DimenUtils
import app.device.ViewAnimator
import ui.list.ViewHolderFactory

class DeliveryDetailFragment : BaseFragment<DeliveryDetailBinding>() {

    companion object {
        /**
         * Request code sent with the PDF viewer intent in onInvoiceDownloaded.
         */
        private const val REQUEST_OPEN_INVOICE = 17
    }

    private lateinit var adapter: ShowcaseListAdapter
    private lateinit var viewModel: DeliveryDetailViewModel
    /**
     * Supplies the deliveryId used for loading, invoice download, analytics and the origin tag for
     * item detail.
     */
    private val args by navArgs<DeliveryDetailFragmentArgs>()

    override fun initViewModel() {
        // Scoped to this fragment through ViewModelProvider, so the same instance outlives
        // configuration changes and keeps its loaded data.
        viewModel =
            ViewModelProvider(this, App.instance.createViewModelFactory(this)).get(
                DeliveryDetailViewModel::class.java
            )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeliveryDetailBinding {
        return DeliveryDetailBinding.inflate(inflater, container, false)
    }

    override fun observeViewModel() {
        // Every connected report starts a new load, so regaining a connection also retries after a
        // failure.
        connectionMonitor.observe(this, ::onInternetConnected)
        viewModel.detail().observe(this, ::onDeliveryDetailUpdated)
        viewModel.invoice().observe(this, ::onInvoiceDownloaded)
        viewModel.failure().observe(this, ::onFailure)
        viewModel.invoiceFailure().observe(this, ::onInvoiceDownloadFailure)
    }

    override fun setupViews() {
        // SRC_ATOP tints the spinner with the cartBadge colour while keeping the drawable's own
        // shape.
        binding.progressBar.progressBarTop.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), R.color.cartBadge), PorterDuff.Mode.SRC_ATOP
        )

        binding.closeButton.setOnClickListener { navigateUp() }
        binding.goToTopButton.setOnClickListener { binding.deliveryDetailListView.smoothScrollToPosition(0) }
        binding.deliveryDetailListView.addOnScrollListener(scrollListener)
        // The view type int is used as an ordinal of ItemViewType, so the adapter's view types
        // must match the enum order. Only invoice and sku items are handled on tap, and any other
        // item throws.
        adapter = ShowcaseListAdapter(viewHolderMaker = { index, viewGroup ->
            val itemViewType = ItemViewType.values()[index]
            ViewHolderFactory.createDetailViewHolder(
                itemViewType,
                layoutInflater,
                parent = viewGroup,
                context = requireContext()
            ) { item ->
                when (item) {
                    is DeliveryDetailValue -> {
                        // The checks run in order: a missing code fails without touching the
                        // network, and being offline shows the connect message. Only when both
                        // pass are the log, the loading and the download done. Both invoice result
                        // handlers call resetDialogState first.
                        if (item.invoiceCode.isNullOrEmpty()) {
                            showMessage(R.string.invoice_download_failed)
                            return@createDetailViewHolder
                        }
                        if (!isConnected()) {
                            showMessage(R.string.connect_to_internet)
                            return@createDetailViewHolder
                        }
                        analytics.logInvoiceDownload(args.deliveryId, item.invoiceCode)
                        showLoading(getString(R.string.please_wait))
                        viewModel.downloadInvoice(args.deliveryId, item.invoiceCode)
                    }
                    is DeliveryDetailSkuItem -> {
                        onItemSelected(item)
                    }
                    else -> throw IllegalStateException("Unknown item type: $index found")
                }
            }
        })
        binding.deliveryDetailListView.adapter = adapter
        // The layout manager is also given the adapter.
        binding.deliveryDetailListView.layoutManager = BraveriaPageLayoutManager(requireContext(), adapter)
    }

    override fun trackScreen() {
        analytics.logScreenView("DeliveryDetailPage")
    }

    // Shows the go-to-top button once the list is scrolled past the toolbar height
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With a toolbar height of 168 px, an offset of 168 fades the button in, and 167 fades
            // it out. The fade is called on every scroll event.
            if (binding.deliveryDetailListView.computeVerticalScrollOffset() >= DimenUtils.toolbarHeight(requireContext())) {
                ViewAnimator.fadeIn(binding.goToTopButton, 300)
            } else {
                ViewAnimator.fadeOut(binding.goToTopButton, 300)
            }
        }
    }

    private fun navigateUp() {
        findNavController().popBackStack()
    }

    private fun onDeliveryDetailUpdated(items: List<ListItem>) {
        // The whole list is replaced, not merged.
        adapter.replaceItems(items)
        binding.progressBar.progressBarTop.visibility = View.GONE
        binding.shimmerView.visibility = View.GONE
        // An earlier failure's status gives way to the list.
        binding.endpointStatusView.visibility = View.GONE
        ViewAnimator.show(binding.deliveryDetailListView)
    }

    private fun onFailure(throwable: Throwable) {
        // A FailureException shows the text carried in failureInfo.data as it is, and any other
        // throwable gets the generic connection message.
        val message = if (throwable is FailureException) {
            throwable.failureInfo.data
        } else {
            getString(R.string.failed_to_connect)
        }
        binding.endpointStatusView.setStatusFailureText(message)
        binding.progressBar.progressBarTop.visibility = View.GONE
        // The list is hidden behind the status view until a later detail update shows it again.
        binding.deliveryDetailListView.visibility = View.GONE
        binding.shimmerView.visibility = View.GONE
        binding.endpointStatusView.visibility = View.VISIBLE
    }

    private fun onInternetConnected(isConnected: Boolean) {
        // A lost connection changes nothing, so the current content stays on screen.
        if (isConnected) {
            binding.progressBar.progressBarTop.visibility = View.VISIBLE
            viewModel.loadDetail(args.deliveryId)
        }
    }

    private fun onInvoiceDownloadFailure(throwable: Throwable) {
        // Unlike onFailure, this leaves the list as it is and only shows a message.
        resetDialogState()
        showMessage(R.string.invoice_download_failed)
    }

    private fun onInvoiceDownloaded(uri: Uri) {
        resetDialogState()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // Lets the viewer app read the Uri without holding a permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivityForResult(intent, REQUEST_OPEN_INVOICE)
        } catch (e: ActivityNotFoundException) {
            // With no app able to show a PDF, this is logged instead of crashing the screen.
            FirebaseCrashlytics.getInstance().log("openInvoice: $e")
        }
    }

    private fun onItemSelected(item: DeliveryDetailSkuItem) {
        // Being inactive is checked before stock, so an item that is both inactive and out of
        // stock shows the inactive dialog. Only an item that is active and in stock is logged and
        // opened.
        if (!item.isActive) {
            showDialog(
                getString(R.string.item_is_inactive),
                String.format(getString(R.string.item_is_not_sold_anymore), item.name)
            )
            return
        }
        if (!item.isInStock) {
            showDialog(
                getString(R.string.out_of_stock),
                String.format(getString(R.string.item_is_out_of_stock_currently), item.name)
            )
            return
        }
        analytics.logReorderProduct(item.name)
        // The delivery row is turned into a Sku for the item detail page, and its id goes into the
        // origin tag below.
        val sku = Sku.fromDeliveryDetailSku(item)
        val navController = findNavController()
        // The list tags where the item was opened from; for delivery 42 and sku 7 it is
        // "deliveries:42/sku:7", a path like the page's.
        val action = AppDirections
            .actionGlobalPageItemDetail(
                sku,
                listOf(
                    "deliveries:${args.deliveryId}",
                    "sku:${sku.id}"
                ).joinToString("/")
            )
        navController.navigate(action)
    }

}
