package app.cart

import json.JsonFieldName

/**
 * Extends StatusResponse with the invoice as an encoded string from "encoded_content".
 */
data class InvoiceResponse(
    @field:JsonFieldName("encoded_content") val encodedContent: String
) : StatusResponse()
