/*
 * Defines the contract for items that wrap a model of type M: get and set the wrapped model,
 * expose a string id, and compare with another item either by id (equals) or by the contents it
 * shows (areContentsSame). The nested listener receives the model of a clicked item.
 */
package app.items;

public interface
AdapterModel<I extends AdapterModel, M> {

    /** **********************************************************************
     * Abstract Methods:
     ************************************************************************/
    M getModel();

    void setModel(M model);

    String getId();

    boolean equals(I other);

    boolean areContentsSame(I other);

    /** **********************************************************************
     * Interfaces:
     ************************************************************************/
    interface
    ItemClickListener<M> {
        void onClick(M model);
    }
}
