/*
 * Binds the monthly summary layout twice, first with four rows and then with two, as a recycled
 * view would be bound. It checks that of the layout's five rows, only those within the new count
 * stay visible.
 */
package app.pelravex

import android.view.ContextThemeWrapper
import android.view.View
import app.cart.MonthlySummary
import app.cart.MonthlySummaryCell
import app.cart.MonthlySummaryRow
import com.braveria.braveria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoinProgramViewsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val cell = MonthlySummaryCell("Orders", null, "3", null, null, null)

    private fun summary(rows: Int) = MonthlySummary("May", List(rows) { MonthlySummaryRow(cell, null) })

    @Test
    fun aRecycledSummaryHidesTheRowsItNoLongerHas() {
        val view = View.inflate(context, R.layout.item_monthly_summary, null)
        bindMonthlySummary(view, context, summary(4))
        // The same view gets the shorter summary, so rows 3 and 4, which the first bind showed,
        // must be hidden again.
        bindMonthlySummary(view, context, summary(2))

        val rows = listOf(R.id.monthlySummaryRow1, R.id.monthlySummaryRow2, R.id.monthlySummaryRow3,
            R.id.monthlySummaryRow4, R.id.monthlySummaryRow5).map { view.findViewById<View>(it)!!.visibility }
        // Row 5, which was never shown, stays GONE as well.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE), rows)
    }
}
