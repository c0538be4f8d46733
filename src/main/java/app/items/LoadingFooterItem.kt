/*
 * Single loading row, content always equal, one per row, drawn by the progress-footer branch.
 */
package app.items

object LoadingFooterItem : ListItem {

    override val id: String = "loading"
    override val itemViewType = ItemViewType.VIEW_TYPE_FOOTER_PROGRESS.ordinal
    override val itemsPerRow: Int = 1
    override val sectionId: String = "loading"
    override val height = -1

    override fun isContentSame(item: ListItem) = true

}
