/*
 * Carries a loyalty balance that Gson reads from the balance, balance_paisas and no_scheme keys; a
 * missing key leaves its field at 0 or false.
 */
package app.cart.model;

import com.google.gson.annotations.SerializedName;

public class LoyaltyResponse {
    @SerializedName("balance")
    private long balance;
    @SerializedName("balance_paisas")
    private long balancePaisas;
    @SerializedName("no_scheme")
    private boolean noScheme;

    public long getBalance() {
        return this.balance;
    }

    public long getBalancePaisas() {
        return this.balancePaisas;
    }

    
    public boolean isNoScheme() {
        return this.noScheme;
    }

    /**
     * Takes a boxed Long and unboxes it, so passing null throws NullPointerException;
     * setBalancePaisas behaves the same way.
     */
    public void setBalance(Long balance) {
        this.balance = balance.longValue();
    }

    public void setBalancePaisas(Long balancePaisas) {
        this.balancePaisas = balancePaisas.longValue();
    }

    public void setNoScheme(boolean noScheme) {
        this.noScheme = noScheme;
    }

    @Override
    public String toString() {
        // noScheme is not included in this text.
        return "LoyaltyResponse{balance='" + this.balance + '\'' + ", balancePaisas='" + this.balancePaisas + '\'' + '}';
    }
}
