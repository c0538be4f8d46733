package app.home2

import android.content.Context
import android.view.View
import app.cart.FooterEndOfResults

/**
 * Holder that binds nothing; used as a spacer item.
 */
class SpacerViewHolder(
        itemView: View,
        context: Context) : BaseViewHolder<FooterEndOfResults>(
        itemView,
        context) {

    /**
     * Binds nothing, so rebinding changes nothing.
     */
    override fun onBind(data: FooterEndOfResults) { }
}
