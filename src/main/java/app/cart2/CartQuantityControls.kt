/*
 * Binds a quantity label and a pair of plus and minus buttons to a cart quantity that the caller
 * owns, keeping each step between a minimum and a maximum. bind draws the starting state, then
 * sets click listeners. Each click reads the current quantity through the supplied lambda, steps
 * it by one in changeQuantity, and redraws the label, the limit message and the button tints
 * through updateQuantityView. No quantity is stored here, so the caller's onQuantityChanged must
 * update whatever currentCartQuantity reads.
 */
package app.cart2

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braveria.braveria.R
import app.device.fadeIn
import app.ui.animation.hide
import app.ui.animation.show
import app.device.vibrateDefault

// Simple canPlus/canMinus logic
fun isAtMost(quantity: Long, maxQuantity: Long): Boolean = quantity <= maxQuantity

fun isAtLeast(quantity: Long, minQuantity: Long): Boolean = quantity >= minQuantity



/**
 * Adds one only while below stock. With stock 5, 4 gives 5, 5 stays 5, and 7 stays 7, so the
 * result exceeds stock only when the input already did.
 */
fun stepUp(quantity: Long, stock: Long): Long {
    val canPlus = quantity < stock
    return if (canPlus) quantity + 1 else quantity
}

/**
 * Subtracts one only while above minQuantity. With a minimum of 1, 3 gives 2 and 1 stays 1.
 */
fun stepDown(quantity: Long, minQuantity: Long): Long {
    val canMinus = quantity > minQuantity
    return if (canMinus) quantity - 1 else quantity
}

/**
 * Steps the quantity by one, then either stops early or redraws the controls, reports the new
 * value and vibrates. The click handlers pass the maximum cart quantity as stock.
 */
private fun changeQuantity(
    increase: Boolean,
    showLowStockWarn: Boolean,
    cartQuantity: Long,
    minQuantity: Long,
    stock: Long,
    quantityTextView: TextView,
    limitedStockMsgTextView: TextView,
    limitedStockMsgContainer: View,
    increaseCartQuantityButton: ImageButton,
    decreaseCartQuantityButton: ImageButton,
    onQuantityChanged: (Long) -> Unit,
) {
    val newCartQuantity = if (increase) stepUp(cartQuantity, stock) else stepDown(cartQuantity, minQuantity)

    // stepUp never passes stock by itself, so this branch is only reached when the quantity is
    // already above the limit, such as 7 with stock 5. The limit message is refreshed for the old
    // quantity and nothing is reported.
    if (increase && !isAtMost(newCartQuantity, stock)) {
        updateStockMessage(cartQuantity, stock, showLowStockWarn, limitedStockMsgTextView, limitedStockMsgContainer)
        return
    }

    // Likewise, only a quantity already below the minimum reaches this branch, and it returns
    // without any redraw.
    if (!increase && !isAtLeast(newCartQuantity, minQuantity)) {
        return
    }

    // At exactly the limit, the step leaves the quantity unchanged, so the redraw, the callback
    // and the vibration still run with the same value.
    updateQuantityView(
        newCartQuantity, minQuantity, stock, showLowStockWarn,
        quantityTextView, limitedStockMsgTextView, limitedStockMsgContainer,
        increaseCartQuantityButton, decreaseCartQuantityButton
    )

    // The callback runs after the views are redrawn. The vibration uses the increase button's
    // context, even for a decrease.
    onQuantityChanged(newCartQuantity)
    increaseCartQuantityButton.context.vibrateDefault()
}

/**
 * Paints the state once from currentCartQuantity, then wires both buttons. Calling bind again
 * replaces the earlier listeners, because each view holds one click listener.
 */
fun bind(
    minCartQuantity: Long,
    maxCartQuantity: Long,
    showLowStockWarning: Boolean,
    quantityTextView: TextView,
    limitedStockMsgTextView: TextView,
    limitedStockMsgContainer: View,
    increaseCartQuantityButton: ImageButton,
    decreaseCartQuantityButton: ImageButton,
    currentCartQuantity: () -> Long,
    onQuantityChanged: (Long) -> Unit
) {
    updateQuantityView(
        currentCartQuantity(), minCartQuantity, maxCartQuantity,
        showLowStockWarning, quantityTextView, limitedStockMsgTextView,
        limitedStockMsgContainer, increaseCartQuantityButton, decreaseCartQuantityButton
    )

    // The quantity lambda is called on every click, not captured here, so each tap starts from the
    // caller's latest value.
    increaseCartQuantityButton.setOnClickListener {
        onIncreaseClicked(
            showLowStockWarning, currentCartQuantity, minCartQuantity,
            maxCartQuantity, quantityTextView, limitedStockMsgTextView,
            limitedStockMsgContainer, increaseCartQuantityButton,
            decreaseCartQuantityButton, onQuantityChanged
        )
    }

    decreaseCartQuantityButton.setOnClickListener {
        onDecreaseClicked(
            showLowStockWarning, currentCartQuantity, minCartQuantity,
            maxCartQuantity, quantityTextView, limitedStockMsgTextView,
            limitedStockMsgContainer, increaseCartQuantityButton,
            decreaseCartQuantityButton, onQuantityChanged
        )
    }
}

