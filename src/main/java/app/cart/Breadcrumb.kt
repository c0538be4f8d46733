package app.cart

import w8.c_2

/**
 * Only id is mutable; type and name stay fixed after construction.
 */
data class Breadcrumb(
  @c_2("id")
  var id: String,
  @c_2("type")
  val type: String,
  @c_2("name")
  val name: String
)
