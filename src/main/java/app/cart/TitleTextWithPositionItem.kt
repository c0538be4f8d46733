package app.cart

import app.items.ListItem
import com.google.gson.annotations.SerializedName

data class TitleTextWithPositionItem(

        @SerializedName(value = "title")
        val title: String,
        @SerializedName(value = "position_label")
        val positionLabel: String
) : BaseListItem(), ListItem {

    override fun isContentSame(item: ListItem): Boolean {
        return true
    }

    override val itemsPerRow: Int
        get() = super.baseItemsPerRow

    override val height: Int
        get() = super.baseHeight

    /**
     * This is the literal 2, not an ItemViewType ordinal, so it does not move when that enum is
     * reordered. It shares its view type with whichever entry has ordinal 2.
     */
    override val itemViewType: Int
        get() = 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleTextWithPositionItem) return false

        if (title != other.title) return false
        if (positionLabel != other.positionLabel) return false

        return true
    }

    /**
     * Hashes both fields that equals compares, keeping equal items' hashes equal.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + positionLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleTextWithPositionHtml(title=$title, positionLabel=$positionLabel)"
    }
}
