/*
 * Models the reply to placing an order: a state with success and failure messages, an updated
 * cart, and loyalty offer data in two shapes. The offer and next_offer keys use snake_case and map
 * to PendingPointsOffer and NextTierOffer. The loyaltyResponse field holds an OfferSelection whose
 * nested ApplicableOffer and NextTierRequirement use camelCase keys. Fields without
 * @SerializedName are matched by their Java names.
 */
package app.cart.model;

import com.google.gson.annotations.SerializedName;

public class PlaceOrderResponse {
    /**
     * Matched to a key named cartResponse and parsed with the same types as the cart reply.
     */
    private CartResponse cartResponse;
    /**
     * Reachable only through Gson's field access; this class has no getter or setter for it,
     * though toString prints it.
     */
    @SerializedName("offer")
    private PendingPointsOffer offer;
    @SerializedName("next_offer")
    private NextTierOffer nextOffer;
    /**
     * Kept as a plain String; this class defines no set of allowed values for it.
     */
    private String state;
    private String successMessage;
    private String failureMessage;
    /**
     * Holds an OfferSelection under the Java name loyaltyResponse, which is also its JSON key; it
     * has a getter but no setter.
     */
    private OfferSelection loyaltyResponse;

    /**
     * Same three values as PendingPointsOffer under camelCase keys, but pendingPoints is a double
     * here and a long there.
     */
    public static class ApplicableOffer {
        @SerializedName("conditionsToConfirmLabel")
        private String conditionsToConfirmLabel;
        @SerializedName("pendingPoints")
        private double pendingPoints;
        @SerializedName("pendingPointsLabel")
        private String pendingPointsLabel;

        public String getConditionsToConfirmLabel() {
            return this.conditionsToConfirmLabel;
        }

        public double getPendingPoints() {
            return this.pendingPoints;
        }

        public String getPendingPointsLabel() {
            return this.pendingPointsLabel;
        }

        public void setConditionsToConfirmLabel(String conditionsToConfirmLabel) {
            this.conditionsToConfirmLabel = conditionsToConfirmLabel;
        }

        public void setPendingPoints(double pendingPoints) {
            this.pendingPoints = pendingPoints;
        }

        public void setPendingPointsLabel(String pendingPointsLabel) {
            this.pendingPointsLabel = pendingPointsLabel;
        }
    }

    /**
     * Read from the order_value_to_next_tier keys as a double and a message string.
     */
    public static class NextTierOffer {
        @SerializedName("order_value_to_next_tier_message")
        private String message;
        @SerializedName("order_value_to_next_tier")
        private double requiredValue;

        public String getMessage() {
            return this.message;
        }

        public double getRequiredValue() {
            return this.requiredValue;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRequiredValue(double requiredValue) {
            this.requiredValue = requiredValue;
        }

        @Override
        public String toString() {
            // Prints under the label Offer, as PendingPointsOffer does, so only the field names
            // tell the two apart in logs.
            return "Offer{, requiredValue=" + this.requiredValue + ", message='" + this.message + '\'' + '}';
        }
    }

    /**
     * Unlike NextTierOffer, keeps requiredValue as a String next to a display label, so callers
     * must parse it before doing arithmetic.
     */
    public static class NextTierRequirement {
        @SerializedName("requiredValue")
        private String requiredValue;
        @SerializedName("requiredValueLabel")
        private String requiredValueLabel;

        public String getRequiredValue() {
            return this.requiredValue;
        }

        public String getRequiredValueLabel() {
            return this.requiredValueLabel;
        }

        public void setRequiredValue(String requiredValue) {
            this.requiredValue = requiredValue;
        }

        public void setRequiredValueLabel(String requiredValueLabel) {
            this.requiredValueLabel = requiredValueLabel;
        }
    }

    /**
     * Pairs the current ApplicableOffer with the NextTierRequirement; either one may be null when
     * its key is missing.
     */
    public static class OfferSelection {
        @SerializedName("applicableOffer")
        private ApplicableOffer applicableOffer;
        @SerializedName("nextApplicableOffer")
        private NextTierRequirement nextApplicableOffer;

        public ApplicableOffer getApplicableOffer() {
            return this.applicableOffer;
        }

        public NextTierRequirement getNextApplicableOffer() {
            return this.nextApplicableOffer;
        }

        public void setApplicableOffer(ApplicableOffer applicableOffer) {
            this.applicableOffer = applicableOffer;
        }

        public void setNextApplicableOffer(NextTierRequirement nextApplicableOffer) {
            this.nextApplicableOffer = nextApplicableOffer;
        }
    }

    /**
     * pending_points is read as a long, so a fractional value in the JSON makes Gson throw instead
     * of rounding.
     */
    public static class PendingPointsOffer {
        @SerializedName("pending_points")
        private long pendingPoints;
        @SerializedName("pending_points_label")
        private String pendingPointsLabel;
        @SerializedName("conditions_to_confirm_label")
        private String conditionsToConfirmLabel;

        public String getConditionsToConfirmLabel() {
            return this.conditionsToConfirmLabel;
        }

        public long getPendingPoints() {
            return this.pendingPoints;
        }

        public String getPendingPointsLabel() {
            return this.pendingPointsLabel;
        }

        public void setConditionsToConfirmLabel(String conditionsToConfirmLabel) {
            this.conditionsToConfirmLabel = conditionsToConfirmLabel;
        }

        public void setPendingPoints(long pendingPoints) {
            this.pendingPoints = pendingPoints;
        }

        public void setPendingPointsLabel(String pendingPointsLabel) {
            this.pendingPointsLabel = pendingPointsLabel;
        }

        @Override
        public String toString() {
            return "Offer{pendingPoints=" + this.pendingPoints + ", pendingPointsLabel='" + this.pendingPointsLabel + '\'' + ", conditionsToConfirmLabel='" + this.conditionsToConfirmLabel + '\'' + '}';
        }
    }

    
    public CartResponse getCartResponse() {
        return this.cartResponse;
    }

    public String getFailureMessage() {
        return this.failureMessage;
    }

    public OfferSelection getLoyaltyResponse() {
        return this.loyaltyResponse;
    }

    public NextTierOffer getNextOffer() {
        return this.nextOffer;
    }

    public String getState() {
        return this.state;
    }

    public String getSuccessMessage() {
        return this.successMessage;
    }

    public void setCartResponse(CartResponse cartResponse) {
        this.cartResponse = cartResponse;
    }

    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    @Override
    public String toString() {
        // Leaves out loyaltyResponse, so the offer selection does not appear in this text.
        return "PlaceOrderResponse{state ='" + this.state + '\'' + ", successMessage='" + this.successMessage + '\'' + ", failureMessage='" + this.failureMessage + '\'' + ", offer=" + this.offer + ", nextOffer=" + this.nextOffer + ", cartResponse=" + this.cartResponse + '}';
    }
}
