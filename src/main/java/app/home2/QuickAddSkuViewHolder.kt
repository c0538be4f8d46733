/*
 * Binds a Sku to a product card whose buy-now button turns into a quantity stepper, and animates
 * stock, price and quantity changes. onBind clears leftover animations through onStateChanged,
 * fills the fixed fields, then calls bindSku, which compares the sku's recorded previous quantity
 * with its current one to choose an add, remove or steady-state transition. Pressing and holding a
 * stepper target starts a coroutine on the main thread that changes cartQuantity step by step and
 * rebinds after each step. On release, handleStepperTouch copies the shown quantity back into the
 * sku, logs the hold and reports the change, while shorter taps go to the plain click listeners.
 */
package app.home2

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.databinding.QuickAddSkuBinding
import app.device.DimenUtils
import app.device.VibrationHelper
import app.device.VibrationPattern
import app.items.ListItem
import app.ui.animation.dp
import app.ui.animation.fadeIn
import app.ui.animation.fadeOutAndHide
import app.ui.animation.flash
import app.ui.animation.setBackgroundMode
import app.ui.animation.setHighlight
import app.ui.animation.setPriceText
import analytics.EventLogger
import com.braveria.braveria.R
import com.braveria.braveria.model.networklayer.v2.Sku
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickAddSkuViewHolder(
    itemView: View,
    context: Context,
    private val path: String,
    fullWidth: Boolean,
    vararg onClickListener: (ListItem) -> Unit
) : BaseViewHolder<Sku>(itemView, context) {

    private val analytics: EventLogger = EventLogger.getInstance(context)

    private val binding: QuickAddSkuBinding = QuickAddSkuBinding.bind(itemView)

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Callbacks are read by position from index 1 to 5, so at least six must be passed and the
     * first is never read; a shorter vararg throws when the holder is built.
     */
    private val onItemClick: (ListItem) -> Unit = onClickListener[1]
    private val onBuyNowClick: (ListItem) -> Unit = onClickListener[2]
    private val onIncrementClick: (ListItem) -> Unit = onClickListener[3]
    private val onDecrementClick: (ListItem) -> Unit = onClickListener[4]
    private val onQuantityChanged: (ListItem) -> Unit = onClickListener[5]

    init {
        // Narrow card: 44% of the screen width and a single-line product name
        if (fullWidth) {
            // With fullWidth set, the card is sized to a share of the screen, e.g. 0.44 × 1080 px
            // = 475.2, which toInt truncates to 475 px.
            val ratio = 0.44
            val width = ratio * DimenUtils.screenWidth(context)
            val params = itemView.layoutParams
            params.width = width.toInt()
            binding.root.layoutParams = params
            binding.root.requestLayout()
            binding.productNameTextView.maxLines = 1
        }
    }

    private fun toPx(dp: Int, context: Context): Int {
        // Rounds rather than truncates, e.g. 2 dp at density 2.75 gives 5.5, which becomes 6 px.
        return Math.round(dp * context.resources.displayMetrics.density)
    }

    private fun bindSku(sku: Sku) {
        // The chosen string is formatted with maxStock as its argument.
        val stockMessage = context.getString(
            when {
                sku.inStock() -> R.string.itney_dastyab
                else -> R.string.out_of_stock
            },
            sku.maxStock
        )
        val prevSkuCartQuantity = sku.previousCartQuantity
        // Clearing the recorded previous quantity makes each add, remove or grow animation run
        // once; a later bind without a new value falls through to the steady-state branch.
        sku.previousCartQuantity = null

        binding.stockMsgTextView.text = stockMessage
        if (sku.flashStockMessage) {
            binding.stockMsgTextView.flash()
        }

        // This must run before the quantity text is updated below, because the price update reads
        // the old quantity still on screen to decide whether the price changed.
        updatePriceDisplayAndAnimateChange(sku)

        binding.quantityTextView.text = sku.cartQuantity.toString()

        // Plays the quantity animation only when the quantity grew, e.g. 2 to 3 but not 3 to 2 or
        // an unknown previous value.
        prevSkuCartQuantity?.takeIf { it < sku.cartQuantity }?.also {
            val animation =
                AnimationUtils.loadAnimation(context, R.anim.change_cart_quantity)
            binding.quantityTextView.startAnimation(animation)
        }
        // At or over stock the increment icon, background and elevation all switch to a flat grey
        // look.
        binding.incrementImageView.setColorFilter(
            ContextCompat.getColor(
                context,
                if (sku.maxOrOverStocked) R.color.coolGrey8
                else R.color.green3
            )
        )
        binding.incrementButton.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (sku.maxOrOverStocked) R.color.coolGrey10
                else R.color.green10
            )
        )

        binding.incrementButton.cardElevation = toPx(
            if (sku.maxOrOverStocked) 0 else 2,
            context
        ).toFloat()
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        if (sku.outOfStock || sku.maxOrOverStocked) {
            // Fades are started only when the visibility actually changes, so repeated binds in
            // the same state do not replay them.
            if (binding.stockMsgTextView.visibility != View.VISIBLE) {
                binding.stockMsgTextView.startAnimation(fadeInAnimation)
                binding.stockMsgTextView.visibility = View.VISIBLE
            }
        } else {
            if (binding.stockMsgTextView.visibility == View.VISIBLE) {
                binding.stockMsgTextView.startAnimation(fadeOutAnimation)
                binding.stockMsgTextView.visibility = View.INVISIBLE
            }
        }
        // Only the steps 0 to 1 and any count to 0 animate; a jump such as 0 to 2 uses the plain
        // inCart branch below.
        val justAdded = prevSkuCartQuantity != null && prevSkuCartQuantity == 0L && sku.cartQuantity == 1L
        val wasRemoved = prevSkuCartQuantity != null && prevSkuCartQuantity >= 1L && sku.cartQuantity == 0L

        if (justAdded) {
            binding.stepperLayout.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R.anim.buy_now_added).apply {
                duration = 150 // mSeconds
            }
            binding.buyNowCardView.startAnimation(animation)
            // The buy-now card is disabled for the 150 ms animation, and the posted task enables
            // and hides it once the animation has had time to finish.
            binding.buyNowCardView.isEnabled = false
            Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                binding.buyNowCardView.isEnabled = true
                binding.buyNowCardView.visibility = View.INVISIBLE
            }, 150L)
            animateIncrementButton(150L)
        } else if (wasRemoved) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.being_removed_from_cart).apply {
                duration = 150 // mSeconds
            }
            binding.buyNowCardView.visibility = View.VISIBLE
            binding.stepperLayout.visibility = View.VISIBLE
            binding.buyNowCardView.startAnimation(animation)
            binding.buyNowCardView.isEnabled = false
            animateDecrementButton(150L)
            // The stepper stays visible while the buy-now card animates back in, and is hidden
            // only after the same 150 ms.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.buyNowCardView.visibility = View.VISIBLE
                binding.stepperLayout.visibility = View.INVISIBLE
                binding.buyNowCardView.isEnabled = true
            }, 150L)
        } else {
            if (sku.inCart) {
                binding.stepperLayout.visibility = View.VISIBLE
                binding.buyNowCardView.visibility = View.INVISIBLE
            } else {
                binding.buyNowCardView.visibility = View.VISIBLE
                binding.stepperLayout.visibility = View.INVISIBLE
            }
        }
    }

    private fun getStepperImage(view: View): View {
        // Maps a touch target to the icon drawn inside it; any other view throws.
        return when (view.id) {
            binding.incrementTarget.id -> binding.incrementImageView
            binding.decrementTarget.id -> binding.decrementImageView
            else -> throw NotImplementedError("Not handled")
        }
    }

    private fun bindBuyNowButton(
        sku: Sku,
        buyNowTextView: TextView,
        buyNowCardView: CardView
    ) {
        val inStock = sku.inStock()
        val textRes: Int
        val colorId: Int
        val textColor: Int
        val elevation: Int
        // In-stock is checked first, so a subscription only matters for out-of-stock items, where
        // it picks a flat grey "subscribed" state or a raised "get notified" button.
        if (inStock) {
            textRes = R.string.tokri_men_dalein
            colorId = R.color.green4
            textColor = R.color.lightForeground
            elevation = 2
        } else if (sku.subscribed()) {
            textRes = R.string.subscribed_for_notification
            colorId = R.color.coolGrey10
            textColor = R.color.coolGrey6
            elevation = 0
        } else {
            textRes = R.string.get_notified
            colorId = R.color.green10
            textColor = R.color.green4
            elevation = 2
        }
        buyNowTextView.text = context.getString(textRes)
        buyNowCardView.cardElevation = toPx(elevation, context).toFloat()
        buyNowTextView.setTextColor(ContextCompat.getColor(context, textColor))
        buyNowCardView.setCardBackgroundColor(ContextCompat.getColor(context, colorId))
    }

    /**
     * Set on ACTION_DOWN and read on release to measure how long the stepper was held.
     */
    private var touchDownTime = 0L
    private var lastQuantity = 0L

    /**
     * Holds the single running hold-to-repeat coroutine; it is cancelled on release or ends itself
     * by cancelling.
     */
    private var repeatJob: Job? = null

    private fun handleStepperTouch(view: View, event: MotionEvent, sku: Sku): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis()
            lastQuantity = sku.cartQuantity
            // A second press while a repeat job is still running is consumed without starting
            // another job.
            if (repeatJob?.isCancelled == false) return true
            getStepperImage(view).setHighlight()
            repeatJob = startRepeatJob(view, sku)
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            val holdTime = System.currentTimeMillis() - touchDownTime
            // Holds longer than 400 ms count as long presses, matching the repeat job's first
            // delay, e.g. 250 ms is a tap and 900 ms a hold.
            val hasBeenHeld = holdTime > 400

            touchDownTime = 0
            val prevQuantity = lastQuantity
            // The repeat job only updates the text view and the sku through bindSku, so the shown
            // number is taken as the final quantity.
            val newQuantity = binding.quantityTextView.text.toString().toLong()
            sku.cartQuantity = newQuantity
            lastQuantity = newQuantity
            repeatJob?.let { if (!it.isCancelled) it.cancel() }

            // A long press changed the quantity through the repeat job
            if (hasBeenHeld) {
                if (view.id == binding.incrementTarget.id) {
                    analytics.logItemCardIncrementHold(path, sku.id, prevQuantity, newQuantity, holdTime)
                } else {
                    analytics.logItemCardDecrementHold(path, sku.id, prevQuantity, newQuantity, holdTime)
                }
                onQuantityChanged(sku)
            }
            getStepperImage(view).setBackgroundMode(hasBeenHeld)
            // Returning true consumes the release, so the view's click listener does not also fire
            // after a hold; a short tap returns false and is handled as a single click.
            return hasBeenHeld
        }
        // Other actions, including ACTION_MOVE, are passed on unconsumed.
        return false
    }

    private fun animateDecrementButton(duration: Long) {
        // Built with the decrement button's own width and the buy-now card's width, the reverse
        // order of the increment animation below.
        val anim = ViewWidthAnimation(
            binding.decrementButton,
            binding.decrementButton.width,
            binding.buyNowCardView.width
        )
        anim.duration = duration
        binding.decrementButton.startAnimation(anim)
    }

    private fun animateIncrementButton(duration: Long) {
        val anim = ViewWidthAnimation(
            binding.incrementButton,
            binding.buyNowCardView.width,
            binding.incrementButton.width
        )
        anim.duration = duration
        binding.incrementButton.startAnimation(anim)
    }

    // Waits 400 ms, then repeats every 160 ms, speeding up by 20 ms per step down to 100 ms
    private fun startRepeatJob(view: View, sku: Sku): Job {
        // The first step waits 400 ms; the next delays are 160, 140, 120 and then 100 ms for every
        // later step.
        var deltaDelay = 400L
        return scope.launch {
            if (!isActive) return@launch
            delay(deltaDelay)
            while (true) {
                when {
                    deltaDelay == 400L -> deltaDelay = 160L
                    deltaDelay > 100 -> deltaDelay -= 20L
                }
                // Stepping goes on only while canIncrement or canDecrement allows it; otherwise
                // the job cancels itself, leaving it cancelled so the next press can start a new
                // one.
                if (view.id == binding.incrementTarget.id && sku.canIncrement) {
                    sku.cartQuantity++
                    if(sku.cartQuantity == sku.maxStock){
                        // Reaching maxStock makes the next bindSku flash the stock message, and
                        // this step vibrates with a pattern instead of a single shot.
                        sku.flashStockMessage = true
                    }
                    // The job runs on the main thread, so a release never lands in the middle of a
                    // step.
                    withContext(Dispatchers.Main) {
                        bindSku(sku)
                        val vibrationPattern =
                            if (sku.cartQuantity == sku.maxStock) VibrationPattern.PATTERN else VibrationPattern.SINGLE_SHOT
                        VibrationHelper.vibrateEffect(context, vibrationPattern)
                    }
                } else if (view.id == binding.decrementTarget.id && sku.canDecrement) {
                    sku.cartQuantity--
                    withContext(Dispatchers.Main) {
                        bindSku(sku)
                        VibrationHelper.vibrateOnce(context)
                    }
                } else {
                    this.cancel()
                }
                // Checked after each step so a release during the step stops the loop before the
                // next delay.
                if (!isActive) return@launch
                delay(deltaDelay)
            }
        }
    }

    /**
     * Update price display with animation if price is changing
     * Animates price transition when quantity changes
     */
    private fun updatePriceDisplayAndAnimateChange(sku: Sku) {
        // Get the displayed quantity from text field
        val displayedQuantityText = binding.quantityTextView.text.toString()
        // On the very first bind the text is empty, so the sku's own quantity is used and no price
        // animation runs.
        val displayedQuantity = if (displayedQuantityText.isNotEmpty()) {
            displayedQuantityText.toLong()
        } else {
            sku.cartQuantity
        }

        // Get current and displayed prices based on current and displayed quantities
        val currentApplicableSlab = sku.discount?.findApplicableDiscountForQuantity(sku.cartQuantity)
        val currentPricePaisas = currentApplicableSlab?.pricePaisas ?: sku.pricePaisas

        val displayedApplicableSlab = if (displayedQuantity == sku.cartQuantity) {
            // No change yet, use current
            currentApplicableSlab
        } else {
            // Quantity changed, find the displayed quantity's slab
            sku.discount?.findApplicableDiscountForQuantity(displayedQuantity)
        }
        val displayedPricePaisas = displayedApplicableSlab?.pricePaisas ?: sku.pricePaisas

        // Animate only if price is actually changing
        if (currentPricePaisas != displayedPricePaisas) {
            // Smooth transition from the displayed price to the current one
            val priceAnimator = ValueAnimator.ofFloat(
                (displayedPricePaisas / 100f),
                (currentPricePaisas / 100f)
            ).apply {
                duration = 200L
                addUpdateListener { animator ->
                    val animatedValue = animator.animatedValue as Float
                    // The value is carried in rupees as a float and each frame is multiplied by
                    // 100 and truncated back to paisas.
                    val priceInPaisas = (animatedValue * 100).toLong()
                    binding.priceTextView.setPriceText(priceInPaisas)
                }
            }
            priceAnimator.start()
        } else {
            // Price not changing, just set it normally
            binding.priceTextView.setPriceText(currentPricePaisas)
        }

        // Always update strikethrough price (it doesn't change with quantity)
        binding.originalPriceTextView.apply {
            paint.isStrikeThruText = true
            setPriceText(sku.pricePaisas)
            // The struck-through base price shows only when a discount actually lowers the current
            // price.
            if (sku.hasDiscounts() && currentPricePaisas != sku.pricePaisas) {
                fadeIn()
            } else {
                fadeOutAndHide()
            }
        }
    }

    override fun onStateChanged() {
        super.onStateChanged()
        binding.apply {
            // End any going animations, if present
            stockMsgTextView.clearAnimation()

            // onBind calls this first, so every bind starts with animations cleared, the buy-now
            // card matching its parent and each stepper button 36 dp wide, whatever widths the
            // width animations left behind.
            buyNowCardView.requestLayout()
            buyNowCardView.clearAnimation()
            buyNowCardView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            buyNowCardView.requestLayout()

            decrementButton.clearAnimation()
            decrementButton.layoutParams.width = 36.dp
            decrementButton.requestLayout()

            incrementButton.clearAnimation()
            incrementButton.layoutParams.width = 36.dp
            incrementButton.requestLayout()
        }
    }


    override fun onBind(data: Sku) {
        onStateChanged()
        binding.apply {
            productNameTextView.text = data.shortName
            productImageView.loadImage(data.getImageResolvedUrl(context))
            if (data.hasDiscounts())  {
                discountBadge.visibility = View.VISIBLE
                discountLabel.text = data.discount?.label
            } else {
                discountBadge.visibility = View.GONE
            }
            bindBuyNowButton(data, buyNowTextView, buyNowCardView)
        }
        bindSku(data)
        binding.apply {
            // All listeners capture this bind's Sku, so the touch handler and the repeat job
            // change that same object.
            itemContainer.setOnClickListener { onItemClick(data) }
            buyNowCardView.setOnClickListener { onBuyNowClick(data) }
            incrementTarget.setOnClickListener { onIncrementClick(data) }
            decrementTarget.setOnClickListener { onDecrementClick(data) }
            // Each target gets both a click and a touch listener, and handleStepperTouch's return
            // value decides whether the click fires.
            incrementTarget.setOnTouchListener { v, event -> handleStepperTouch(v, event, data) }
            decrementTarget.setOnTouchListener { v, event -> handleStepperTouch(v, event, data) }
        }
    }


    companion object {

    }
}
