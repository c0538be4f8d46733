package app.cart

import w8.c_2

/**
 * Status and failure info shared by responses
 */
open class StatusResponse {

  @c_2("status")
  var status: String? = null

  @c_2("failure_info")
  var failureInfo: FailureInfo? = null

  /**
   * Exact, case-sensitive match; a null or missing status counts as not successful.
   */
  fun isSuccess(): Boolean {
    return "success" == status
  }
}
