package login;

import com.braveria.braveria.authorization.AuthorizationFlow;

import app.data.FirestoreSource;

/**
 * The login page's buttons: both go on to phone entry, each in its own mode.
 */
public class LoginPresenter {
    private AuthorizationFlow flow;

    public LoginPresenter(LoginFragment view, FirestoreSource repository) {
        view.setPresenter(this);
    }

    public void setFlow(AuthorizationFlow flow) {
        this.flow = flow;
    }

    void onLoginClicked() {
        flow.showPhoneEntry(AuthorizationFlow.AuthorizationMode.Login);
    }

    void onApplyClicked() {
        flow.showPhoneEntry(AuthorizationFlow.AuthorizationMode.Apply);
    }
}
