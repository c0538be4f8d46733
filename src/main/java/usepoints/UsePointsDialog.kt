/*
 * Lets the shopper choose whether loyalty coins go toward the selected cart group's price, and
 * shows the resulting figures. When the data is ready, it reads the activity-scoped CartViewModel.
 * It observes the coins state to restyle the two choice cards, and it derives the coins to use and
 * the payable amount from the balance and the price. Each choice animates the totals between the
 * with-coins and without-coins figures, then writes the state and amounts back to the view model.
 * The next button advances to order confirmation only after a choice exists, and every handler and
 * onResume need bindViewModel to have set cartViewModel first.
 */
package usepoints

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.UseCoinsBinding
import app.device.CurrencyUtils
import app.device.NumberFormatter
import app.base.BaseFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braveria.braveria.R
import com.braveria.braveria.main.cart.CartViewModel
import com.braveria.braveria.main.cart.CartViewModel.CheckoutStep
import com.braveria.braveria.main.cart.CartViewModel.CoinsState

class UsePointsDialog : BaseFragment<UseCoinsBinding>() {

    private lateinit var cartViewModel: CartViewModel

    /**
     * Rupee amounts filled by loadCartAmounts. coinsToUse is the balance capped at the price, so
     * payableAmount never goes below zero.
     */
    private var balanceAmount = 0.0
    private var totalPrice = 0.0
    private var coinsToUse = 0.0
    private var payableAmount = 0.0
    private val zeroTotal = 0.0

    /**
     * Resolved once in setupViews and swapped between the two cards by updateCardStyles.
     */
    private var selectedTintColor = 0
    private var selectedIconRes = 0
    private var placeholderIconRes = 0
    private lateinit var noBorderBackground: Drawable
    private lateinit var borderBackground: Drawable
    /**
     * Counts proceed attempts made before any choice, so that every third attempt shows a message
     * instead of blinking.
     */
    private var promptCount = 0
    /**
     * Keeps the most recently started set so clearBindings can cancel it.
     */
    private var totalsAnimator: AnimatorSet? = null

    companion object {
        fun newInstance(): UsePointsDialog = UsePointsDialog()

    }

    override fun trackScreen() {
        analytics.logScreenView("UsePointsDialog")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UseCoinsBinding = UseCoinsBinding.inflate(inflater, container, false)

    override fun setupViews() {

        // The next button stays muted until a choice is made; updateCardStyles then switches it to
        // the accent tint.
        binding.nextButtonContainer.setCardBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.darkForegroundMuted)
        )

        selectedTintColor = ContextCompat.getColor(requireContext(), R.color.colorAccentDark)
        selectedIconRes = R.drawable.ic_selected_icon
        placeholderIconRes = R.drawable.ic_icon_placeholder
        noBorderBackground =
            ContextCompat.getDrawable(requireContext(), R.drawable.checkout_card_no_border)!!
        borderBackground = ContextCompat.getDrawable(requireContext(), R.drawable.checkout_card_border)!!

