/*
 * Binds coin program data into Android views: monthly summary cards of up to five rows, explainer
 * rows, notices and gradient card backgrounds. bindMonthlySummary passes each row to
 * bindMonthlySummaryRow, which hands each cell to bindSummaryCell. The inflate functions build
 * views from layouts for the caller to attach. Every lookup uses requireViewById, which throws if
 * a layout lacks an id used here.
 */
package app.pelravex

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.cart.CoinExplainerRow
import app.cart.MonthlySummary
import app.cart.MonthlySummaryCell
import app.cart.MonthlySummaryRow
import app.cart.Notice
import app.device.NumberFormatter
import app.device.dpToPx
import app.device.fromHtml
import app.device.resolveDensityUrl
import com.braveria.braveria.R
import com.braveria.braveria.customviews.ShimmerImageView

fun bindMonthlySummaryRow(context: Context, view: View, monthlySummaryRow: MonthlySummaryRow, showHorizontalDivider: Boolean) {
    val startCell = view.requireViewById<LinearLayout>(R.id.startCell)
    val endCell = view.requireViewById<LinearLayout>(R.id.endCell)
    val startCellData = monthlySummaryRow.startCell
    val endCellData = monthlySummaryRow.endCell

    view.requireViewById<View>(R.id.horizontalDivider).visibility = if (showHorizontalDivider) View.VISIBLE else View.GONE
    bindSummaryCell(context, startCell, startCellData)
    // The start cell is always bound. The end cell and the vertical divider are made visible and
    // bound only when the row has end-cell data.
    if (endCellData != null) {
        endCell.visibility = View.VISIBLE
        view.requireViewById<View>(R.id.verticalDivider).visibility = View.VISIBLE
        bindSummaryCell(context, endCell, endCellData)
    }
}

/**
 * The title view is shown only when the summary has a title. showBottomFakeSpace decides whether
 * the spacer at the bottom of the card is visible.
 */
fun bindMonthlySummary(view: View, context: Context, summary: MonthlySummary, showBottomFakeSpace: Boolean = false) {
    summary.title?.let {
        val titleTextView = view.requireViewById<TextView>(R.id.titleTextView)
        titleTextView.visibility = View.VISIBLE
        titleTextView.text = summary.title
    }
    val rowViews = arrayOf(
        view.requireViewById<ViewGroup>(R.id.monthlySummaryRow1),
        view.requireViewById<ViewGroup>(R.id.monthlySummaryRow2),
        view.requireViewById<ViewGroup>(R.id.monthlySummaryRow3),
        view.requireViewById<ViewGroup>(R.id.monthlySummaryRow4),
        view.requireViewById<ViewGroup>(R.id.monthlySummaryRow5))

    if (summary.rows.isNotEmpty()) {
        // Only the first five rows are bound, and extra rows are dropped. The divider is hidden
        // only on the last bound row, so with 3 rows index 2 and with 6 rows index 4 has none.
        val maxRows = Math.min(5, summary.rows.size)
        for (i in 0 until maxRows) {
            val row = rowViews[i]
            row.visibility = View.VISIBLE
            val showBottomDivider = maxRows - 1 != i
            bindMonthlySummaryRow(context, row, summary.rows[i], showBottomDivider)
        }
    }
    // Rows past this summary's own are hidden, so a recycled view shows no stale rows.
    rowViews.drop(summary.rows.size).forEach { it.visibility = View.GONE }

    view.requireViewById<View>(R.id.deliveryHistoryFakeBottomPadding).visibility =
        if (showBottomFakeSpace) View.VISIBLE else View.GONE
}

fun inflateExplainerRow(context: Context, explainerRow: CoinExplainerRow): View {
    // The view is inflated with a null parent, so it has no layout params until the caller adds it
    // to a container.
    val explainerRowView = View.inflate(context, R.layout.item_coin_program_explainer_row, null)
    val explainerRowIconShimmerImageView = explainerRowView.requireViewById<ShimmerImageView>(R.id.explainerRowIcon)

    val primaryTextView = explainerRowView.requireViewById<TextView>(R.id.primaryTextView)
    val secondaryTextView = explainerRowView.requireViewById<TextView>(R.id.secondaryTextView)

    primaryTextView.text = explainerRow.primaryTextHtml.fromHtml()
    secondaryTextView.text = explainerRow.secondaryTextHtml.fromHtml()

    // The icon is hidden when the URL is null or empty. Otherwise it loads from a URL resolved for
    // the screen density.
    explainerRow.coinIconUrl.let {
        if (it.isNullOrEmpty()) {
            explainerRowIconShimmerImageView.visibility = View.GONE
        } else {
            explainerRowIconShimmerImageView.loadImage(resolveDensityUrl(context, it))
        }
    }

    return explainerRowView
}

