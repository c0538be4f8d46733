/*
 * Declares the operations a cart row exposes: click hooks, name, quantity, price and image
 * setters, and stock-status styling. The Factory companion builds the only implementation shown,
 * CartItemViewHolder. create inflates item_cart_with_quick_add with no parent, and wrap adapts a
 * view that already exists.
 */
package app.cart.adapter

import android.content.Context
import android.view.View
import app.functions.NullaryFunction
import com.braveria.braveria.R

interface CartItemView {

    fun setRemoveClickListener(onClick: NullaryFunction<Int>)

    fun setDecrementClickListener(onClick: NullaryFunction<Int>)

    fun setIncrementClickListener(onClick: NullaryFunction<Int>)

    fun setTextColor(color: Int)

    fun setName(name: String)

    fun setQuantity(quantity: Long)

    fun setPrice(price: Long)

    fun setPriceWithDiscount(price: Long, priceBeforeDiscount: Long)

    fun setImage(url: String)

    fun hideStatusColorBand()

    fun showStatusColorBand()

    fun setStockVisibility(quantity: Int, stock: Int)

    fun getRootView(): View

    fun setDefaultStyle()

    fun updateStockStyle(quantity: Long, stock: Long)

    fun showMaxStock(maxStock: Long)

    fun showAvailable()

    companion object Factory {
        fun create(context: Context): CartItemView {
            return CartItemViewHolder(View.inflate(context, R.layout.item_cart_with_quick_add, null))
        }

        fun wrap(itemView: View): CartItemView {
            return CartItemViewHolder(itemView)
        }
    }
}
