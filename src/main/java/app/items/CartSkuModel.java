package app.items;

import app.items.CartAdapterModel.CartGroup;

/**
 * Wraps a CartSkuItem; getId throws until setModel has given it one.
 */
public class
CartSkuModel implements AdapterModel {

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
    public boolean equals(AdapterModel model2) {
        return AdapterUtils.isSameId(this, model2);
    }

    @Override
    public boolean areContentsSame(AdapterModel model2) {
        // The cast sits outside the try, so a non-CartSkuModel model2 throws ClassCastException to
        // the caller.
        return areContentsSame((CartSkuModel) model2);
    }

    public boolean
    areContentsSame(CartSkuModel model2) {
        try {
            // Compares fewer fields than CartSkuItem.areContentsSame: imageUrl and discount
            // changes go unnoticed here. A null model or name is logged and reports different.
            return (model.getName().equals(model2.getModel().getName()) &&
                     model.getPricePaisas() == model2.getModel().getPricePaisas() &&
                     model.getQuantity() == model2.getModel().getQuantity() &&
                     model.getAvailableQuantity() == model2.getModel().getAvailableQuantity() &&
                     model.isLowStock() == model2.getModel().isLowStock());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
