package phone;

import com.braveria.braveria.authorization.AuthorizationFlow;

import app.data.FirestoreSource;

/**
 * Sends the code to the number entered.
 */
public class PhoneEntryPresenter {
    private AuthorizationFlow flow;

    public PhoneEntryPresenter(PhoneEntryFragment view, FirestoreSource repository) {
        view.setPresenter(this);
    }

    public void setFlow(AuthorizationFlow flow) {
        this.flow = flow;
    }

    void onSubmit(String phone) {
        flow.sendCode(phone);
    }
}
