package status;

import app.cart.model.PlaceOrderResponse;

/**
 * The state of a place-order request, with the server's reply attached to the outcome.
 */
public enum OrderStatus {
    SUCCESS, FAILED, LOADING, MIN_VIOLATION;

    private PlaceOrderResponse error;

    public PlaceOrderResponse getError() {
        return error;
    }

    public void setError(PlaceOrderResponse error) {
        this.error = error;
    }
}