fun inflateNotice(context: Context, notice: Notice): View {
    val noticeView = View.inflate(context, R.layout.item_notice, null)
    val textView = noticeView.requireViewById<TextView>(R.id.noticeTextView)
    textView.text = notice.text.fromHtml()
    // The icon drawable and the background colour resource both come from the notice itself. The
    // colour is resolved through ContextCompat.
    noticeView.requireViewById<ImageView>(R.id.noticeImageView).setImageResource(notice.getIconDrawableRes())
    noticeView.requireViewById<View>(R.id.mainContainer).setBackgroundColor(
        ContextCompat.getColor(
            context,
            notice.getBackgroundColorRes()
        )
    )

    return noticeView
}

/**
 * A cell takes one of three modes, checked in order: an HTML text override, then pill mode, then
 * the default layout with primary and secondary text.
 */
private fun bindSummaryCell(context: Context, layout: LinearLayout, summaryCell: MonthlySummaryCell) {
    val primaryTextView = layout.requireViewById<TextView>(R.id.primaryTextView)
    val secondaryTextView = layout.requireViewById<TextView>(R.id.secondaryTextView)
    val pillTextView = layout.requireViewById<TextView>(R.id.pillTextView)
    val coinShimmerImageView = layout.requireViewById<ShimmerImageView>(R.id.summaryCellCoin)
    val primaryContainer = layout.requireViewById<View>(R.id.primaryContainer)
    val pillContainer = layout.requireViewById<CardView>(R.id.pillContainer)

    // In override mode, the override text goes into the secondary view and the primary view is
    // hidden. The cell is padded 16dp on the left, top and right and 12dp at the bottom.
    if (!summaryCell.textOverrideHtml.isNullOrEmpty()) {
        secondaryTextView.text = summaryCell.textOverrideHtml.fromHtml()
        primaryTextView.visibility = View.GONE
        secondaryTextView.includeFontPadding = false
        val hPadding = 16.dpToPx(context)
        layout.setPadding(hPadding, hPadding, hPadding, 12.dpToPx(context))
    } else {
        if (summaryCell.isPillMode()) {
            // Paisas are converted to coins by dividing by 100, so 1250 becomes 12.5. The !!
            // throws if pill mode is reported while the amount is null.
            val coinAmount = summaryCell.primaryOverrideBraveriaCoinPaisas!!.toDouble() / 100.0
            primaryContainer.visibility = View.GONE
            pillContainer.visibility = View.VISIBLE
            // Color.parseColor throws IllegalArgumentException on an unparseable colour string,
            // and nothing here catches it.
            pillContainer.setCardBackgroundColor(Color.parseColor(summaryCell.primaryTextPillColor))
            pillTextView.text = NumberFormatter.format(coinAmount, 16)
            secondaryTextView.text = summaryCell.secondaryTextHtml.fromHtml()
        } else {
            // The coin icon is shown only for a non-null URL. An empty string still reaches
            // loadImage.
            summaryCell.primaryCoinIconUrl?.let {
                coinShimmerImageView.visibility = View.VISIBLE
                coinShimmerImageView.loadImage(resolveDensityUrl(context, it))
            }

            primaryTextView.text = summaryCell.primaryTextHtml.fromHtml()
            secondaryTextView.text = summaryCell.secondaryTextHtml.fromHtml()
        }
    }
}

/**
 * Overrides the background of the [cardView] with a rounded diagonal gradient
 */
fun setGradientBackground(context: Context, leftColorHex: String, rightColorHex: String, cardView: CardView) {
    // If either hex string fails to parse, both colours fall back to the theme's colorPrimaryDark
    // and colorPrimary.
    val colors = try {
        intArrayOf(Color.parseColor(leftColorHex), Color.parseColor(rightColorHex))
    } catch (e: Exception) {
        intArrayOf(
            ContextCompat.getColor(context, R.color.colorPrimaryDark),
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
    }

    // With BR_TL, the first colour (leftColorHex) starts at the bottom-right corner and blends
    // toward the second at the top-left.
    val drawable = GradientDrawable(GradientDrawable.Orientation.BR_TL, colors)
    // The radius applies to all four corners. It is set on the drawable that replaces the card's
    // own background.
    drawable.cornerRadius = 24.dpToPx(context).toFloat()
    cardView.background = drawable
}