private fun onIncreaseClicked(
    showLowStockWarning: Boolean,
    currentCartQuantity: () -> Long,
    minCartQuantity: Long,
    maxCartQuantity: Long,
    quantityTextView: TextView,
    limitedStockMsgTextView: TextView,
    limitedStockMsgContainer: View,
    increaseCartQuantityButton: ImageButton,
    decreaseCartQuantityButton: ImageButton,
    onQuantityChanged: (Long) -> Unit,
) {
    changeQuantity(
        true, showLowStockWarning, currentCartQuantity(),
        minCartQuantity, maxCartQuantity, quantityTextView,
        limitedStockMsgTextView, limitedStockMsgContainer,
        increaseCartQuantityButton, decreaseCartQuantityButton,
        onQuantityChanged
    )
}

private fun onDecreaseClicked(
    showLowStockWarning: Boolean,
    currentCartQuantity: () -> Long,
    minCartQuantity: Long,
    maxCartQuantity: Long,
    quantityTextView: TextView,
    limitedStockMsgTextView: TextView,
    limitedStockMsgContainer: View,
    increaseCartQuantityButton: ImageButton,
    decreaseCartQuantityButton: ImageButton,
    onQuantityChanged: (Long) -> Unit,
) {
    changeQuantity(
        false, showLowStockWarning, currentCartQuantity(),
        minCartQuantity, maxCartQuantity, quantityTextView,
        limitedStockMsgTextView, limitedStockMsgContainer,
        increaseCartQuantityButton, decreaseCartQuantityButton,
        onQuantityChanged
    )
}

/**
 * The label text, the limit message and the button states are all derived from the one
 * cartQuantity passed in.
 */
private fun updateQuantityView(
    cartQuantity: Long,
    minCartQuantity: Long,
    maxCartQuantity: Long,
    showLowStockWarning: Boolean,
    quantityTextView: TextView,
    limitedStockMsgTextView: TextView,
    limitedStockMsgContainer: View,
    increaseCartQuantityButton: ImageButton,
    decreaseCartQuantityButton: ImageButton
) {
    quantityTextView.text = cartQuantity.toString()
    updateStockMessage(cartQuantity, maxCartQuantity, showLowStockWarning, limitedStockMsgTextView, limitedStockMsgContainer)
    updateButtonStates(cartQuantity, minCartQuantity, maxCartQuantity, increaseCartQuantityButton, decreaseCartQuantityButton)
}

private fun updateButtonStates(
    cartQuantity: Long,
    minCartQuantity: Long,
    maxCartQuantity: Long,
    increaseCartQuantityButton: ImageButton,
    decreaseCartQuantityButton: ImageButton
) {
    // Only the decrease button is really disabled, at or below the minimum. The increase button
    // stays clickable at the maximum and is only tinted muted. With min 1, max 5 and quantity 5,
    // decrease is enabled and increase is muted.
    decreaseCartQuantityButton.isEnabled = cartQuantity > minCartQuantity
    increaseCartQuantityButton.setColorFilter(
        ContextCompat.getColor(
            increaseCartQuantityButton.context,
            if (cartQuantity < maxCartQuantity) R.color.colorPrimary else R.color.darkForegroundMuted
        )
    )
    // This tint reads the isEnabled value set just above, so the two statements must keep this
    // order for the tint to match the state.
    decreaseCartQuantityButton.setColorFilter(
        ContextCompat.getColor(
            decreaseCartQuantityButton.context,
            if (!decreaseCartQuantityButton.isEnabled) R.color.darkForegroundMuted else R.color.colorPrimary
        )
    )
}

private fun updateStockMessage(
    cartQuantity: Long,
    maxCartQuantity: Long,
    showLowStockWarning: Boolean,
    limitedStockMsgTextView: TextView,
    limitedStockMsgContainer: View
) {
    // At or above the maximum, the limit is formatted into the message; with low stock the
    // message warns of it. Either way the container and the text are shown, and otherwise hidden.
    if (cartQuantity >= maxCartQuantity) {
        // With a maximum of 5 and a quantity of 5 or more, the number 5 is formatted into the
        // placeholder string.
        limitedStockMsgTextView.text =
            String.format(limitedStockMsgTextView.context.getString(R.string.out_of_stock_placeholder), maxCartQuantity)
        limitedStockMsgContainer.fadeIn(150)
        limitedStockMsgTextView.show()
    } else if (showLowStockWarning) {
        limitedStockMsgTextView.text = limitedStockMsgTextView.context.getString(R.string.low_stock_placeholder)
        limitedStockMsgContainer.fadeIn(150)
        limitedStockMsgTextView.show()
    } else {
        limitedStockMsgContainer.hide()
        limitedStockMsgTextView.hide()
    }
}
