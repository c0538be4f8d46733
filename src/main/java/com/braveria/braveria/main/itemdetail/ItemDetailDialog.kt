/*
 * Shows one sku in a bottom sheet with its name, image, price, discount slabs and a quantity
 * stepper that edits the cart. The view model supplies the price, the cart and stock updates and
 * any errors. The observers below turn those into button colours, animations and stock messages.
 * Taps, holds and the buy-now button all go through incrementQuantity and decrementQuantity, which
 * change the view model's quantity and save it to the cart. Both view model fields are lateinit,
 * so initViewModel has to run before any other member touches them.
 */
package com.braveria.braveria.main.itemdetail

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.model.networklayer.v2.Sku
import app.databinding.DialogItemDetailBinding
import app.databinding.DiscountSlabBinding
import app.device.ImageLoader
import app.device.VibrationHelper
import app.device.VibrationPattern
import app.device.dpToPx
import gallery.ImageGallery
import gallery.ImageZoomView
import app.home.MainViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import itemdetail.ItemDetailArgs
import itemdetail.ItemDetailFlow
import app.itemdetail.ItemDetailViewModel
import app.ui.animation.animateHide
import app.ui.animation.animateShow
import app.ui.animation.dp
import app.ui.animation.flash
import app.ui.animation.setBackgroundMode
import app.ui.animation.setPriceText
import app.ui.animation.toggleFade
import app.home2.ViewWidthAnimation
import java.util.concurrent.TimeUnit

class ItemDetailDialog : BaseBottomSheet<DialogItemDetailBinding>() {
    /**
     * Scoped to this sheet's own viewModelStore and built from the sku passed in the navigation
     * args.
     */
    private lateinit var viewModel: ItemDetailViewModel
    /**
     * Shared with the hosting activity through requireActivity().
     */
    private lateinit var activityViewModel: MainViewModel
    private val args: ItemDetailArgs by navArgs()
    /**
     * Stays null until showImageGallery first runs; the zoom view's close button reads it to close
     * the gallery.
     */
    private var imageGallery: ImageGallery<String>? = null
    /**
     * Holds the last price in paisas shown in priceValueTextView. 0 means nothing has been shown
     * yet, so updatePrice sets the text directly instead of animating.
     */
    private var displayedPrice: Int = 0
    /**
     * Holds the repeating stepper started by a press on increment or decrement. While it is
     * non-null and not disposed, a new ACTION_DOWN is swallowed so two holds never run at once.
     */
    private var disposable: Disposable? = null

    // Long press tracking fields
    private var touchDownTime: Long = 0L
    /**
     * Holds the quantity when the finger went down, so the hold analytics can report the start and
     * end quantities.
     */
    private var quantityAtTouchDown: Long = 1L

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogItemDetailBinding = DialogItemDetailBinding.inflate(inflater, container, false)

