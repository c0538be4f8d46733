/*
 * An outlet record with a display name and an airtime flag. Its id, equality and hashing come from
 * FirestoreModel, and areContentsSame always returns false, so any two outlets compared there
 * count as changed.
 */
package com.braveria.braveria.model;

public class Outlet extends FirestoreModel<Outlet> {

    private String outletName;
    private boolean airtimeEnabled;

    @Override
    public boolean areContentsSame(Outlet oldModel) {
        return false;
    }

    public String getOutletName() {
        return outletName;
    }

    public boolean isAirtimeEnabled() {
        return airtimeEnabled;
    }

    public void setAirtimeEnabled(boolean airtimeEnabled) {
        this.airtimeEnabled = airtimeEnabled;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }
}
