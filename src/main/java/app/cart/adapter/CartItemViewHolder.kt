/*
 * Implements CartItemView on a view binding, turning each call into text, visibility, colour or
 * card-style changes on the row's widgets. Stock display is split across calls. updateStockStyle
 * greys the plus button and showAvailable makes it green and raised again. showMaxStock only sets
 * the message text, so its visibility depends on setStockVisibility, updateStockStyle or
 * showAvailable.
 */
package app.cart.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.CartItemBinding
import app.device.DimenUtils
import app.functions.NullaryFunction
import app.ui.animation.flashToWhite
import app.ui.animation.setPriceText
import com.braveria.braveria.R

internal class CartItemViewHolder(private val itemView: View) : CartItemView {
    private val binding: CartItemBinding = CartItemBinding.bind(itemView)
    private val context: Context = itemView.context

    /**
     * The Int returned by call() is discarded, and the same holds for the decrement and increment
     * hooks.
     */
    override fun setRemoveClickListener(onClick: NullaryFunction<Int>) {
        binding.removeButton.setOnClickListener { onClick.call() }
    }

    override fun setDecrementClickListener(onClick: NullaryFunction<Int>) {
        binding.minusButtonContainer.setOnClickListener { onClick.call() }
    }

    override fun setIncrementClickListener(onClick: NullaryFunction<Int>) {
        binding.plusButtonContainer.setOnClickListener { onClick.call() }
    }

    override fun setTextColor(color: Int) {
        // Takes the colour int that mutes an out-of-stock row's name and price.
        binding.nameTextView.setTextColor(color)
        binding.priceTextView.setTextColor(color)
    }

    override fun setName(name: String) {
        binding.nameTextView.text = name
    }

    override fun setQuantity(quantity: Long) {
        binding.quantityTextView.text = quantity.toString()
    }

    override fun setPrice(price: Long) {
        // Hides the struck-through old price, so a row last set by setPriceWithDiscount shows only
        // one price.
        binding.priceBeforeDiscountTextView.visibility = View.GONE
        binding.priceTextView.setPriceText(price)
    }

    override fun setPriceWithDiscount(price: Long, priceBeforeDiscount: Long) {
        binding.priceTextView.setPriceText(price)
        binding.priceBeforeDiscountTextView.setPriceText(priceBeforeDiscount)
        binding.priceBeforeDiscountTextView.apply {
            paint.isStrikeThruText = true
            // The old price shows only when it is strictly higher: price 80 with 100 before shows
            // it, but 100 with 100 hides it.
            visibility = if (priceBeforeDiscount > price) View.VISIBLE else View.GONE
        }
    }

    override fun setImage(url: String) {
        binding.skuImageView.loadImage(url)
    }

    override fun hideStatusColorBand() {
        // The band marks a row that is out of stock, past its stock or low on it.
        binding.statusColorBand.visibility = View.GONE
    }

    override fun showStatusColorBand() {
        binding.statusColorBand.visibility = View.VISIBLE
    }

    override fun setStockVisibility(quantity: Int, stock: Int) {
        // Only stock decides visibility here and quantity is unused. INVISIBLE keeps the message's
        // space, so the row height does not change.
        binding.stockMsgTextView.visibility = when (stock) {
            0 -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    override fun getRootView(): View {
        return itemView
    }

    override fun setDefaultStyle() {
        binding.minusButton.setCardBackgroundColor(ContextCompat.getColor(context, R.color.coolGrey10))
        // A zero-dp elevation flattens the card, which goes with the grey background.
        binding.minusButton.cardElevation = DimenUtils.dpToPx(0, context).toFloat()
        binding.decreaseQuantityImageView.setColorFilter(ContextCompat.getColor(context, R.color.coolGrey8))
    }

    override fun updateStockStyle(quantity: Long, stock: Long) {
        // Once quantity reaches stock the message is forced visible, for example at quantity 5
        // with stock 5. Otherwise its visibility is left as it was, while the plus button is
        // greyed in both cases.
        if (quantity >= stock) {
            binding.stockMsgTextView.visibility = View.VISIBLE
        }
        binding.plusButton.setCardBackgroundColor(ContextCompat.getColor(context, R.color.coolGrey10))
        binding.plusButton.cardElevation = DimenUtils.dpToPx(0, context).toFloat()
        binding.increaseQuantityImageView.setColorFilter(ContextCompat.getColor(context, R.color.coolGrey8))
    }

    override fun showMaxStock(maxStock: Long) {
        binding.stockMsgTextView.text = context.getString(
                when {
                    // A positive maxStock picks the count string and zero or a negative value
                    // picks out_of_stock. maxStock is passed as the format argument in either
                    // case.
                    maxStock > 0L -> R.string.sirf_itney_dastyab
                    else -> R.string.out_of_stock
                }, maxStock)
    }

    override fun showAvailable() {
        // Undoes updateStockStyle: it hides the message and gives the plus button a green fill and
        // a 2 dp elevation.
        binding.stockMsgTextView.visibility = View.INVISIBLE
        binding.plusButton.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green10))
        binding.plusButton.cardElevation = DimenUtils.dpToPx(2, context).toFloat()
        binding.increaseQuantityImageView.setColorFilter(ContextCompat.getColor(context, R.color.green4))
    }

    /**
     * This is not part of CartItemView, so callers need the CartItemViewHolder type to flash the
     * message.
     */
    fun styleStockMessage() {
        binding.stockMsgTextView.flashToWhite()
    }
}