        // Attach listeners
        binding.run {
            cancelButton.setOnClickListener(::onCancelClick)
            closeButton.setOnClickListener(::onCloseClick)
            nextButton.setOnClickListener(::onCoinsCardClick)
            useBraveriaCoinsButton.setOnClickListener(::onUseCoinsClick)
            notUseBraveriaCoinsButton.setOnClickListener(::onNotUseCoinsClick)
        }
    }

    override fun observeViewModel() {}

    override fun clearBindings() {
        // The figures stop with the view, as the page may close while they still count.
        totalsAnimator?.cancel()
    }

    override fun onDataReady() {
        bindViewModel()
    }

    /**
     * If reading the view model or loading amounts throws, the parent fragment is dismissed as a
     * DialogFragment and the exception is recorded.
     */
    private fun bindViewModel() = try {
        cartViewModel = ViewModelProvider(requireActivity())[CartViewModel::class.java]
        // The observer also receives the current value on attach, so an earlier choice restyles
        // the cards at once.
        cartViewModel.coinsStateLiveData.observe(this) { state -> updateCardStyles(state) }

        loadCartAmounts()
    } catch (e: Exception) {
        (requireParentFragment() as DialogFragment).dismiss()
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    private fun loadCartAmounts() {
        // Without a loyalty response, checkout is closed and every amount stays at zero.
        cartViewModel.getLoyaltyResponse() ?: run {
            close()
            return
        }

        // Example in rupees: a balance of 120 and a price of 80 give coinsToUse 80 and
        // payableAmount 0. A balance of 50 with the same price gives coinsToUse 50 and
        // payableAmount 30.
        balanceAmount = CurrencyUtils.paisaToRupees(cartViewModel.getLoyaltyResponse()!!.balancePaisas)
        totalPrice = CurrencyUtils.roundToTwoDecimals(cartViewModel.selectedCartGroup!!.groupPrice)
        coinsToUse = balanceAmount.coerceAtMost(totalPrice)
        payableAmount = totalPrice - coinsToUse
        // This label shows the coins that would be spent, not the balance left.
        binding.pointsLeftTextView.text = NumberFormatter.formatAmount(coinsToUse)
        // Only with no choice yet do the figures count up from zero: total to the full price,
        // points to the full balance, discount staying at zero. A chosen state is drawn by the
        // apply methods instead.
        if (cartViewModel.coinsStateLiveData.value == CoinsState.UNSELECTED) {
            animateTotals(
                zeroTotal,
                totalPrice,
                zeroTotal,
                balanceAmount, zeroTotal,zeroTotal
            )
        }
    }

    private fun updateCardStyles(state: CoinsState) {
        // An unselected state keeps the muted styling from setupViews.
        if (state == CoinsState.UNSELECTED) return
        binding.nextButtonContainer.setCardBackgroundColor(selectedTintColor)

        binding.run {
            // The chosen card gets the bordered background and the selected icon; the other gets
            // no border and the placeholder.
            notUseBraveriaCoinsButton.background = if (state == CoinsState.USE_COINS) noBorderBackground else borderBackground
            useBraveriaCoinsButton.background = if (state == CoinsState.USE_COINS) borderBackground else noBorderBackground
            useLoyaltyImageView.setImageResource(if (state == CoinsState.USE_COINS) selectedIconRes else placeholderIconRes)
            dontUseLoyaltyImageView.setImageResource(if (state == CoinsState.USE_COINS) placeholderIconRes else selectedIconRes)

            // The chosen card is disabled so a repeat tap does nothing, and the other stays
            // enabled for switching.
            notUseBraveriaCoinsButton.isEnabled = state != CoinsState.NOT_USING_COINS
            useBraveriaCoinsButton.isEnabled = state != CoinsState.USE_COINS
        }
    }

    private fun showBlinkPrompt() {
        // Pre-increment: attempts 1 and 2 blink, attempt 3 shows the message, attempts 4 and 5
        // blink, attempt 6 shows it again, and so on.
        if (++promptCount % 3 == 0) {
            showMessage(R.string.select_if_you_want_to_use_coins)
            return
        }

        val colorAnim =
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(requireContext(), R.color.white),
                ContextCompat.getColor(requireContext(), R.color.colorCoinsPrompt)
            )

        colorAnim.run {
            repeatMode = ValueAnimator.REVERSE
            // With REVERSE, three repeats make four 200 ms passes (white, prompt, white, prompt,
            // white), about 800 ms in all.
            repeatCount = 3
            duration = 200
            addUpdateListener(::applyAnimatedBackground)
            start()
        }
    }

    /**
     * The plain color replaces the card drawables on both buttons.
     */
    private fun applyAnimatedBackground(it: ValueAnimator) {
        binding.run {
            useBraveriaCoinsButton.setBackgroundColor(it.animatedValue as Int)
            notUseBraveriaCoinsButton.setBackgroundColor(it.animatedValue as Int)
        }
    }

    /**
     * Runs three 300 ms count animations together under one interpolator. Total drives
     * totalTextView, coins drives pointsTextView, and amount drives discountTextView.
     */
    private fun animateTotals(
        totalFrom: Double, totalTo: Double,
        coinsFrom: Double, coinsTo: Double,
        amountFrom: Double, amountTo: Double
    ) {
        val totalAnim =
            ValueAnimator.ofFloat(totalFrom.toFloat(), totalTo.toFloat()).apply {
                duration = 300
                addUpdateListener(::updateRemainingText)
            }

        val coinsUsedAnim =
            ValueAnimator.ofFloat(coinsFrom.toFloat(), coinsTo.toFloat()).apply {
                duration = 300
                addUpdateListener(::updateCoinsUsedText)
            }

        val amountAnim =
            ValueAnimator.ofFloat(amountFrom.toFloat(), amountTo.toFloat()).apply {
                duration = 300
                addUpdateListener(::updateAmountText)
            }

        totalsAnimator = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(totalAnim, coinsUsedAnim, amountAnim)
            start()
        }
    }

    /**
     * Despite its name, this writes the total label.
     */
    private fun updateRemainingText(animation: ValueAnimator) {
        binding.totalTextView.text = NumberFormatter.format(animation.animatedValue as Float)
    }

    private fun updateCoinsUsedText(animation: ValueAnimator) {
        binding.pointsTextView.text = NumberFormatter.format(animation.animatedValue as Float)
    }

    private fun updateAmountText(animation: ValueAnimator) {
        binding.discountTextView.text = NumberFormatter.format(animation.animatedValue as Float)
    }

    // ----- Listeners -----
    private fun onCancelClick(view: View) = close()

    private fun onCloseClick(view: View) = close()

    /**
     * Proceeding with no choice logs an invalid attempt and prompts the user instead of advancing.
     */
    private fun onCoinsCardClick(view: View) {
        if (cartViewModel.coinsStateLiveData.value == CoinsState.UNSELECTED) {
            analytics.logUseCoinsInvalidAttempt()
            showBlinkPrompt()
        } else {
            analytics.logPressProceedToCheckout()
            cartViewModel.setCheckoutStep(CheckoutStep.CONFIRM_ORDER)
        }
    }

    private fun onUseCoinsClick(view: View) {
        analytics.logPressUseCoins()
        applyUseCoins()
    }

    private fun onNotUseCoinsClick(view: View) {
        analytics.logPressDontUseCoins()
        applyNotUsingCoins()
    }

    private fun applyUseCoins() {
        val oldState = cartViewModel.coinsStateLiveData.value
        // On a switch to coins, with a balance of 120 and a price of 80: total goes 80 to 0,
        // points go 120 to 40, and discount goes 0 to 80. Reapplying the same state, as from
        // onResume, sets the final texts without animating.
        if (oldState != CoinsState.USE_COINS) {
            animateTotals(
                totalPrice,
                payableAmount,
                balanceAmount,
                balanceAmount - coinsToUse,
                zeroTotal,
                coinsToUse
            )
        } else {
            binding.run {
                pointsTextView.text =
                    NumberFormatter.format((balanceAmount - coinsToUse).toFloat())
                discountTextView.text = NumberFormatter.format(coinsToUse.toFloat())
                totalTextView.text = NumberFormatter.format(payableAmount.toFloat())
            }
        }
        // Set after drawing, since this state change restyles the cards through the observer.
        cartViewModel.setCoinsState(CoinsState.USE_COINS)
        // The spend is stored in paisa, while braveriaCoins holds the whole balance.
        cartViewModel.spendPoints = CurrencyUtils.rupeesToPaisa(coinsToUse)
        cartViewModel.braveriaCoins = cartViewModel.getLoyaltyResponse()!!.balancePaisas
    }

    private fun applyNotUsingCoins() {
        val oldState = cartViewModel.coinsStateLiveData.value
        if (oldState != CoinsState.NOT_USING_COINS) {
            // A positive spendPoints means coins were applied before, so the figures animate back.
            // Otherwise, as when switching from no choice, the full-price figures are written
            // directly.
            if(cartViewModel.spendPoints > 0L){
                animateTotals(
                    payableAmount,
                    totalPrice,
                    balanceAmount - coinsToUse,
                    balanceAmount,
                    coinsToUse,
                    zeroTotal
                )
            }else{
                binding.run {
                    pointsTextView.text =
                        NumberFormatter.format((balanceAmount).toFloat())
                    discountTextView.text = NumberFormatter.format(zeroTotal.toFloat())
                    totalTextView.text = NumberFormatter.format(totalPrice.toFloat())
                }
            }

        } else {
            binding.run {
                pointsTextView.text =
                    NumberFormatter.format((balanceAmount).toFloat())
                discountTextView.text = NumberFormatter.format(zeroTotal.toFloat())
                totalTextView.text = NumberFormatter.format((totalPrice).toFloat())
            }
        }
        cartViewModel.setCoinsState(CoinsState.NOT_USING_COINS)
        // Both amounts are cleared so checkout carries no coin spend.
        cartViewModel.spendPoints = 0L
        cartViewModel.braveriaCoins = 0L
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored choice on return so the figures and the view model amounts match
        // it.
        when (cartViewModel.coinsStateLiveData.value) {
            CoinsState.USE_COINS -> applyUseCoins()
            CoinsState.NOT_USING_COINS -> applyNotUsingCoins()
            else -> {}
        }
    }

    /**
     * Closing goes through the view model's checkout step; nothing is dismissed here.
     */
    fun close() {
        cartViewModel.setCheckoutStep(CheckoutStep.CLOSE)
        analytics.logPressCrossButton()
    }

}
