/*
 * A dialog fragment loads one SKU by the id in its navigation arguments, shows a loading, failure,
 * out-of-stock or detail panel as the view model's state changes, and lets the user pick a
 * quantity and add it to the cart. initData must create the fragment-scoped view model before
 * setupListeners calls load and observes state. bindViews looks up every view and wires the
 * buttons. bindSkuDetails fills the detail panel and hands quantity limits to the shared bind
 * helper. The quantity buttons also get a touch handler that repeats clicks while held, speeding
 * up over time, and logs hold analytics on release.
 */
package com.braveria.braveria.main.addtocart

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.base.BaseLayoutFragment
import cart.DetailViewFactory
import cart2.AddToCartDialogArgs
import app.cart2.bind
import app.data.AppPrefs
import app.device.DimenUtils
import app.home.MainViewModel
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.customviews.PriceView
import com.braveria.braveria.customviews.ShimmerImageView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.UninitializedPropertyAccessException
import kotlin.math.abs

class AddToCartDialog : BaseLayoutFragment(R.layout.dialog_add_to_cart) {
    private lateinit var viewModel: AddToCartViewModel
    private lateinit var activityViewModel: MainViewModel
    private val args: AddToCartDialogArgs by navArgs()
    /**
     * Assigned on the first ACTION_DOWN of a quantity button and replaced on later presses;
     * ACTION_UP disposes it to stop any clicks still scheduled.
     */
    private lateinit var disposable: Disposable
    /**
     * Press start time in milliseconds, read on ACTION_UP to measure how long the button was held;
     * reset to 0 after each release.
     */
    private var lastPressTime: Long = 0
    /**
     * Quantity when the press began, logged with the final quantity so hold analytics show how far
     * a hold moved it.
     */
    private var quantityAtPress: Long = 1

    override fun getScreenName(): String = "AddToCartDialog"

    override fun initData() {
        viewModel = ViewModelProvider(this, App.instance.createViewModelFactory(this))
            .get(AddToCartViewModel::class.java)
    }

    override fun observeData() {
        activityViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun setupListeners() {
        // The state observer below calls applyState, which reads viewModel.skuDetail and message,
        // so load must start from the same view model.
        viewModel.load(args.skuId)
        viewModel.state.observe(this) { applyState(it) }
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var increaseQuantityButton: ImageButton
    private lateinit var decreaseQuantityButton: ImageButton
    private lateinit var cancelButton: Button
    private lateinit var outOfStockDialogDoneButton: Button
    private lateinit var addToCartButton: Button
    private lateinit var skuImageView: ShimmerImageView
    private lateinit var skuNameTextView: TextView
    private lateinit var priceView: PriceView
    private lateinit var quantityTextView: TextView
    private lateinit var lowStockMsgTextView: TextView
    private lateinit var lowStockMsgContainer: View
    private lateinit var detailsContainer: LinearLayout
    private lateinit var failureTextView: TextView
    private lateinit var retryButton: Button
    private lateinit var loadingView: View
    private lateinit var mainView: View
    private lateinit var failureView: View
    private lateinit var outOfStockContainer: View
    private lateinit var quantityDetailsContainer: ViewGroup

    override fun bindViews(view: View) {
        // With cancel disabled, neither back nor an outside touch closes the dialog on its own;
        // the key listener in onStart handles back.
        isCancelable = false
        progressBar = view.findViewById(R.id.progressBar)!!
        increaseQuantityButton = view.findViewById(R.id.increaseQuantityButton)!!
        decreaseQuantityButton = view.findViewById(R.id.decreaseQuantityButton)!!
        cancelButton = view.findViewById(R.id.cancelButton)!!
        outOfStockDialogDoneButton = view.findViewById(R.id.doneButton)!!
        addToCartButton = view.findViewById(R.id.addToCartButton)!!
        skuImageView = view.findViewById(R.id.skuImageView)!!
        skuNameTextView = view.findViewById(R.id.skuNameTextView)!!
        priceView = view.findViewById(R.id.priceView)!!
        quantityTextView = view.findViewById(R.id.quantityTextView)!!
        lowStockMsgTextView = view.findViewById(R.id.lowStockMsgTextView)!!
        lowStockMsgContainer = view.findViewById(R.id.lowStockPrompt)!!
        detailsContainer = view.findViewById(R.id.detailsContainer)!!
        failureTextView = view.findViewById(R.id.failureTextView)!!
        retryButton = view.findViewById(R.id.retryButton)!!
        loadingView = view.findViewById(R.id.loadingView)!!
        mainView = view.findViewById(R.id.mainView)!!
        failureView = view.findViewById(R.id.failureView)!!
        outOfStockContainer = view.findViewById(R.id.outOfStockContainer)!!
        quantityDetailsContainer = view.findViewById(R.id.quantityDetailsContainer)!!
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.cartBadge), PorterDuff.Mode.SRC_ATOP
        )
        priceView.setTextSize(DimenUtils.getDimensionValue(R.dimen.font_size_l_eng, requireContext()))

        addToCartButton.setOnClickListener { addToCart() }
        // Retry reloads the same SKU; the state observer then switches panels again, starting with
        // whatever state load publishes.
        retryButton.setOnClickListener { viewModel.load(args.skuId) }
        cancelButton.setOnClickListener { dismissWithAnalytics() }
        outOfStockDialogDoneButton.setOnClickListener { dismissWithAnalytics() }
    }

