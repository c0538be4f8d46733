/*
 * Stores the submitted name on the locally saved user, sends the updated form to the repository,
 * and moves the navigator to step two. The constructor registers this presenter with the view.
 */
package nameentry;

import applyflow.ApplyPresenter;

import app.data.AppPrefs;
import app.data.FirestoreSource;

import com.braveria.braveria.model.ApplicationModel;

public class NameEntryPresenterImpl implements NameEntryPresenter {
  private final FirestoreSource userRepository;
  private final NameEntryView view;

  private ApplyPresenter navigator;

  public NameEntryPresenterImpl(NameEntryView view, FirestoreSource userRepository) {
    this.view = view;
    this.userRepository = userRepository;

    view.onResult(this);
  }

  private static void onSuccess(Void aVoid) {

  }

  private static void onError(Exception e) {

  }

  @Override
  public void setNavigator(ApplyPresenter navigator) {
    this.navigator = navigator;
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void submitName(String firstName, String lastName) {
    ApplicationModel model = AppPrefs.getUser();
    model.setFirstName(firstName);
    model.setLastName(lastName);
    AppPrefs.setUser(model);

    // Both save callbacks do nothing, and step two is shown at once without waiting for the save
    // to finish. setNavigator must have been called first.
    userRepository.saveApplicationForm(
        t -> onSuccess(t),
        e -> onError(e),
        AppPrefs.getUser().getPhoneNumber(), AppPrefs.getUser());

    navigator.showStepTwo();
  }

  @Override
  public void onConfirm() {
  }
}
