/*
 * Builds one item of each list item kind, using throwaway field values, and checks that no two
 * kinds map to the same ItemViewType.
 */
package app.items

import app.cart.BannerListItem
import app.cart.CartSku
import app.cart.Category
import app.cart.DeliveriesMonthlySummary
import app.cart.DeliveryDetailSkuItem
import app.cart.DeliveryDetailTitle
import app.cart.DeliveryDetailValue
import app.cart.DeliveryPayable
import app.cart.DeliverySummaryItem
import app.cart.Detail
import app.cart.FooterEndOfResults
import app.cart.HorizontalList
import app.cart.MonthlySummary
import app.cart.Podcast
import app.cart.Spacer
import app.cart.Title
import app.cart.TitleTextHtml
import app.cart.TitleTextWithPositionItem
import app.cart.TotalPayable
import com.braveria.braveria.model.networklayer.v2.Sku
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemViewTypeTest {

    @Test
    fun eachKindOfItemHasAViewTypeOfItsOwn() {
        val items = listOf(
            LoadingFooterItem, LoadedFooterItem, FooterEndOfResults(), Spacer("#ffffff"), Title("t"),
            TitleTextHtml("t"), TitleTextWithPositionItem("t", "1 of 2"), TotalPayable(1.0, "1", 1.0, "1"),
            DeliveryPayable(1, "1"), Detail(iconUrl = null, primaryFocused = false), DeliveryDetailTitle(1, 2, "t"),
            DeliveryDetailValue(1, 1, 0, "1", "0", "1", null), DeliveriesMonthlySummary(MonthlySummary(null, emptyList())),
            HorizontalList(emptyList()), BannerListItem(emptyList()), Category("n", "i", "s", "t", 1),
            Sku("n", "l", "i", 100, 1, 5, false), CartSku("n", "i", 1.0, "a", 0.0, 1.0, "b", "r", 5, "#000", "l"),
            Podcast("t", "s", "b", "i", "a", "#111", "#222", "m", "ms"), DeliverySummaryItem("d", "t", "green_check", "s", null, 1),
            DeliveryDetailSkuItem("s", "o", "n", "i", 1, 1, null, 1, 1, null, true, true, true, "s", "l", 1, 1, false, null),
        )
        // itemViewType is used as an index into ItemViewType.values(), so a value out of range
        // throws here. Keying by class needs every item to be of a different class, or associate
        // would drop one.
        val viewTypes = items.associate { it::class to ItemViewType.values()[it.itemViewType] }
        // The set of view types shrinks when two kinds share one, so its size must equal the
        // number of items, which is 21 here.
        assertEquals(items.size, viewTypes.values.toSet().size)
    }
}
