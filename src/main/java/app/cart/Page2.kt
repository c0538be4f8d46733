package app.cart

import w8.c_2

data class Page2(
  @c_2("braveria_page_id")
  val pageId: String,
  @c_2("trail")
  val breadcrumbs: List<Breadcrumb>,
  @c_2("braveria_page_entity")
  val entity: BaseListItem?,
  @c_2("items")
  val items: List<BaseListItem>
) : StatusResponse() {
  /**
   * Status and failure info from StatusResponse are not included in this string.
   */
  override fun toString(): String {
    return "Page(pageId=$pageId, breadcrumbs=$breadcrumbs, entity=$entity, items=$items)"
  }
}
