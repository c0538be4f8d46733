/*
 * Carries a title and a position label parsed from JSON and shows them as a
 * TITLE_TEXT_WITH_POSITION_HTML list row sized by BaseListItem's base values.
 */
package app.cart

import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

data class TitleTextWithPositionItem(

        @Json(name = "title")
        val title: String,
        @Json(name = "position_label")
        val positionLabel: String
) : BaseListItem(), ListItem {

    /**
     * Always true, whatever the argument, even though equals compares both fields.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return true
    }

    override val itemsPerRow: Int
        get() = super.baseItemsPerRow

    override val height: Int
        get() = super.baseHeight

    override val itemViewType: Int
        get() = ItemViewType.TITLE_TEXT_WITH_POSITION_HTML.ordinal

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleTextWithPositionItem) return false

        if (title != other.title) return false
        if (positionLabel != other.positionLabel) return false

        return true
    }

    /**
     * Works out to 31 * title.hashCode() + positionLabel.hashCode(), so swapping the two strings
     * usually gives a different hash.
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
