/*
 * Builds a place-order request from a cart group parsed with Gson and checks its JSON. The stored
 * store id goes out as cartUid and the stored user id as phone_number. Each SKU of the group that
 * is in the cart items is sent with its quantity, its rate id and, when present, its discount id.
 */
package app.cart.model

import app.cart.CartItem
import app.data.AppPrefs
import app.items.CartAdapterModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceOrderRequestTest {

    @Test
    fun theOrderCarriesEachCartSkuOfTheGroupWithTheStoredCartAndPhone() {
        AppPrefs.setStoreId("cart-7")
        AppPrefs.setUserId("+923001111111")
        val cart = Gson().fromJson("""{"status": "success", "order_packages": [{"seller_id": "s", "details": [], "checkout": {"details": []},
            "skus": [{"id": "rice", "rate_id": "r1", "available_quantity": 9, "sku_discount": {"id": "d5", "label": "5%", "slabs": []}},
                     {"id": "oil", "rate_id": "r2", "available_quantity": 2}, {"id": "salt", "rate_id": "r3"}]}]}""", CartResponse::class.java)
        // salt is in the package but not among the cart items, so it is not sent.
        val group = CartAdapterModel.CartGroup.fromRepo(cart.cartOrderPackages[0], listOf(CartItem("oil", 1), CartItem("rice", 4)))

        val body = JsonParser.parseString(Gson().toJson(PlaceOrderRequest.fromCartSkus(group))).asJsonObject
        assertEquals("cart-7", body["cartUid"].asString)
        assertEquals("+923001111111", body["phone_number"].asString)
        // rice comes before oil, the package's order rather than the cart items' order of oil then
        // rice. oil has no discountId because its SKU has no sku_discount.
        assertEquals(
            JsonParser.parseString("""[{"uniqueSkuId": "rice", "quantity": 4, "rateUpdateId": "r1", "discountId": "d5"},
                {"uniqueSkuId": "oil", "quantity": 1, "rateUpdateId": "r2"}]"""),
            body["skus"])
    }
}
