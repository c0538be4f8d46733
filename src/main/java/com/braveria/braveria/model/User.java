package com.braveria.braveria.model;

/**
 * A shop's approved user, the document users/{phone number}. It is there, with the field
 * isBraveriaUser, once the application is approved, and names the outlet the shop was given.
 */
public class User extends FirestoreModel<User> {
    private String outletCode;

    @Override
    public boolean areContentsSame(User oldModel) {
        return false;
    }

    public String getOutletCode() {
        return outletCode;
    }

    public void setOutletCode(String outletCode) {
        this.outletCode = outletCode;
    }
}
