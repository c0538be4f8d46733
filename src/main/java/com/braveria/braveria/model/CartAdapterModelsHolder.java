/*
 * Wraps a list of cart adapter models so it can be passed as one object. The list is kept as
 * given, not copied, so a caller's later changes show through the getter.
 */
package com.braveria.braveria.model;

import app.items.CartAdapterModel;

import java.util.List;

public class CartAdapterModelsHolder {

    private List<CartAdapterModel> cartAdapterModels;

    public CartAdapterModelsHolder(List<CartAdapterModel> cartAdapterModels) {
        this.cartAdapterModels = cartAdapterModels;
    }

    public List<CartAdapterModel> getCartAdapterModels() {
        return cartAdapterModels;
    }

}
