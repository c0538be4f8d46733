/*
 * Marks a view that receives its StoreNameListener through onResult.
 */
package app.store.name;

import app.base.ResultCallback;

public interface StoreNameView extends ResultCallback<StoreNameListener> {
}
