/*
 * Holds a single inGeoFence flag, false until set; no annotation renames it.
 */
package app.cart.model;

public class GeoFence {
    private boolean inGeoFence;

    
    public boolean isInGeoFence() {
        return this.inGeoFence;
    }

    public void setInGeoFence(boolean inGeoFence) {
        this.inGeoFence = inGeoFence;
    }
}
