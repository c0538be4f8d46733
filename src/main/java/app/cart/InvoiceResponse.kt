/*
 * Moshi reads the encoded_content string into encodedContent, alongside StatusResponse's fields.
 */
package app.cart

import com.squareup.moshi.Json

data class InvoiceResponse(
    @Json(name = "encoded_content") val encodedContent: String
) : StatusResponse()