    /**
     * Order matters: the cart is updated and the activity-scoped flag is set before the dialog
     * goes away, so views observing MainViewModel can see the add. The logged quantity is read
     * after addToCart has run.
     */
    private fun addToCart() {
        viewModel.addToCart()
        activityViewModel.setAddedToCartFlag(true)
        analytics.logAddToCart(args.sku, viewModel.quantity)
        dismissWithAnalytics()
    }

    private fun dismissWithAnalytics() {
        dismiss()
        analytics.logScreenViewWithPath("AddToCartDialog", args.sku)
    }

    // ============================================
    // Quantity +/- Touch (long-hold acceleration)
    // ============================================

    @SuppressLint("ClickableViewAccessibility")
    private fun handleQuantityTouch(view: View, event: MotionEvent): Boolean {
        val firstPressDuration = 400
        var stepDuration = firstPressDuration
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastPressTime = System.currentTimeMillis()
                quantityAtPress = viewModel.quantity

                // If an earlier repeat sequence is still running, a new press only records time
                // and quantity, so two sequences never click at once. Returning true consumes this
                // down event.
                if (this::disposable.isInitialized && !disposable.isDisposed) return true

                // Increase runs from the current quantity up to available stock; decrease runs
                // from the configured minimum up to the current quantity.
                val min = if (view.id == R.id.increaseQuantityButton) viewModel.quantity
                else AppPrefs.getMinAddToCartQuantity().toLong()
                val max = if (view.id == R.id.increaseQuantityButton) viewModel.skuDetail.availableQuantity
                else viewModel.quantity

                // range takes a start and a count, so the number of emitted values is capped by
                // take below. For example, increasing from 3 with 10 in stock gives take(7), so at
                // most seven automatic clicks.
                disposable = Observable.range(min.toInt(), max.toInt())
                    .concatMap {
                        // concatMap waits for each delayed value before mapping the next, so the
                        // delays add up. The first click comes after 400 ms, then gaps of 160,
                        // 140, 120 and so on, 20 ms shorter each time until they stay at 40 ms.
                        val step = Observable.just(it).delay(stepDuration.toLong(), TimeUnit.MILLISECONDS)
                        stepDuration = when {
                            stepDuration == firstPressDuration -> 160
                            stepDuration > 40 -> stepDuration - 20
                            else -> stepDuration
                        }
                        step
                    }
                    .take(abs(max - min))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        view.performClick()
                    }
            }

            MotionEvent.ACTION_UP -> {
                stepDuration = firstPressDuration
                // Only a hold longer than the 400 ms first delay is logged, which is roughly a
                // hold long enough to have started repeating.
                val holdDuration = System.currentTimeMillis() - lastPressTime
                lastPressTime = 0
                if (holdDuration > firstPressDuration) {
                    if (view.id == increaseQuantityButton.id) {
                        analytics.logIncreaseCartQuantityHold(args.skuId, quantityAtPress, viewModel.quantity, holdDuration)
                    } else {
                        analytics.logDecreaseCartQuantityHold(args.skuId, quantityAtPress, viewModel.quantity, holdDuration)
                    }
                }
                // The catch covers a release before disposable was ever assigned.
                try {
                    disposable.dispose()
                } catch (e: UninitializedPropertyAccessException) {
                    // disposable does not exist
                }
            }
        }
        // Returning false leaves the event unconsumed, so a short tap still produces the button's
        // normal click.
        return false
    }

    // ============================================
    // State Rendering
    // ============================================

    private fun applyState(state: AddToCartViewModel.LoadState) {
        // Each handled state shows exactly one of the four panels and hides the other three; any
        // other state leaves visibility unchanged.
        when (state) {
            AddToCartViewModel.LoadState.LOADED -> {
                mainView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                failureView.visibility = View.GONE
                outOfStockContainer.visibility = View.GONE
                // Details are rebound on every LOADED, for example after a retry.
                bindSkuDetails()
            }

            AddToCartViewModel.LoadState.LOADING -> {
                loadingView.visibility = View.VISIBLE
                mainView.visibility = View.GONE
                failureView.visibility = View.GONE
                outOfStockContainer.visibility = View.GONE
            }

            AddToCartViewModel.LoadState.FAILURE -> {
                failureView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                mainView.visibility = View.GONE
                outOfStockContainer.visibility = View.GONE
                // Shows the view model's current message, which can be null when no message has
                // been set.
                failureTextView.text = viewModel.message.value
            }

            AddToCartViewModel.LoadState.NONE_IN_STOCK -> {
                outOfStockContainer.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                mainView.visibility = View.GONE
                failureView.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Requires skuDetail to be loaded, which the LOADED state guarantees here.
     */
    private fun bindSkuDetails() {
        skuImageView.loadImage(viewModel.skuDetail.getResolvedImageUrl(requireContext()))
        skuNameTextView.text = viewModel.skuDetail.shortName
        priceView.setBasePrice(viewModel.skuDetail.basePriceLabel)

        // SKU details
        detailsContainer.removeAllViews()
        viewModel.skuDetail.details.forEach { detail ->
            detailsContainer.addView(DetailViewFactory.create(requireContext(), detail))
        }

        // Quantity controls wiring — delegate to shared helper
        bind(
            minCartQuantity = AppPrefs.getMinAddToCartQuantity().toLong(),
            maxCartQuantity = viewModel.skuDetail.availableQuantity,
            showLowStockWarning = viewModel.skuDetail.lowStock,
            quantityTextView = quantityTextView,
            limitedStockMsgTextView = lowStockMsgTextView,
            limitedStockMsgContainer = lowStockMsgContainer,
            increaseCartQuantityButton = increaseQuantityButton,
            decreaseCartQuantityButton = decreaseQuantityButton,
            currentCartQuantity = { viewModel.quantity },
            onQuantityChanged = { viewModel.quantity = it }
        )

        // Touch listeners are attached after bind and run before click handling, so hold-to-repeat
        // works together with the single-tap clicks.
        increaseQuantityButton.setOnTouchListener { v, e -> handleQuantityTouch(v, e) }
        decreaseQuantityButton.setOnTouchListener { v, e -> handleQuantityTouch(v, e) }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The window size can only be set once the dialog has a window, so it is done in onStart,
        // not when views are bound. Width fills the screen and height wraps the content.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The listener returns true for every key, so all key events stop here; back closes
            // the dialog directly, without the analytics logged by dismissWithAnalytics.
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) dialog.dismiss()
                true
            }
        }
    }

    companion object
}
