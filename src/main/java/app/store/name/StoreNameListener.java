package app.store.name;

import applyflow.ApplyPresenter;
import app.base.DialogActions;

/**
 * Presenter actions the store name screen calls, plus the dialog actions from DialogActions.
 */
public interface StoreNameListener extends DialogActions {
    void submitStoreName(String storeName);

    /**
     * sets the presenter that is notified once the store name is submitted
     *
     * @param progressDialog task progress dialog presenter
     */
    void setProgressDialog(ApplyPresenter progressDialog);
}
