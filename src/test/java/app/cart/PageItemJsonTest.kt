/*
 * Parses one sample page holding every page-item kind through the same Moshi setup the app's
 * network parser uses, and checks that each kind becomes its own class with its fields. A second
 * test reads a coin-program reply with Gson, to show that the shared models take the same
 * snake_case names under both parsers.
 */
package app.cart

import com.braveria.braveria.App
import com.braveria.braveria.model.networklayer.v2.Sku
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageItemJsonTest {

    // The page parser as NetworkClient builds it, with the factory of the App's repository.
    private val pageAdapter = Moshi.Builder().add(App.getApp().createRepository().createPageItemFactory())
        .add(KotlinJsonAdapterFactory()).build().adapter(PageResponse::class.java)

    /**
     * The items follow the same order as the expected classes below, so the indexes in the
     * assertions depend on this order. Adding or moving a kind here means updating those indexes.
     */
    private val json = """{"status": "success", "braveria_page_id": "browse", "trail": [{"id": "c1", "type": "category", "name": "Rice"}],
      "braveria_page_entity": {"kind": "category", "id": "c1", "name": "Rice", "image_url": "i", "image_url_small": "s", "type": "t", "rank": 1},
      "items": [
        {"kind": "banners", "id": "b", "section_id": "top", "height": 120, "items_per_row": 1, "banners": [{"image_url": "u", "clickable": true}]},
        {"kind": "title", "id": "t", "title": "Offers"},
        {"kind": "horizontal_list", "id": "h", "items_per_row": 3, "horizontal_items": [{"kind": "category", "id": "c2", "name": "Oil", "image_url": "i", "image_url_small": "s", "type": "t", "rank": 2}]},
        {"kind": "title_text_html", "id": "th", "title": "<b>New</b>"},
        {"kind": "delivery_summary", "id": "d", "delivery_id": "D-1", "title_html": "t", "status_icon": "green_check", "status_text": "Delivered", "value_paisas": 1250},
        {"kind": "monthly_summary", "id": "m", "summary": {"title": "May", "rows": [{"start_cell": {"primary_text_html": "p", "secondary_text_html": "s", "primary_text_pill_color": "#fff"}}]}},
        {"kind": "delivery_detail_sku", "id": "ds", "sku_id": "S-1", "order_package_id": "o", "name": "n", "image_url": "i", "current_price_paisas": 500, "ordered_base_price_paisas": 600,
         "ordered_discounted_price_paisas": 550, "ordered_quantity": 3, "dispatched_quantity": 2, "show_reorder_button": true, "active": true, "in_stock": true,
         "short_name": "sn", "long_name": "ln", "rank": 1, "available_quantity": 9, "subscribed": false, "sku_discount": {"id": "x", "label": "5% off", "slabs": [{"quantity": 5, "price_paisas": 475}]}},
        {"kind": "delivery_detail_title", "id": "dt", "serial_number": 1, "total_count": 2, "title": "Order"},
        {"kind": "delivery_detail_value", "id": "dv", "subtotal_paisas": 1000, "total_paisas": 900, "discount_paisas": 100, "subtotal_label": "a", "discount_label": "b", "total_label": "c", "invoice_code": "INV"},
        {"kind": "detail", "id": "de", "primary_text_html": "Free delivery", "is_primary_focused": true},
        {"kind": "vertical_spacer", "id": "sp", "background_color": "#eeeeee"},
        {"kind": "title_with_position_html", "id": "tp", "title": "t", "position_label": "1 of 2"},
        {"kind": "total_payable", "id": "tot", "total_payable": 99.5, "total_payable_label": "a", "min_order_value": 50.0, "min_order_value_label": "b"},
        {"kind": "delivery_payable", "id": "dp", "delivery_payable": 20, "delivery_payable_label": "a"},
        {"kind": "cart_sku", "id": "cs", "name": "n", "image_url": "i", "base_price": 10.0, "base_price_label": "a", "discount": 1.0, "discounted_price": 9.0,
         "discounted_price_label": "b", "rate_id": "r", "available_quantity": 4, "indicator_color": "#000", "label_html": "l"},
        {"kind": "audio_post", "id": "ap", "post_title": "Episode 1", "post_subtitle": "s", "post_body": "b", "post_image_url": "i", "media_audio_url": "a",
         "media_background_left_color_hex": "#111", "media_background_right_color_hex": "#222", "media_title": "m", "media_subtitle": "ms"},
        {"kind": "sku", "id": "rice", "short_name": "Rice", "long_name": "Basmati rice", "image_url": "i", "price_paisas": 500, "rank": 1, "available_quantity": 7,
         "subscribed": true, "discount": {"id": "x", "label": "5% off", "slabs": [{"quantity": 5, "price_paisas": 475}]}},
        {"kind": "end_of_results", "id": "end"}
      ]}"""

    @Test
    fun eachKindOfPageItemBecomesItsClassWithItsFields() {
        // !! fails the test if the adapter returns null.
        val page = pageAdapter.fromJson(json)!!
        assertEquals(true, page.isSuccess())
        // braveria_page_entity is read by its kind into a Category.
        assertEquals("Rice", (page.entity as Category).name)
        // The trail array is exposed as breadcrumbs.
        assertEquals("Rice", page.breadcrumbs.single().name)
        val items = page.items
        // Compares concrete classes, so a kind decoded into the wrong subtype fails here.
        assertEquals(
            listOf(BannerListItem::class, Title::class, HorizontalList::class, TitleTextHtml::class, DeliverySummaryItem::class,
                DeliveriesMonthlySummary::class, DeliveryDetailSkuItem::class, DeliveryDetailTitle::class, DeliveryDetailValue::class,
                Detail::class, Spacer::class, TitleTextWithPositionItem::class, TotalPayable::class, DeliveryPayable::class,
                CartSku::class, Podcast::class, Sku::class, FooterEndOfResults::class),
            items.map { it::class })
        val banners = items[0] as BannerListItem
        // kind stays on the item after dispatch, here as "banners".
        assertEquals(listOf("b", "top", "banners", 120, 1), listOf(banners.id, banners.sectionId, banners.kind, banners.height, banners.itemsPerRow))
        assertEquals(true, banners.banners.single().clickable)
        val nested = items[2] as HorizontalList
        // The nested item inside horizontal_items goes through the same factory and comes out as a
        // Category.
        assertEquals(listOf("Oil", 3), listOf((nested.items.single() as Category).name, nested.itemsPerRow))
        assertEquals(1250L, (items[4] as DeliverySummaryItem).valuePaisas)
        // The cell has primary_text_pill_color, which isPillMode reports as true.
        assertEquals(true, (items[5] as DeliveriesMonthlySummary).summary.rows.single().startCell.isPillMode())
        val ordered = items[6] as DeliveryDetailSkuItem
        // maxStock comes from available_quantity (9), and the discounts list from the slabs of
        // sku_discount (475).
        assertEquals(listOf(550L, 9L, 475L), listOf(ordered.orderedDiscountedPricePaisas, ordered.maxStock, ordered.discount!!.discounts.single().pricePaisas))
        assertEquals(2, (items[7] as DeliveryDetailTitle).totalCount)
        assertEquals("INV", (items[8] as DeliveryDetailValue).invoiceCode)
        // primary_text_html maps to primaryTextLabel, and is_primary_focused maps to
        // primaryFocused.
        assertEquals(listOf("Free delivery", true), (items[9] as Detail).let { listOf(it.primaryTextLabel, it.primaryFocused) })
        assertEquals("#eeeeee", (items[10] as Spacer).bgColor)
        assertEquals("1 of 2", (items[11] as TitleTextWithPositionItem).positionLabel)
        // A delta of 0.0 demands the exact double that the JSON wrote as 50.0.
        assertEquals(50.0, (items[12] as TotalPayable).minOrderValue, 0.0)
        // The integer 20 under delivery_payable is read into total as a Long.
        assertEquals(20L, (items[13] as DeliveryPayable).total)
        // rate_id maps to rateUpdateId.
        assertEquals("r", (items[14] as CartSku).rateUpdateId)
        // post_title maps to title, and media_audio_url maps to audioUrl.
        assertEquals(listOf("Episode 1", "a"), (items[15] as Podcast).let { listOf(it.title, it.audioUrl) })
        val sku = items[16] as Sku
        // available_quantity 7 becomes maxStock, and cartQuantity is 0 because the JSON carries
        // none. On this SKU the discount sits under discount, not sku_discount, yet its slab still
        // reads 475.
        assertEquals(listOf("rice", "Rice", 7L, 0L, true, 475L),
            listOf(sku.id, sku.shortName, sku.maxStock, sku.cartQuantity, sku.subscribed(), sku.discount!!.discounts.single().pricePaisas))
        // The end-of-results item keeps its id.
        assertEquals("end", items[17].id)
    }

    @Test
    fun gsonReadsTheSharedModelsUnderTheSameNames() {
        // failure_info is read along with status, so a failed reply still carries its message.
        val coins = Gson().fromJson("""{"status": "failure", "failure_info": {"type": "place_holder_text", "data": "Try later"},
            "balance": {"points": 40, "text": "40 coins"}, "notices": [], "monthly_summaries": [{"title": "May",
            "rows": [{"start_cell": {"primary_text_html": "p", "secondary_text_html": "s", "primary_override_tajircoin_paisas": 300}}]}],
            "explainer": {"title": "t", "subtitle_html": "s", "footnote_html": "f", "rows": []}}""", CoinProgram::class.java)
        // status "failure" makes isSuccess false, and balance points parse as 40 into a Long.
        assertEquals(listOf(false, "Try later", 40L), listOf(coins.isSuccess(), coins.failureInfo!!.data, coins.balance.points))
        // primary_override_tajircoin_paisas maps to primaryOverrideBraveriaCoinPaisas.
        assertEquals(300, coins.summaries.single().rows.single().startCell.primaryOverrideBraveriaCoinPaisas)
    }
}
