/*
 * Base class for responses that carry a status string and optional failure details.
 */
package app.cart

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Status and failure info shared by responses
 */
open class StatusResponse {

  @SerializedName("status")
  var status: String? = null

  @Json(name = "failure_info")
  @SerializedName("failure_info")
  var failureInfo: FailureInfo? = null

  /**
   * Exact, case-sensitive match, so a null or any other status returns false.
   */
  fun isSuccess(): Boolean {
    return "success" == status
  }
}
