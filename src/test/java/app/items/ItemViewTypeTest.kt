package app.items

import app.cart.DeliveriesMonthlySummary
import app.cart.DeliveryDetailTitle
import app.cart.DeliveryDetailValue
import app.cart.DeliveryPayable
import app.cart.Detail
import app.cart.FooterEndOfResults
import app.cart.HorizontalList
import app.cart.MonthlySummary
import app.cart.Spacer
import app.cart.Title
import app.cart.TitleTextHtml
import app.cart.TitleTextWithPositionItem
import app.cart.TotalPayable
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
            HorizontalList(emptyList()),
        )
        val viewTypes = items.associate { it::class to ItemViewType.values()[it.itemViewType] }
        assertEquals(items.size, viewTypes.values.toSet().size)
    }
}
