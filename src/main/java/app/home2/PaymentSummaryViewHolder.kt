/*
 * Binds a DeliveryDetailValue into a totals block: labels and prices, with subtotal and discount
 * rows shown only when coins were spent. The download button passes the bound item to the
 * constructor's click callback. Its text, icon and outline colours signal whether an invoice code
 * is present.
 */
package app.home2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.cart.DeliveryDetailValue
import app.databinding.CartTotalsBinding
import app.items.ListItem
import app.ui.animation.setPriceText
import com.braveria.braveria.R

class PaymentSummaryViewHolder(
        itemView: View,
        context: Context,
        onClickListener: (ListItem) -> Unit
) : BaseViewHolder<DeliveryDetailValue>(
        itemView,
        context) {

    private val onItemClick = onClickListener
    private val binding = CartTotalsBinding.bind(itemView)

    /**
     * The muted and highlight styles set the same three button properties, so each bind fully
     * overrides whatever colour a recycled holder had.
     */
    private fun applyMutedStyle() {
        val color = ContextCompat.getColorStateList(context, R.color.darkForegroundMuted)
        val colorInt = ContextCompat.getColor(context, R.color.darkForegroundMuted)
        binding.downloadButton.setTextColor(colorInt)
        binding.downloadButton.iconTint = color
        binding.downloadButton.strokeColor = color
    }

    private fun applyHighlightStyle() {
        val color = ContextCompat.getColorStateList(context, R.color.green4)
        val colorInt = ContextCompat.getColor(context, R.color.green4)
        binding.downloadButton.setTextColor(colorInt)
        binding.downloadButton.iconTint = color
        binding.downloadButton.strokeColor = color
    }

    override fun onBind(data: DeliveryDetailValue) {
        binding.subtotalContainer.visibility =
                if (data.braveriaCoinsSpent) View.VISIBLE else View.GONE
        binding.discountContainer.visibility =
                if (data.braveriaCoinsSpent) View.VISIBLE else View.GONE

        binding.discountLabelTextView.text = data.discountLabel
        binding.totalLabelTextView.text = data.totalLabel

        binding.subtotalTextView.setPriceText(data.subtotalPaisas)
        binding.discountTextView.setPriceText(data.discountPaisas)
        binding.totalTextView.setPriceText(data.totalPaisas)

        binding.downloadButton.setOnClickListener { onItemClick(data) }

        // A null or empty invoiceCode gives the muted style; the button stays clickable either
        // way.
        if (data.invoiceCode.isNullOrEmpty()) applyMutedStyle()
        else applyHighlightStyle()
    }
}
