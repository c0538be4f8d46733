package app.store.name;

import applyflow.ApplyPresenter;
import app.data.AppPrefs;
import app.data.FirestoreSource;

import com.braveria.braveria.model.ApplicationModel;

public class StoreNamePresenter implements StoreNameListener {
    private final StoreNameView view;
    private final FirestoreSource repository;
    private ApplyPresenter progressDialog;

    public StoreNamePresenter(StoreNameView view, FirestoreSource repository) {
        this.view = view;
        this.repository = repository;
        // The presenter registers itself as soon as it is built, so the view's listener is set
        // from construction on.
        this.view.onResult(this);
    }

    /**
     * sets the presenter that is notified once the store name is submitted
     *
     * @param progressDialog task progress dialog presenter
     */
    @Override
    public void setProgressDialog(ApplyPresenter progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Stores the name on the cached user and saves the application form.
     *
     * @param storeName user desired unique name for their store
     */
    @Override
    public void submitStoreName(String storeName) {
        ApplicationModel userData = AppPrefs.getUser();
        // The name is saved to AppPrefs before the save starts, so the phone number and user
        // passed below already include it.
        userData.setStoreName(storeName); //cache potential store name
        AppPrefs.setUser(userData); //set user with store name
        repository.saveApplicationForm(StoreNamePresenter::onSaveSuccess, StoreNamePresenter::onSaveError
                , AppPrefs.getUser().getPhoneNumber(), AppPrefs.getUser());
        // setProgressDialog must have been called first; the dialog shows right after the save
        // starts, not when it completes.
        progressDialog.showStepThree();
    }

    private static void onSaveSuccess(Void unused) {

    }

    private static void onSaveError(Exception e) {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
