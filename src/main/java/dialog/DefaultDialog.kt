package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.braveria.braveria.R
import com.braveria.braveria.main.cart.CartViewModel
import com.braveria.braveria.main.cart.CartViewModel.CheckoutStep
import com.braveria.braveria.main.cart.CartViewModel.CoinsState
import usepoints.UsePointsDialog

/**
 * The checkout dialog. It starts checkout afresh (no coin choice, no coins spent) and follows the
 * cart view model's steps: SPEND_POINTS shows the coins page (UsePointsDialog) inside it,
 * CONFIRM_ORDER places the order and closes it, CLOSE closes it.
 */
class DefaultDialog : AppCompatDialogFragment() {

    private lateinit var cartViewModel: CartViewModel

    companion object {
        fun newInstance(): DefaultDialog = DefaultDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_checkout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartViewModel = ViewModelProvider(requireActivity())[CartViewModel::class.java]
        if (savedInstanceState == null) {
            cartViewModel.setCoinsState(CoinsState.UNSELECTED)
            cartViewModel.spendPoints = 0L
            cartViewModel.braveriaCoins = 0L
            // LOADING replaces the step of an earlier checkout, so that step is not acted on again.
            cartViewModel.setCheckoutStep(CheckoutStep.LOADING)
            cartViewModel.checkout()
        }
        cartViewModel.checkoutStateLiveData.observe(viewLifecycleOwner) { onCheckoutStep(it) }
    }

    private fun onCheckoutStep(step: CheckoutStep) {
        when (step) {
            CheckoutStep.SPEND_POINTS -> {
                if (childFragmentManager.findFragmentById(R.id.checkoutContainer) != null) return
                requireView().findViewById<View>(R.id.checkoutProgressBar)!!.visibility = View.GONE
                childFragmentManager.beginTransaction().add(R.id.checkoutContainer, UsePointsDialog.newInstance()).commit()
            }
            CheckoutStep.CONFIRM_ORDER -> {
                cartViewModel.placeOrder()
                dismiss()
            }
            CheckoutStep.CLOSE -> dismiss()
            else -> Unit
        }
    }
}
