/*
 * Contract for an adapter row: view type, identity, content comparison, section and sizing.
 */
package app.items

interface ListItem {

    val itemViewType: Int
    val id: String
    fun isContentSame(item: ListItem): Boolean
    val sectionId: String
    val itemsPerRow: Int
    val height: Int
}
