package code;

import com.braveria.braveria.authorization.AuthorizationFlow;

import app.data.FirestoreSource;

/**
 * Signs in with the code entered, or sends the code again.
 */
public class CodeEntryPresenter {
    private AuthorizationFlow flow;

    public CodeEntryPresenter(CodeEntryFragment view, FirestoreSource repository) {
        view.setPresenter(this);
    }

    public void setFlow(AuthorizationFlow flow) {
        this.flow = flow;
    }

    void onSubmit(String code) {
        flow.verifyCode(code);
    }

    void onResend() {
        flow.resendCode();
    }
}
