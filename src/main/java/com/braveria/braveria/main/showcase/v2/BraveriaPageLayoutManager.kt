/*
 * A grid with 60 spans where each item takes spanCount / itemsPerRow spans. For example,
 * itemsPerRow of 1, 2, 3, 4, 5 or 6 gives widths of 60, 30, 20, 15, 12 or 10. Exceptions thrown
 * during layout are printed and recorded to Crashlytics instead of propagating.
 */
package com.braveria.braveria.main.showcase.v2

import app.home2.ShowcaseListAdapter
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BraveriaPageLayoutManager(
    context: Context,
    // Keep your adapter private to this class
    private val adapter: ShowcaseListAdapter,
    orientation: Int = RecyclerView.VERTICAL
) : GridLayoutManager(context, SPOT_COUNT, orientation, false) {

    init {
        spanSizeLookup = createSpanSizeLookup()
    }

    private fun createSpanSizeLookup(): SpanSizeLookup {
        return try {
            object : SpanSizeLookup() {
                /**
                 * Uses integer division, so itemsPerRow 7 gives 8 spans each, and seven items fill
                 * 56 of 60.
                 */
                override fun getSpanSize(position: Int): Int {
                    // Calculate span size based on items per row
                    return spanCount / adapter.getItem(position).itemsPerRow
                }
            }
        } catch (e: Exception) {
            // Fallback to default SpanSizeLookup if something goes wrong
            super.spanSizeLookup
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Any exception here is caught, so that layout pass is left unfinished rather than
            // crashing the app.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        /**
         * 60 divides evenly by 1 through 6, so those row sizes fill a whole row.
         */
        private const val SPOT_COUNT = 60
    }
}
