package app.cart

import com.google.gson.annotations.SerializedName as c_2

/**
 * Bundles balance, notices, monthly summaries and explainer into one status response.
 */
data class CoinProgram(
    @c_2("balance") val balance: Balance,
    @c_2("notices") val notices: List<Notice>,
    @c_2("monthly_summaries") val summaries: List<MonthlySummary>,
    @c_2("explainer") val explainer: Explainer
): StatusResponse()
