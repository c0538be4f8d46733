/*
 * Single end-of-list row, always content-equal, drawn by the VIEW_TYPE_FOOTER_SPACER branch,
 * height -1.
 */
package app.items

object LoadedFooterItem: ListItem{

    override val id: String = "loaded"
    override val itemViewType = ItemViewType.VIEW_TYPE_FOOTER_SPACER.ordinal
    override val itemsPerRow: Int = 1
    override val sectionId: String = "loaded"
    override val height = -1

    override fun isContentSame(item: ListItem) = true

}
