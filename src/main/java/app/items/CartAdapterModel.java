/*
 * Cart data for display: an abstract base that holds a mutable string id and compares items by it,
 * and CartGroup, which copies one order package's amounts, minimum limit, details, checkout and
 * matched SKU rows out of response objects when it is built. CartGroup.fromRepo is the entry
 * point. Its constructor pairs each package SKU with cart items of the same SKU id through
 * CartSkuItem.fromRepo and wraps the checkout through Checkout.fromRepo. After that the group
 * changes only through its setters, and comparing its contents with another group always reports a
 * change.
 */
package app.items;

import android.content.Context;

import app.cart.CartItem;

import app.cart.model.CartResponse;
import app.cart.model.CartResponse.CartOrderPackage;
import app.cart.model.CartResponse.CartSku;

import app.cart.Detail;

import com.braveria.braveria.model.networklayer.v2.Discount;

import app.device.DensityUrlKt;

import java.util.ArrayList;
import java.util.List;

public abstract class
CartAdapterModel implements AdapterModel {

    /**
     * Identity read by equals through AdapterUtils.isSameId. setId can replace it later, which
     * changes which items this one matches.
     */
    private String id;

    /**
     * No null check: a null id is stored, and equals then throws whenever this item is the left
     * side.
     */
    public CartAdapterModel(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(AdapterModel other) {
        // Equal when the ids match; a null other is unequal.
        return AdapterUtils.isSameId(this, other);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** **********************************************************************
     * Abstract Methods:
     ************************************************************************/
    @Override
    public abstract Object getModel();

    /**
     * Typed as Object because the base implements the raw AdapterModel, so each subclass casts to
     * its own model type.
     */
    @Override
    public abstract void setModel(Object model);

    @Override
    public abstract boolean areContentsSame(AdapterModel other);

    /**
     * State of the group's request; a new CartGroup starts as AVAILABLE and changes only through
     * setEndpointResponse.
     */
    public enum
    EndpointResponse {
        LOADING, AVAILABLE
    }

    /** **********************************************************************
     * Inner Classes:
     ************************************************************************/
    public static class
    CartGroup extends CartAdapterModel {

        private EndpointResponse endpointResponse = EndpointResponse.AVAILABLE;
        /**
         * A separate list filled at construction, so later additions to or removals from the
         * response's list do not change it; the Detail objects themselves are shared.
         */
        private final List<Detail> cartDetails;
        private final Checkout checkout;

        private double groupPrice;
        /**
         * Whole paisa amounts held in longs, separate from the double groupPrice that
         * isMinLimitViolation uses.
         */
        private long subtotalPaisas, totalPaisas, discountPaisas;
        private String groupPriceLabel;
        /**
         * Boxed so it can hold null; isMinLimitViolation unboxes it.
         */
        private Double minLimit;
        private String minLimitLabel;

        /**
         * Not copied from the response: it starts false and changes only through setFlashing.
         */
        private boolean flashing;


        /**
         * One row per matched SKU and cart item pair, in package SKU order; setSkus replaces the
         * whole list.
         */
        private List<CartSkuItem> skus;

        /**
         * Private, so instances come from fromRepo. It reads the package's values straight away,
         * so a null package, or a null SKU list, details list or checkout, throws
         * NullPointerException here.
         */
        private CartGroup(CartOrderPackage orderPackage, List<CartItem> cartItems) {
            // The package id becomes the group's id for equals.
            super(orderPackage.getId());

            // The three paisa amounts are stored independently and each has its own setter, so
            // updating one does not recompute the others.
            subtotalPaisas = orderPackage.getSubtotalPaisas();
            discountPaisas = orderPackage.getDiscountPaisas();
            totalPaisas = orderPackage.getTotalPaisas();

            // The double total and its label are taken as given; isMinLimitViolation compares
            // against this double, not against totalPaisas.
            groupPrice = orderPackage.getTotal();
            groupPriceLabel = orderPackage.getTotalLabel();

            minLimit = orderPackage.getMinLimit();
            minLimitLabel = orderPackage.getMinLimitLabel();

            // Only package SKUs that have a matching cart item get a row.
            skus = CartSkuItem.fromRepo(orderPackage, cartItems);

            cartDetails = new ArrayList<>();
            cartDetails.addAll(orderPackage.getDetails());

            checkout = Checkout.fromRepo(orderPackage.getCheckout());
        }

        /**
         * The only way to build a group from outside. cartItems supplies quantities and may
         * include items from other packages, which match no SKU here and are skipped.
         */
        public static CartGroup
        fromRepo(CartOrderPackage cartOrderPackage, List<CartItem> cartItems) {
            return new CartGroup(cartOrderPackage, cartItems);
        }

        /** **********************************************************************
         * Unsupported:
         ************************************************************************/
        @Override
        public CartItem getModel() { return null; }
        /**
         * Takes the model and discards it, in line with getModel returning null; a group keeps its
         * data in its own fields instead.
         */
        public void setModel(CartItem model) { } // unsupported call

        @Override
        public void setModel(Object model) {
            // Casts before delegating, so an argument that is not a CartItem throws
            // ClassCastException, while null reaches the no-op overload.
            setModel((CartItem) model);
        }


        /** **********************************************************************
         * Disabled:
         ************************************************************************/
        /**
         * Always reports the contents as changed.
         * */
        public boolean areContentsSame(CartAdapterModel other) {
            // other is never read, so a null argument also yields false.
            return false;
        }

        @Override
        public boolean areContentsSame(AdapterModel other) {
            // The cast throws ClassCastException when other isn't a CartAdapterModel; null
            // passes through.
            return areContentsSame((CartAdapterModel) other);
        }

        /**
         * The same id comparison as the base class.
         */
        @Override
        public boolean equals(AdapterModel other) {
            return AdapterUtils.isSameId(this, other);
        }

        public List<Detail> getCartDetails() {
            // Returns the internal list, so changes a caller makes to it alter this group.
            return cartDetails;
        }

        public Checkout getCheckout() {
            return checkout;
        }

        public long getDiscountPaisas() {
            return discountPaisas;
        }

        public EndpointResponse getEndpointResponse() {
            return endpointResponse;
        }

        public double getGroupPrice() {
            return groupPrice;
        }

        public String getGroupPriceLabel() {
            return groupPriceLabel;
        }

        public Double getMinLimit() {
            return minLimit;
        }

        public String getMinLimitLabel() {
            return minLimitLabel;
        }

        public List<CartSkuItem> getSkus() {
            return skus;
        }

        public long getSubtotalPaisas() {
            return subtotalPaisas;
        }

        public long getTotalPaisas() {
            return totalPaisas;
        }

        public boolean isFlashing() {
            return flashing;
        }

        public boolean isMinLimitViolation() {
            // Unboxes minLimit and compares it with the double total. A limit of 500.0 with
            // groupPrice 450.0 is a violation, while equal values are not. A null minLimit throws
            // NullPointerException.
            return (minLimit > groupPrice);
        }

        public void setDiscountPaisas(long discountPaisas) {
            this.discountPaisas = discountPaisas;
        }

        public void setEndpointResponse(EndpointResponse endpointResponse) {
            this.endpointResponse = endpointResponse;
        }

        public void setFlashing(boolean flashing) {
            this.flashing = flashing;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public void setGroupPriceLabel(String groupPriceLabel) {
            this.groupPriceLabel = groupPriceLabel;
        }

        public void setMinLimit(Double minLimit) {
            this.minLimit = minLimit;
        }

        public void setMinLimitLabel(String minLimitLabel) {
            this.minLimitLabel = minLimitLabel;
        }

        public void setSkus(List<CartSkuItem> skus) {
            this.skus = skus;
        }

        public void setSubtotalPaisas(long subtotalPaisas) {
            this.subtotalPaisas = subtotalPaisas;
        }

        public void setTotalPaisas(long totalPaisas) {
            this.totalPaisas = totalPaisas;
        }

        @Override
        public String toString() {
            // Shows every field of the group except the inherited id.
            return "CartGroup{" +
                    "cartDetails=" + cartDetails +
                    ", checkout=" + checkout +
                    ", groupPrice=" + groupPrice +
                    ", subtotalPaisas=" + subtotalPaisas +
                    ", totalPaisas=" + totalPaisas +
                    ", discountPaisas=" + discountPaisas +
                    ", groupPriceLabel='" + groupPriceLabel + '\'' +
                    ", minLimit=" + minLimit +
                    ", minLimitLabel='" + minLimitLabel + '\'' +
                    ", skus=" + skus +
                    ", flashing=" + flashing +
                    ", endpointResponse=" + endpointResponse +
                    '}';
        }

        /**
         * One cart row: product data copied from a response SKU, combined with the quantity from
         * the matching cart item.
         */
        public static class
        CartSkuItem {

            private String id;
            private long quantity;
            private String name, imageUrl;
            private String rateUpdateId;
            private boolean lowStock;
            private long availableQuantity;
            private long pricePaisas;
            private Discount discount;

            /**
             * Both arguments must be non-null. fromRepo only pairs a SKU with a cart item whose
             * SKU id equals the SKU's id.
             */
            public CartSkuItem(CartSku sku, CartItem cartItem) {
                this.id = sku.getId();
                this.name = sku.getName();
                this.imageUrl = sku.getImageUrl();

                // The only value taken from the cart item; every other field comes from the SKU.
                this.quantity = cartItem.getQuantity();

                this.rateUpdateId = sku.getRateUpdateId();
                this.lowStock = sku.isLowStock();
                this.availableQuantity = sku.getAvailableQuantity();

                this.pricePaisas = sku.getPricePaisas();
                this.discount = sku.getDiscount();
            }

            public static List<CartSkuItem>
            fromRepo(CartOrderPackage cartOrderPackage, List<CartItem> cartItems) {
                List<CartSkuItem> skus = new ArrayList<>();
                // SKUs form the outer loop, so the rows follow SKU order. For example, SKUs A and
                // B with cart items for B and A give rows A, B. A SKU with two cart items of its
                // id yields two rows, and one with none yields no row.
                for (CartSku sku : cartOrderPackage.getSkus()) {
                    for (CartItem cartItem : cartItems) {
                        // A cart item with a null SKU id throws NullPointerException. A null SKU
                        // id only fails to match.
                        if (cartItem.getSkuId().equals(sku.getId()))
                            skus.add(new CartSkuItem(sku, cartItem));
                    }
                }
                // Empty when the package has no SKUs or no cart item matches any of them.
                return skus;
            }

            /** **********************************************************************
             * Helpers:
             ************************************************************************/
            private boolean
            isDiscountSame(CartSkuItem other) {
                // Discounts match when both are absent, or when both are present with equal ids.
                // One present and one absent counts as a difference, and a present discount with a
                // null id throws.
                return (discount == null && other.discount == null) ||
                        (discount != null && other.discount != null &&
                         discount.getId().equals(other.discount.getId()));
            }


            /** **********************************************************************
             * Content Comparator:
             ************************************************************************/
            public boolean
            areContentsSame(CartSkuItem other) {
                // id and rateUpdateId are not compared. A null name, imageUrl or other throws
                // inside the try, is swallowed, and reports different.
                try {
                    // All seven checks must hold, and && stops at the first difference, so the
                    // discount is read only when every earlier field matches.
                    return (name.equals(other.name) &&
                             imageUrl.equals(other.imageUrl) &&
                             pricePaisas == other.pricePaisas &&
                             quantity == other.quantity &&
                             availableQuantity == other.availableQuantity &&
                             lowStock == other.lowStock &&
                             isDiscountSame(other));
                } catch (Exception ex) {}
                return false;
            }


            /** **********************************************************************
             * Getters & Setters:
             ************************************************************************/
            public long getAvailableQuantity() {
                return availableQuantity;
            }

            public Discount getDiscount() {
                return discount;
            }

            public String getId() {
                return id;
            }

            public String getImageUrl(Context context) {
                // Passes the stored URL through DensityUrlKt.resolveDensityUrl with the context;
                // areContentsSame and toString use the raw stored value.
                return DensityUrlKt.resolveDensityUrl(context, imageUrl);
            }

            public String getName() {
                return name;
            }

            public long getPricePaisas() {
                return pricePaisas;
            }

            /**
             * The quantity held in the cart, distinct from the stock count in availableQuantity.
             */
            public long getQuantity() {
                return quantity;
            }

            public String getRateUpdateId() {
                return rateUpdateId;
            }

            public boolean isInStock() {
                // Any count above zero counts as in stock, and zero or a negative count does not.
                // This is independent of the lowStock flag.
                return availableQuantity > 0;
            }

            public boolean isLowStock() {
                // Copied from the SKU's flag, not derived from availableQuantity.
                return lowStock;
            }

            /**
             * Takes an int that widens into the long field, so values above Integer.MAX_VALUE
             * cannot be set through this method.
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

            public void setQuantity(long quantity) {
                this.quantity = quantity;
            }

            public void setRateUpdateId(String rateUpdateId) {
                this.rateUpdateId = rateUpdateId;
            }

            @Override
            public String toString() {
                return "CartSkuItem{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", quantity=" + quantity +
                        ", rateUpdateId='" + rateUpdateId + '\'' +
                        ", lowStock=" + lowStock +
                        ", availableQuantity=" + availableQuantity +
                        ", pricePaisas=" + pricePaisas +
                        ", discount=" + discount +
                        '}';
            }
        }

        /**
         * Holds the checkout's loyalty flag and details taken from the response.
         */
        public static class
        Checkout {
            private boolean isLoyaltyEnabled;
            private List<Detail> details;

            public Checkout(boolean isLoyaltyEnabled, List<Detail> details) {
                this.isLoyaltyEnabled = isLoyaltyEnabled;
                // Stores the given list itself rather than a copy, unlike cartDetails in
                // CartGroup, so later changes to the response's list show here.
                this.details = details;
            }

            public static Checkout
            fromRepo(CartResponse.Checkout checkout) {
                // A null checkout throws NullPointerException, which surfaces from the CartGroup
                // constructor.
                return new Checkout(checkout.isLoyaltyEnabled(), checkout.getDetails());
            }

            public List<Detail> getDetails() {
                return details;
            }

            public boolean isLoyaltyEnabled() {
                return isLoyaltyEnabled;
            }

            public void setDetails(List<Detail> details) {
                this.details = details;
            }

            public void setLoyaltyEnabled(boolean loyaltyEnabled) {
                isLoyaltyEnabled = loyaltyEnabled;
            }

            @Override
            public String toString() {
                return "Checkout{" +
                        "isLoyaltyEnabled=" + isLoyaltyEnabled +
                        ", details=" + details +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        // Shows only the id; CartGroup overrides this with its own fields.
        return "CartAdapterModel{" +
                "id='" + id + '\'' +
                '}';
    }
}
