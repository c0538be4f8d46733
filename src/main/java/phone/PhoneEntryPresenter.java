package phone;

import com.braveria.braveria.auth.EnterPhoneFragment;
import com.braveria.braveria.authorization.AuthorizationFlow;

import app.data.FirestoreSource;

/**
 * Sends the code to the number entered, in the +92 form that the newer phone page sends.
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
        flow.sendCode(EnterPhoneFragment.formatPhoneNumber(phone));
    }
}