    override fun initViewModel() {
        viewModel =
            ViewModelProvider(
                viewModelStore,
                App.instance.createViewModelFactoryWith(this, args.sku),
            )[ItemDetailViewModel::class.java]

        // For activity
        activityViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    override fun setupViews() =
        with(binding) {
            // The look of the buy-now button is fixed here from sku.inStock() and is not updated
            // by later cart or stock changes.
            bindBuyNowButton(
                sku = args.sku,
                textView = buyNowTextView,
                cardView = buyNowButton,
            )

            skuNameTextView.text = args.sku.shortName
            priceTextView.setPriceText(args.sku.pricePaisas)
            skuImageView.loadImageWithCallback(
                resolvedImageUrl = args.sku.getImageResolvedUrl(requireContext()),
                onSuccess = ::onImageLoaded,
            )

            // Both touch and click listeners are set on each container. The touch listener sees
            // each event first, and its return value decides whether the view's own click
            // handling, and so onIncrementClicked or onDecrementClicked, still runs.
            incrementContainer.setOnTouchListener { view, event -> onButtonTouch(view, event) }
            decrementContainer.setOnTouchListener { view, event -> onButtonTouch(view, event) }
            incrementContainer.setOnClickListener { onIncrementClicked() }
            decrementContainer.setOnClickListener { onDecrementClicked() }
            closeButton.setOnClickListener {
                analytics.logItemDetailClose(args.source, args.sku.id)
                dismissAfterAction()
            }
        }

    /**
     * Registers all observers on this sheet and starts the detail load; none of the callbacks
     * below fire before this runs.
     */
    override fun observeViewModel() {
        // Without a sku id there is nothing to show
        if (args.sku.id == null) {
            // Close the dialog
            findNavController().navigateUp()
            return
        }

        // The early return above makes id non-null from here on.
        viewModel.loadSkuDetails(args.sku.id)

        // Each new price redraws the discount slabs and the struck-out total for the current
        // quantity, and animates the visible price.
        viewModel.priceFlow.asLiveData().observe(this) {
            updatePrice(it)
        }

        viewModel.cartStockPair.asLiveData().observe(this, ::onCartStockUpdated)

        viewModel.errorMessageLiveData.observe(this) { baseActivity.showDialog(null, it) }
    }

    /**
     * With discounts, the plain price is hidden and the slab list is rebuilt; without them, only
     * the plain price shows. The struck total is always recomputed. For example, pricePaisas 250
     * and quantity 4 give 1000 struck through, which shows only while the view model reports
     * discount savings.
     */
    private fun checkPriceAndDiscountDisplay(quantity: Long) {
        val skuAggregated = args.sku

        binding.priceTextView.isGone = skuAggregated.hasDiscounts()
        binding.viewDiscountSlabs.isVisible = skuAggregated.hasDiscounts()

        val totalPricePaisas = skuAggregated.pricePaisas * quantity

        with(binding.priceBeforeDiscountTextView) {
            paint.isStrikeThruText = true
            setPriceText(totalPricePaisas)
            if (viewModel.hasDiscountSavings()) animateShow() else animateHide()
        }
        var currentIndex: Int? = null
        if (skuAggregated.hasDiscounts()) {
            // Clear existing dynamic slabs: keep index 0 (header)
            while (binding.viewDiscountSlabs.childCount > 1) {
                binding.viewDiscountSlabs.removeViewAt(1)
            }
            // Stays null when the sku has no discount object, in which case no slab is
            // highlighted.
            currentIndex = skuAggregated.discount?.currentDiscountSlabIndex(quantity)
            skuAggregated.discount?.discounts?.forEachIndexed { index, slab ->
                val slabBinding =
                    DiscountSlabBinding.inflate(
                        layoutInflater,
                        binding.viewDiscountSlabs,
                        false,
                    )

                with(slabBinding.tvPrice) {
                    val pricePaisas = slab.pricePaisas
                    this.setPriceText(pricePaisas)

                    slabBinding.tvQuantity.text = slab.quantity.toString()

                    // Only the slab whose index matches the one chosen for the current quantity
                    // gets black text on coolGrey10; the others get grey text on white.
                    val isActive = currentIndex != null && index == currentIndex
                    val textColor = if (isActive) R.color.black else R.color.coolGrey7
                    val backgroundColor = if (isActive)
                        R.color.coolGrey10
                    else
                        R.color.white

                    slabBinding.tvPrice.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            textColor,
                        ),
                    )
                    slabBinding.tvQuantity.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            textColor,
                        ),
                    )
                    slabBinding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            backgroundColor,
                        ),
                    )

                    binding.viewDiscountSlabs.addView(slabBinding.root)
                }
            }
        }
    }

    /**
     * The key listener returns true for every key, so the sheet consumes all key events and only
     * KEYCODE_BACK does anything, which is to dismiss.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    bottomSheetDialog.dismiss()
                }
                true
            }
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            // Open fully expanded
            bottomSheetDialog.behavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Runs on every cart or stock update. It restyles the stepper, runs the buy-now and stepper
     * swap animations, and shows or hides the stock message.
     */
    private fun onCartStockUpdated(itemDetailFlow: ItemDetailFlow) {
        // Clear any running button animations
        resetButtonAnimations()

        val context = requireContext()
        // Read the old value before overwriting it, because the transition checks below compare
        // old and new.
        val prevCartQuantity = viewModel.cartQuantity
        val cartQuantity = itemDetailFlow.newCartQuantity
        viewModel.cartQuantity = cartQuantity
        val availableStock = itemDetailFlow.availableStock

        val isInStock = availableStock > 0L
        // Decrement is only offered above the selected quantity, matching the floor in
        // decrementQuantity. For example, selectedQuantity 0 and cart 1 can decrement, but cart 0
        // cannot.
        val canDecrement = isInStock && cartQuantity > viewModel.selectedQuantity
        val canIncrement = isInStock && cartQuantity < viewModel.maxStockFlow.value
        val isAnyInCart = cartQuantity > 0L

        // A drop from 2 to 0 counts as "started removing" and 0 to 1 counts as "stopped removing".
        // Any other change, such as 0 to 2, takes the plain visibility branch below.
        val startedItemBeingRemovedFromCart = prevCartQuantity >= 1L && cartQuantity == 0L
        val stoppedItemBeingRemovedFromCart = prevCartQuantity == 0L && cartQuantity == 1L

        binding.run {
            incrementImageView.setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (canIncrement) R.color.green4 else R.color.coolGrey8,
                ),
            )

            incrementButton.run {
                cardElevation = (if (canIncrement) dp(2) else dp(0)).toFloat()
                setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (canIncrement) R.color.green10 else R.color.coolGrey10,
                    ),
                )
            }

            quantityTextView.run {
                text = cartQuantity.toString()
                // The bump animation plays only when the quantity rises, not when it falls.
                if (prevCartQuantity < cartQuantity) {
                    startAnimation(
                        AnimationUtils.loadAnimation(
                            this.context,
                            R.anim.change_cart_quantity,
                        ),
                    )
                }
            }

            buyNowButton.run {
                // On the first add, show the stepper, then play the buy-now animation and collapse
                // it into the increment button over 150 ms.
                if (stoppedItemBeingRemovedFromCart) {
                    val animation =
                        AnimationUtils.loadAnimation(
                            this@ItemDetailDialog.context,
                            R.anim.buy_now_added_item_detail,
                        ).apply {
                            duration = 150
                        }
                    quickAddContainer.visibility = View.VISIBLE
                    binding.buyNowButton.startAnimation(animation)
                    // The buy-now button is disabled for the same 150 ms as its animation, so taps
                    // during the transition are ignored.
                    binding.buyNowButton.isEnabled = false
                    Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                        binding.buyNowButton.isEnabled = true
                    }, 150L)
                    animateBuyNowCollapse(durationMillis = 150)
                } else if (startedItemBeingRemovedFromCart) {
                    val animation =
                        AnimationUtils.loadAnimation(
                            this@ItemDetailDialog.context,
                            R.anim.being_removed_from_cart_item_detail,
                        ).apply {
                            duration = 150
                        }
                    // On removal to zero, bring buy-now back and hide the stepper only after the
                    // 150 ms animation, so both are never missing at once.
                    binding.buyNowButton.visibility = View.VISIBLE
                    binding.buyNowButton.startAnimation(animation)
                    binding.buyNowButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.quickAddContainer.visibility = View.INVISIBLE
                        binding.buyNowButton.isEnabled = true
                    }, 150L)
                } else {
                    // For any other change, show buy-now only when nothing is in the cart, and the
                    // stepper only when something is.
                    visibility =
                        if (isAnyInCart) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    quickAddContainer.visibility = if (isAnyInCart) View.VISIBLE else View.INVISIBLE
                }
            }

            with(decrementButton) {
                cardElevation =
                    (
                        if (canDecrement) {
                            dp(2)
                        } else {
                            dp(0)
                        }
                    ).toFloat()
                setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (canDecrement) R.color.green10 else R.color.coolGrey10,
                    ),
                )
            }
            with(decrementImageView) {
                setColorFilter(
                    ContextCompat.getColor(
                        context,
                        if (canDecrement) R.color.green3 else R.color.coolGrey8,
                    ),
                )
            }

            with(stockMsgTextView) {
                text =
                    if (isInStock) {
                        getString(
                            R.string.sirf_itney_dastyab,
                            availableStock,
                        )
                    } else {
                        getString(R.string.out_of_stock, availableStock)
                    }

                // The stock message stays hidden while stock exceeds the cart quantity. It shows
                // when the cart reaches stock or the item is out of stock. For example, stock 5
                // with cart 5 shows it.
                if (isInStock && cartQuantity < availableStock) {
                    animateHide()
                } else {
                    animateShow()
                }
            }
        }
    }

    /**
     * The image click listener is attached only after the image loads, so the gallery cannot open
     * over an image that failed to load.
     */
    private fun onImageLoaded() {
        if (viewModel.shouldShowPlaceholder()) {
            binding.zoomPlaceholderContainer.toggleFade()
        }
        binding.skuImageView.setOnClickListener {
            analytics.logItemDetailImageClicked(args.source, args.sku.id)
            if (viewModel.isSkuImageClickEnabled()) showImageGallery()
        }
    }

    /**
     * Handles three cases in order. First, a quantity above snapToMaxQuantityThreshold opens a
     * prompt whose confirm action sets the quantity to maxStock. Second, a quantity of exactly 1
     * is a removal and vibrates up front. Otherwise it is a normal one-step decrement.
     */
    private fun onDecrementClicked() {
        if (args.sku.inStock() &&
            viewModel.quantityFlow.value > args.sku.snapToMaxQuantityThreshold
        ) {
            analytics.logItemDetailDecrementInsufficient(
                args.source,
                args.sku.id,
            )
            showSelection(
                getString(
                    R.string.sirf_itney_dastyab,
                    viewModel.maxStockFlow.value,
                ),
                getString(
                    R.string.tokri_men_itna_stock_karein,
                    viewModel.maxStockFlow.value,
                ),
                getString(R.string.tabdeel_karein),
                getString(R.string.go_back),
            ) {
                analytics.logItemDetailDecrementInsufficientAttempt(
                    args.source,
                    args.sku.id,
                )
                viewModel.updateQuantity(viewModel.maxStockFlow.value)
            }
        } else if (args.sku.inStock() && viewModel.quantityFlow.value == 1L) {
            VibrationHelper.vibrateEffect(requireContext())
            analytics.logItemDetailRemove(args.source, args.sku.id)
            decrementQuantity {
                // nothing
            }
        } else {
            analytics.logItemDetailDecrement(args.source, args.sku.id)
            decrementQuantity {
                VibrationHelper.vibrateEffect(requireContext())
            }
        }
    }

    /**
     * At or above max stock, no step is taken; the pattern vibration and the flashing stock
     * message stand in for it.
     */
    private fun onIncrementClicked() {
        val currentQuantity = viewModel.quantityFlow.value
        if (currentQuantity >= viewModel.maxStockFlow.value) {
            VibrationHelper.vibrateEffect(
                requireContext(),
                VibrationPattern.PATTERN,
            )
            binding.stockMsgTextView.flash()
            analytics.logItemDetailIncrementAfterMaxQuantity(args.source, args.sku.id)
        } else {
            analytics.logItemDetailIncrement(args.source, args.sku.id)
            incrementQuantity {
                VibrationHelper.vibrateEffect(requireContext())
            }
        }
    }

    /**
     * A null price is treated as 0. The value is narrowed to Int because ValueAnimator.ofInt takes
     * Int.
     */
    private fun updatePrice(price: Long?) {
        val newPrice = (price ?: 0L).toInt()
        val oldPrice = displayedPrice
        displayedPrice = newPrice

        checkPriceAndDiscountDisplay(viewModel.quantityFlow.value)

        // Animate from the previous value once one has been shown
        if (oldPrice != 0) {
            ValueAnimator.ofInt(oldPrice, newPrice).apply {
                duration = 150
                addUpdateListener { animation ->
                    val animatedValue = (animation.animatedValue as Int).toLong()
                    binding.priceValueTextView.setPriceText(animatedValue)
                }
            }.start()
        } else {
            binding.priceValueTextView.setPriceText(price ?: 0L)
        }
    }

    /**
     * Bumps the view model's placeholder counter each time the gallery opens, then shows the sku's
     * single resolved image URL in a zoomable gallery anchored on the sheet's image view.
     */
    private fun showImageGallery() {
        viewModel.incrementPlaceholderCounter()

        val builder =
            ImageGallery.Builder(
                context = requireContext(),
                data = listOf(args.sku.getImageResolvedUrl(requireContext())),
                imageLoader = { imageView, url ->
                    ImageLoader.load(requireContext(), url, imageView)
                },
            )

        val imageZoomView =
            ImageZoomView(requireContext()).apply {
                configure(
                    buttonText = args.sku.longName,
                    onLeftButtonClicked = {
                        analytics.logItemDetailExpandedImageClosedWithBackButton(
                            args.source,
                            args.sku.id,
                        )
                        imageGallery?.close()
                    },
                )
            }
        // Kept in a field so the zoom view's button callback, built before this assignment, can
        // close it later.
        imageGallery =
            builder
                .attach(imageZoomView)
                .into(binding.skuImageView.imageView)
                .show()
    }

    /**
     * Picks colours and elevation from stock at bind time. A click adds one unit when in stock and
     * the quantity is within max stock; otherwise it vibrates and flashes the stock message.
     */
    private fun bindBuyNowButton(
        sku: Sku,
        textView: TextView,
        cardView: CardView,
    ) {
        val context = requireContext()
        val (textColor, elevation, bgColor) =
            if (sku.inStock()) {
                Triple(R.color.lightForeground, 2, R.color.green4)
            } else {
                Triple(R.color.coolGrey6, 0, R.color.coolGrey10)
            }

        cardView.run {
            cardElevation = elevation.dpToPx(context).toFloat()
            textView.setTextColor(ContextCompat.getColor(context, textColor))
            setCardBackgroundColor(ContextCompat.getColor(context, bgColor))
            setOnClickListener {
                if (sku.inStock() &&
                    viewModel.quantityFlow.value <=
                    viewModel.maxStockFlow.value
                ) {
                    analytics.logItemDetailAddToCart(args.source, sku.id)
                    incrementQuantity {
                        VibrationHelper.vibrateEffect(
                            requireContext(),
                            VibrationPattern.DOUBLE_SHOT,
                        )
                    }
                } else {
                    VibrationHelper.vibrateEffect(
                        requireContext(),
                        VibrationPattern.DOUBLE_SHOT,
                    )
                    analytics.logItemDetailAddToCartInsufficient(args.source, sku.id)
                    binding.stockMsgTextView.flash()
                }
            }
        }
    }

    /**
     * Undoes what animateBuyNowCollapse and the removal animation leave behind. Buy-now goes back
     * to full width and each stepper card to 48 dp, and any running view animation is cleared.
     */
    private fun resetButtonAnimations() {
        binding.buyNowButton.run {
            clearAnimation()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            requestLayout()
        }
        binding.decrementButton.run {
            clearAnimation()
            layoutParams.width = dp(48)
            requestLayout()
        }
        binding.incrementButton.run {
            clearAnimation()
            layoutParams.width = dp(48)
            requestLayout()
        }
    }

    /**
     * Grows the increment card from the buy-now button's width down to its own width, which makes
     * buy-now look like it shrinks into the stepper. Buy-now is hidden at the end.
     */
    private fun animateBuyNowCollapse(durationMillis: Long) {
        val incrementContainerAnimation =
            ViewWidthAnimation(
                targetView = binding.incrementButton,
                fromWidth = binding.buyNowButton.width,
                toWidth = binding.incrementButton.width,
            ).apply {
                duration = durationMillis
            }

        binding.incrementButton.startAnimation(incrementContainerAnimation)

        // The listener is added after startAnimation, but the animation only runs on later frames,
        // so onAnimationEnd is still delivered.
        incrementContainerAnimation.apply {
            duration = durationMillis
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // nothing
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        binding.buyNowButton.visibility = View.INVISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        // nothing
                    }
                },
            )
        }
    }

    private fun dismissAfterAction() {
        dismiss()
        analytics.logScreenViewWithPath("ItemDetailDialog", args.source)
    }

    override fun onDismiss() {
        analytics.logScreenViewWithPath("ItemDetailDialog", args.source)
    }

    /**
     * Implements press-and-hold stepping. ACTION_DOWN starts a timed Observable that steps the
     * quantity without saving. ACTION_UP or ACTION_CANCEL stops it, logs the hold and saves once.
     * A tap shorter than the first 400 ms delay produces no step, and its click goes to the click
     * listeners.
     */
    private fun onButtonTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        var interval = 400L
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                quantityAtTouchDown = viewModel.quantityFlow.value

                // A hold is already stepping, so consume this press instead of starting a second
                // stream.
                if (disposable != null && disposable?.isDisposed != true) {
                    return true
                }
                getStepperImage(view).setBackgroundMode()
                // Incrementing counts from the current quantity toward maxStock. Decrementing
                // counts from selectedQuantity + 1 up to the current quantity.
                val rangeStart =
                    if (isIncrementView(view)) {
                        viewModel.quantityFlow.value
                    } else {
                        viewModel.selectedQuantity + 1
                    }
                val rangeEnd =
                    if (isIncrementView(view)) {
                        args.sku.maxStock
                    } else {
                        viewModel.quantityFlow.value
                    }
                // Observable.range emits rangeEnd.toInt() consecutive values starting at
                // rangeStart. subscribe ignores the values, so only the number of emissions
                // matters.
                disposable =
                    Observable
                        .range(
                            rangeStart.toInt(),
                            rangeEnd.toInt(),
                        )
                        // Emit each value one interval after the one before, speeding up while
                        // held
                        .concatMap {
                            // interval is captured by reference and changes after each step is
                            // built. The delays go 400, 160, 140, 120, 100, and then stay at 100,
                            // because 100 is not greater than 100.
                            val step = Observable.just(it).delay(interval, TimeUnit.MILLISECONDS)
                            if (interval == 400L) {
                                interval = 160
                            } else if (interval > 100) {
                                interval -= 20
                            }
                            step
                        }
                        // Limit the number of steps
                        .take(
                            maxOf(
                                viewModel.selectedQuantity + 1,
                                rangeEnd - rangeStart,
                            ),
                        )
                        // Observe on the main thread
                        .observeOn(AndroidSchedulers.mainThread())
                        // Step the quantity once per emission
                        .subscribe {
                            if (isIncrementView(view)) {
                                incrementQuantity(saveChange = false) {
                                    // When a step reaches max stock, it vibrates with the pattern
                                    // and flashes the stock message to show the limit was hit.
                                    val isLastIncrement = viewModel.quantityFlow.value == viewModel.maxStockFlow.value
                                    VibrationHelper.vibrateEffect(
                                        requireContext(),
                                        if (isLastIncrement) {
                                            VibrationPattern.PATTERN
                                        } else {
                                            VibrationPattern.SINGLE_SHOT
                                        },
                                    )
                                    if (isLastIncrement) {
                                        binding.stockMsgTextView.flash()
                                    }
                                }
                            } else {
                                decrementQuantity(saveChange = false) {
                                    VibrationHelper.vibrateEffect(requireContext())
                                }
                                VibrationHelper.vibrateEffect(requireContext())
                            }
                        }
                // Returning false lets the view's own touch handling keep receiving the gesture,
                // so its click can still fire on a short tap.
                false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                interval = 400L
                val holdDuration =
                    System.currentTimeMillis() - touchDownTime
                // 400 ms matches the first step's delay, so a press counts as held roughly when at
                // least one step could have fired.
                val wasHeld = holdDuration > 400L
                touchDownTime = 0L

                if (wasHeld) {
                    if (isIncrementView(view)) {
                        analytics.logItemDetailIncrementHold(
                            args.source,
                            args.sku.id,
                            quantityAtTouchDown,
                            viewModel.quantityFlow.value,
                            holdDuration,
                        )
                    } else {
                        analytics.logItemDetailDecrementHold(
                            args.source,
                            args.sku.id,
                            quantityAtTouchDown,
                            viewModel.quantityFlow.value,
                            holdDuration,
                        )
                    }
                }

                // The icon goes back to its normal background, made transparent only after a hold.
                getStepperImage(view).setBackgroundMode(
                    transparent = wasHeld,
                )
                // The stream is stopped before saving, so no further unsaved step can slip in
                // after the save.
                disposable?.dispose()
                viewModel.saveCartQuantity()
                // Returning true after a hold consumes ACTION_UP, which stops the click listener
                // from adding one more step on top of the held steps.
                wasHeld
            }

            else -> false
        }
    }

    /**
     * Compares ids, so any view other than incrementContainer is treated as the decrement side.
     */
    private fun isIncrementView(view: View): Boolean = view.id == binding.incrementContainer.id

    private fun getStepperImage(view: View): View =
        if (isIncrementView(view)) {
            binding.incrementImageView
        } else {
            binding.decrementImageView
        }

    /**
     * onChange runs only when the quantity changed, which happens only while the new value is at
     * most maxStock. The save runs whenever saveChange is true, even if nothing changed.
     */
    private fun incrementQuantity(
        saveChange: Boolean = true,
        onChange: () -> Unit,
    ) {
        // Only increment if we're not at max stock
        val newQuantity = viewModel.quantityFlow.value + 1
        if (newQuantity <= viewModel.maxStockFlow.value) {
            viewModel.updateQuantity(newQuantity)
            onChange()
        }
        if (saveChange) {
            viewModel.saveCartQuantity()
        }
    }

    /**
     * An out-of-stock sku jumps straight to 0 instead of stepping down. The floor is
     * selectedQuantity. For example, with selectedQuantity 0, a quantity of 1 goes to 0, but a
     * quantity already at 0 only logs the min-quantity event. Here onChange runs before the
     * update, while incrementQuantity runs it after.
     */
    private fun decrementQuantity(
        saveChange: Boolean = true,
        onChange: () -> Unit,
    ) {
        val newQuantity =
            if (args.sku.inStock()) {
                viewModel.quantityFlow.value - 1
            } else {
                0L
            }
        // Only decrement if we don't go below the selected quantity
        if (newQuantity >= viewModel.selectedQuantity) {
            onChange()
            viewModel.updateQuantity(newQuantity)
        } else {
            analytics.logItemDetailDecrementAfterMinQuantity(
                args.source,
                args.sku.id,
            )
        }
        if (saveChange) {
            viewModel.saveCartQuantity()
        }
    }

    companion object
}
