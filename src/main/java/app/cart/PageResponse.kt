/*
 * Moshi page payload holding a page id, a breadcrumb trail, an optional entity and its list items,
 * with status fields inherited from StatusResponse.
 */
package app.cart

import com.squareup.moshi.Json

data class PageResponse(
  @Json(name = "braveria_page_id")
  val pageId: String,
  @Json(name = "trail")
  val breadcrumbs: List<Breadcrumb>,
  @Json(name = "braveria_page_entity")
  val entity: BaseListItem?,
  @Json(name = "items")
  val items: List<BaseListItem>
) : StatusResponse() {
  override fun toString(): String {
    return "Page(pageId=$pageId, breadcrumbs=$breadcrumbs, entity=$entity, items=$items)"
  }
}
