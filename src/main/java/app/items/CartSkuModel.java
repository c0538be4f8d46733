/*
 * Wraps one CartSkuItem as an adapter item whose id is the SKU's id and whose contents are
 * compared field by field. setModel must run before getId or any comparison, since both read the
 * wrapped item.
 */
package app.items;

import app.items.CartAdapterModel.CartGroup;

public class
CartSkuModel implements AdapterModel {

    /**
     * Null until setModel runs; while it is unset, getId throws NullPointerException.
     */
    private CartGroup.CartSkuItem model;

    @Override
    public CartGroup.CartSkuItem getModel() {
        return model;
    }

    @Override
    public void setModel(Object model) {
        setModel((CartGroup.CartSkuItem) model);
    }

    public void setModel(CartGroup.CartSkuItem model) {
        this.model = model;
    }

    @Override
    public String getId() { return model.getId(); }

    @Override
    public boolean equals(AdapterModel other) {
        return AdapterUtils.isSameId(this, other);
    }

    @Override
    public boolean areContentsSame(AdapterModel other) {
        // The cast sits outside the try, so if other is not a CartSkuModel, ClassCastException
        // reaches the caller.
        return areContentsSame((CartSkuModel) other);
    }

    public boolean
    areContentsSame(CartSkuModel other) {
        try {
            // Compares fewer fields than CartSkuItem.areContentsSame: the image URL and the
            // discount are left out, so a change in only those counts as the same. A null model,
            // name or other is caught, printed and reported as different.
            return (model.getName().equals(other.getModel().getName()) &&
                     model.getPricePaisas() == other.getModel().getPricePaisas() &&
                     model.getQuantity() == other.getModel().getQuantity() &&
                     model.getAvailableQuantity() == other.getModel().getAvailableQuantity() &&
                     model.isLowStock() == other.getModel().isLowStock());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
