/*
 * Describes a cart reply that Gson fills from JSON, adding a list of order packages to
 * StatusResponse. Each CartOrderPackage holds one seller's share of the cart: its amounts, minimum
 * order value, the CartSku lines, detail rows and a Checkout block. Gson writes the fields
 * directly under their @SerializedName keys, so renaming a Java field does not change parsing, and
 * the getters and setters are not used for it. A key missing from the JSON leaves an object or
 * list null and a primitive at 0 or false.
 */
package app.cart.model;

import app.cart.Detail;
import app.cart.StatusResponse;

import com.google.gson.annotations.SerializedName;
import com.braveria.braveria.model.networklayer.v2.Discount;

import java.util.List;

public class CartResponse extends StatusResponse {
    /**
     * Null when the reply has no order_packages key; otherwise it holds one entry per package.
     */
    @SerializedName("order_packages")
    private List<CartOrderPackage> cartOrderPackages;

    /**
     * One seller's group of cart lines; its id is read from the seller_id key rather than from an
     * id key.
     */
    public static class CartOrderPackage {
        @SerializedName("seller_id")
        private String id;
        /**
         * Amounts come in two forms: total and min_order_value as doubles with display labels, and
         * the paisas fields as whole-number longs; nothing here checks that the two forms agree.
         */
        @SerializedName("total")
        private double total;
        @SerializedName("total_label")
        private String totalLabel;
        @SerializedName("subtotal_paisas")
        private long subtotalPaisas;
        @SerializedName("total_paisas")
        private long totalPaisas;
        @SerializedName("discount_paisas")
        private long discountPaisas;
        @SerializedName("min_order_value")
        private double minLimit;
        @SerializedName("min_order_value_label")
        private String minLimitLabel;

        @SerializedName("skus")
        private List<CartSku> skus;
        /**
         * These package-level details are separate from the details inside checkout; both use the
         * Detail type, and Gson fills each one independently.
         */
        @SerializedName("details")
        private List<Detail> details;
        @SerializedName("checkout")
        private Checkout checkout;

        public Checkout getCheckout() {
            return this.checkout;
        }

        public List<Detail> getDetails() {
            return this.details;
        }

        public long getDiscountPaisas() {
            return this.discountPaisas;
        }

        public String getId() {
            return this.id;
        }

        public double getMinLimit() {
            return this.minLimit;
        }

        public String getMinLimitLabel() {
            return this.minLimitLabel;
        }

        public List<CartSku> getSkus() {
            return this.skus;
        }

        public long getSubtotalPaisas() {
            return this.subtotalPaisas;
        }

        public double getTotal() {
            return this.total;
        }

        public String getTotalLabel() {
            return this.totalLabel;
        }

        public long getTotalPaisas() {
            return this.totalPaisas;
        }

        public void setCheckout(Checkout checkout) {
            this.checkout = checkout;
        }

        public void setDetails(List<Detail> details) {
            this.details = details;
        }

        public void setDiscountPaisas(long discountPaisas) {
            this.discountPaisas = discountPaisas;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMinLimit(double minLimit) {
            this.minLimit = minLimit;
        }

        public void setMinLimitLabel(String minLimitLabel) {
            this.minLimitLabel = minLimitLabel;
        }

        public void setSkus(List<CartSku> skus) {
            this.skus = skus;
        }

        public void setSubtotalPaisas(long subtotalPaisas) {
            this.subtotalPaisas = subtotalPaisas;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setTotalLabel(String totalLabel) {
            this.totalLabel = totalLabel;
        }

        public void setTotalPaisas(long totalPaisas) {
            this.totalPaisas = totalPaisas;
        }

        @Override
        public String toString() {
            // The lists are printed through their elements' own toString.
            return "CartOrderPackage{id='" + this.id + '\'' + ", total=" + this.total + ", totalLabel='" + this.totalLabel + '\'' + ", subtotalPaisas=" + this.subtotalPaisas + ", totalPaisas=" + this.totalPaisas + ", discountPaisas=" + this.discountPaisas + ", minLimit=" + this.minLimit + ", minLimitLabel='" + this.minLimitLabel + '\'' + ", skus=" + this.skus + ", details=" + this.details + ", checkout=" + this.checkout + '}';
        }
    }

    /**
     * Checkout options for one package: a loyalty flag that stays false when its key is missing,
     * plus a separate list of detail rows.
     */
    public static class Checkout {
        @SerializedName("is_loyalty_enabled")
        private boolean isLoyaltyEnabled;
        @SerializedName("details")
        private List<Detail> details;

        public List<Detail> getDetails() {
            return this.details;
        }

        public boolean isLoyaltyEnabled() {
            return this.isLoyaltyEnabled;
        }

        public void setDetails(List<Detail> details) {
            this.details = details;
        }

        public void setLoyaltyEnabled(boolean loyaltyEnabled) {
            this.isLoyaltyEnabled = loyaltyEnabled;
        }

        @Override
        public String toString() {
            return "Checkout{isLoyaltyEnabled=" + this.isLoyaltyEnabled + ", details=" + this.details + '}';
        }
    }

    /**
     * One cart line as the server reports it: the price is a long in paisas, and the rate_id key
     * is stored under the name rateUpdateId.
     */
    public static class CartSku {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("price_paisas")
        private long pricePaisas;
        @SerializedName("rate_id")
        private String rateUpdateId;
        @SerializedName("available_quantity")
        private long availableQuantity;
        /**
         * low_stock is taken as sent; nothing here derives it from availableQuantity.
         */
        @SerializedName("low_stock")
        private boolean lowStock;
        /**
         * Read from the sku_discount key as the Discount model type; null when the line has no
         * discount object.
         */
        @SerializedName("sku_discount")
        private Discount discount;

        public long getAvailableQuantity() {
            return this.availableQuantity;
        }

        public Discount getDiscount() {
            return this.discount;
        }

        public String getId() {
            return this.id;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getName() {
            return this.name;
        }

        public long getPricePaisas() {
            return this.pricePaisas;
        }

        public String getRateUpdateId() {
            return this.rateUpdateId;
        }

        public boolean isLowStock() {
            return this.lowStock;
        }

        /**
         * Takes an int and widens it into the long field, so values above Integer.MAX_VALUE can
         * only come from parsing, not from this setter.
         */
        public void setAvailableQuantity(int availableQuantity) {
            this.availableQuantity = availableQuantity;
        }

        public void setDiscount(Discount discount) {
            this.discount = discount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLowStock(boolean lowStock) {
            this.lowStock = lowStock;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPricePaisas(long pricePaisas) {
            this.pricePaisas = pricePaisas;
        }

        public void setRateUpdateId(String rateUpdateId) {
            this.rateUpdateId = rateUpdateId;
        }

        @Override
        public String toString() {
            return "CartSku{id='" + this.id + '\'' + ", name='" + this.name + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", pricePaisas=" + this.pricePaisas + ", rateUpdateId='" + this.rateUpdateId + '\'' + ", availableQuantity=" + this.availableQuantity + ", lowStock=" + this.lowStock + ", discount=" + this.discount + '}';
        }
    }

    public List<CartOrderPackage> getCartOrderPackages() {
        return this.cartOrderPackages;
    }

    public void setCartOrderPackages(List<CartOrderPackage> cartOrderPackages) {
        this.cartOrderPackages = cartOrderPackages;
    }

    @Override
    public String toString() {
        // Prints only the package list; fields inherited from StatusResponse are left out.
        return "CartResponse{, cartOrderPackages=" + this.cartOrderPackages + '}';
    }
}
