/*
 * Binds a Category to a tile that shows its image and name and reports clicks to onClickListener
 * with that Category. useSmallImage is fixed for each holder. When it is set, every bind resizes
 * the tile to a square from the category's height and uses the small image URL.
 */
package app.home2

import android.content.Context
import android.view.View
import app.cart.Category
import app.device.DimenUtils
import app.functions.Listener
import app.items.ListItem
import com.braveria.braveria.R
import com.braveria.braveria.customviews.CategoryImageView

class CategoryViewHolder internal constructor(itemView: View,
                                              context: Context,
                                              private val useSmallImage: Boolean,
                                              private val onClickListener: Listener<in ListItem, Unit>) : BaseViewHolder<Category>(itemView, context) {
    private val categoryImage: CategoryImageView = itemView.findViewById(R.id.categoryImageView)!!
    override fun onBind(data: Category) {
        if (useSmallImage) {
            // A height of -1 means no size was given, so 75 dp is used. Any other value is read as
            // dp, for example 60 becomes dpToPx(60) for both sides.
            val size = DimenUtils.dpToPx(if (data.height != -1) data.height else 75, context)
            val layoutParams = itemView.layoutParams
            layoutParams.width = size
            layoutParams.height = size
            itemView.layoutParams = layoutParams
            itemView.requestLayout()
        }
        categoryImage.setContent(if (useSmallImage) data.getSmallImageResolvedUrl(context)
        else data.getImageResolvedUrl(context),
                data.name)
        itemView.setOnClickListener { onClickListener.invoke(data) }
    }
}
