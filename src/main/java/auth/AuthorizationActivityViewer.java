package auth;

import com.braveria.braveria.authorization.AuthorizationPresenter;

/**
 * What the sign-in flow asks of AuthorizationActivity: the pages to show, the code to send and the
 * outcome of each step.
 */
public interface AuthorizationActivityViewer {
    void setPresenter(AuthorizationPresenter presenter);

    void showPhoneEntry();

    void showCodeEntry();

    void sendCode(String phone, boolean resend);

    void showVerifyingCode();

    void onPhoneNumberVerified();

    void onCodeVerified();

    void showNotApprovedDialog();

    void showNoInternetError();

    void showLoginFailed();

    void showWrongCodeError();

    void showWrongPhoneError();
}
