/*
 * Binds one ordered SKU line: name, image, dispatched and ordered quantities, an optional error
 * message and reorder button, and a price that may show a struck-through original. A shortfall in
 * dispatch is signalled by revealing the ordered count and tinting the dispatched count. The
 * reorder button hands the bound item to the click callback given at construction.
 */
package app.home2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.cart.DeliveryDetailSkuItem
import app.databinding.OrderedItemBinding
import app.items.ListItem
import app.ui.animation.setPriceText
import com.braveria.braveria.R

class OrderItemViewHolder(
        itemView: View,
        context: Context,
        onClickListener: (ListItem) -> Unit
) : BaseViewHolder<DeliveryDetailSkuItem>(
        itemView,
        context) {

    private val onItemClick = onClickListener
    private val binding = OrderedItemBinding.bind(itemView)
    private val flamingoColor = ContextCompat.getColor(context, R.color.flamingo)
    private val blackColor = ContextCompat.getColor(context, R.color.black)

    override fun onBind(data: DeliveryDetailSkuItem) {
        binding.separator.visibility = if (data.dontShowSeparator) View.GONE else View.VISIBLE

        binding.errorMsgTextView.visibility =
                if (data.errorText.isNullOrEmpty()) View.GONE
                else View.VISIBLE

        // The ordered count appears only on a shortfall, e.g. ordered 5 and dispatched 3 shows it
        // and turns the dispatched count flamingo, while 5 and 5 hides it and keeps black.
        binding.orderedQuantityContainer.visibility =
                if (data.orderedQuantity > data.dispatchedQuantity) View.VISIBLE
                else View.GONE

        binding.dispatchedQuantityTextView.setTextColor(
                if (data.orderedQuantity > data.dispatchedQuantity) flamingoColor
                else blackColor)

        binding.reorderButton.visibility = if (data.showReorderButton) View.VISIBLE else View.GONE
        // The listener is replaced on each bind so a recycled holder reports its current item.
        binding.reorderButton.setOnClickListener { onItemClick(data) }

        binding.skuImageView.loadImage(data.resolvedImageUrl(context))
        binding.nameTextView.text = data.name
        binding.errorMsgTextView.text = data.errorText
        binding.dispatchedQuantityTextView.text = data.dispatchedQuantity.toString()
        binding.orderedQuantityTextView.text = data.orderedQuantity.toString()

        val discounted = data.orderedDiscountedPricePaisas
        // The original price is struck through only when a discounted price exists and is lower,
        // e.g. 50000 against 45000 paisas; an equal or higher one shows the base price alone.
        if (discounted != null && discounted < data.orderedPricePaisas) {
            binding.priceBeforeDiscountTextView.visibility = View.VISIBLE
            binding.priceBeforeDiscountTextView.paint.isStrikeThruText = true
            binding.priceBeforeDiscountTextView.setPriceText(data.orderedPricePaisas)
            binding.priceTextView.setPriceText(discounted)
        } else {
            binding.priceBeforeDiscountTextView.visibility = View.GONE
            binding.priceTextView.setPriceText(data.orderedPricePaisas)
        }
    }
}
