/*
 * Gson model of a coin program reply: balance, notices, monthly summaries and an explainer, on top
 * of StatusResponse.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class CoinProgram(
    @SerializedName("balance") val balance: Balance,
    @SerializedName("notices") val notices: List<Notice>,
    @SerializedName("monthly_summaries") val summaries: List<MonthlySummary>,
    @SerializedName("explainer") val explainer: Explainer
): StatusResponse()
