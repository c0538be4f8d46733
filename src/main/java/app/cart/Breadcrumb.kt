/*
 * One trail entry of a page response, mapped from JSON by Moshi.
 */
package app.cart

import com.squareup.moshi.Json

data class Breadcrumb(
  @Json(name = "id")
  var id: String,
  @Json(name = "type")
  val type: String,
  @Json(name = "name")
  val name: String
)
