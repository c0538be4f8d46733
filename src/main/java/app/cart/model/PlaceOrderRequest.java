/*
 * Builds the body of a place-order call: the inherited phone-number data, a cart uid, points and
 * coins to spend, and one PlaceOrderSku per cart line. fromCartSkus turns a cart group from the
 * adapter model into the sku list, and an instance initializer fills cartUid from AppPrefs each
 * time an object is built. Unlike the response models, no field here carries @SerializedName.
 */
package app.cart.model;

import app.cart.UserPhoneNumber;
import app.data.AppPrefs;
import app.items.CartAdapterModel;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderRequest extends UserPhoneNumber {
    private String cartUid;
    private long spendPoints;
    private long braveriaCoins;
    private List<PlaceOrderSku> skus;

    /**
     * One ordered line: the sku id, the quantity, the rate id copied from the cart line, and the
     * id of its discount, or null when the line has none. Because the class is private, outside
     * code can reach these objects only through getSkus and cannot name their type.
     */
    private static class PlaceOrderSku {
        private String uniqueSkuId;
        private long quantity;
        private String rateUpdateId;
        private String discountId;

        public PlaceOrderSku() {
        }

        public PlaceOrderSku(String uniqueSkuId, long quantity, String rateUpdateId, String discountId) {
            this.uniqueSkuId = uniqueSkuId;
            this.quantity = quantity;
            this.rateUpdateId = rateUpdateId;
            this.discountId = discountId;
        }

        public String getDiscountId() {
            return this.discountId;
        }

        public long getQuantity() {
            return this.quantity;
        }

        public String getRateUpdateId() {
            return this.rateUpdateId;
        }

        public String getUniqueSkuId() {
            return this.uniqueSkuId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }

        public void setRateUpdateId(String rateUpdateId) {
            this.rateUpdateId = rateUpdateId;
        }

        public void setUniqueSkuId(String uniqueSkuId) {
            this.uniqueSkuId = uniqueSkuId;
        }

        @Override
        public String toString() {
            return "PlaceOrderSku{uniqueSkuId='" + this.uniqueSkuId + '\'' + ", quantity=" + this.quantity + ", rateUpdateId='" + this.rateUpdateId + '\'' + '}';
        }
    }

    /**
     * Builds a request from one cart group. The argument must actually be a
     * CartAdapterModel.CartGroup, or the cast throws ClassCastException. spendPoints and
     * braveriaCoins stay 0.
     */
    public static PlaceOrderRequest fromCartSkus(CartAdapterModel cartGroup) {
        PlaceOrderRequest placeOrderRequest = new PlaceOrderRequest();
        List<PlaceOrderSku> orderSkus = new ArrayList<>();
        for (CartAdapterModel.CartGroup.CartSkuItem skuItem : ((CartAdapterModel.CartGroup) cartGroup).getSkus()) {
            // Copies each line in cart order; getDiscount is checked for null, so a line without a
            // discount sends a null discountId instead of throwing.
            orderSkus.add(new PlaceOrderSku(skuItem.getId(), skuItem.getQuantity(), skuItem.getRateUpdateId(), skuItem.getDiscount() == null ? null : skuItem.getDiscount().getId()));
        }
        // cartUid needs no assignment here because the instance initializer has already set it.
        placeOrderRequest.setSkus(orderSkus);
        return placeOrderRequest;
    }

    public String getCartUid() {
        return this.cartUid;
    }

    public List<PlaceOrderSku> getSkus() {
        return this.skus;
    }

    public long getSpendPoints() {
        return this.spendPoints;
    }

    public long getBraveriaCoins() {
        return this.braveriaCoins;
    }

    public void setCartUid(String cartUid) {
        this.cartUid = cartUid;
    }

    public void setSkus(List<PlaceOrderSku> skus) {
        this.skus = skus;
    }

    public void setSpendPoints(long spendPoints) {
        this.spendPoints = spendPoints;
    }

    public void setBraveriaCoins(long braveriaCoins) {
        this.braveriaCoins = braveriaCoins;
    }

    @Override
    public String toString() {
        // Prints braveriaCoins under the label "rewardCoins".
        return "PlaceOrderRequest{cartUid='" + this.cartUid + '\'' + ", spendPoints=" + this.spendPoints + ", rewardCoins=" + this.braveriaCoins + ", skus=" + this.skus + '}';
    }

    {
        // Runs before any constructor body, including the implicit one that fromCartSkus uses, so
        // every request starts with the stored store id; setCartUid can replace it later.
        this.cartUid = AppPrefs.getStoreId();
    }
}
