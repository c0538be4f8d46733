/*
 * Runs the phone-number sign-in screen. It swaps login, phone-entry and code-entry fragments in
 * one container, gives each fragment's presenter the same AuthorizationFlow, and starts Firebase
 * phone verification whenever a code is requested. Verification results and the resend token go to
 * the AuthorizationPresenter, and the viewer methods here show progress dialogs, errors or the
 * next page. Once the phone is verified, a Firestore listener reads the user's record once and
 * routes to the apply flow or the waitlist. Once a code is verified, the main screen opens.
 */
package com.braveria.braveria.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import auth.AuthorizationActivityViewer;
import auth.ApplicationStatus;
import auth.SessionUtils;

import app.base.BaseActivity;

import code.CodeEntryFragment;
import code.CodeEntryPresenter;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.braveria.braveria.App;
import com.braveria.braveria.R;
import com.braveria.braveria.apply.ApplyActivity;
import com.braveria.braveria.main.MainActivity;
import com.braveria.braveria.model.ApplicationModel;
import com.braveria.braveria.waitlist.WaitlistActivity;

import app.data.FirestoreSource;
import app.data.AppPrefs;

import app.dialog.MessageDialog;

import java.util.concurrent.TimeUnit;

import login.LoginFragment;
import login.LoginPresenter;

import phone.PhoneEntryFragment;
import phone.PhoneEntryPresenter;

import app.device.ApplyConstants;
import util.FragmentUtils;

public class AuthorizationActivity extends BaseActivity implements AuthorizationActivityViewer {

    /**
     * Set through setPresenter, and setUp already calls setMode on it, so it must be assigned
     * before onCreate reaches setUp.
     */
    private AuthorizationPresenter presenter;
    private final int fragmentContainerId;

    /**
     * Number from the most recent sendCode call; each verification callback compares its own
     * captured number against this and returns early when they differ, dropping results for an
     * older request.
     */
    private String phoneNumber;
    /**
     * Taken from the App singleton at construction and shared by the three fragment presenters and
     * the flow.
     */
    private final FirestoreSource repository;

    private LoginFragment loginFragment;
    private PhoneEntryFragment phoneEntryFragment;
    private CodeEntryFragment codeEntryFragment;

    /**
     * Live listener on the signed-in user's record, set by loadUser and removed on its first
     * result, on failure, or in onDestroy.
     */
    private ListenerRegistration userRegistration;

    public AuthorizationActivity() {
        super();
        fragmentContainerId = R.id.fragmentHolder;
        repository = App.getApp().getFirestoreSource();
    }

    @Override
    public void setPresenter(AuthorizationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds one presenter per fragment, links all three to a single AuthorizationFlow, then picks
     * the mode and starting page from the launching intent's action.
     */
    private void setUp() {
        FragmentManager fm = getSupportFragmentManager();

        loginFragment = LoginFragment.getInstance(fm);
        LoginPresenter loginPresenter = new LoginPresenter(loginFragment, repository);

        phoneEntryFragment = PhoneEntryFragment.getInstance(fm);
        PhoneEntryPresenter phoneEntryPresenter = new PhoneEntryPresenter(phoneEntryFragment, repository);

        codeEntryFragment = CodeEntryFragment.getInstance(fm);
        CodeEntryPresenter codeEntryPresenter = new CodeEntryPresenter(codeEntryFragment, repository);

        AuthorizationFlow flow = new AuthorizationFlow(this, repository);
        loginPresenter.setFlow(flow);
        phoneEntryPresenter.setFlow(flow);
        codeEntryPresenter.setFlow(flow);

        // Apply mode places the login page and then shows phone entry in the same container; any
        // other action starts on the login page alone.
        if (ApplyConstants.ACTION_APPLY.equals(getIntent().getAction())) {
            presenter.setMode(AuthorizationFlow.AuthorizationMode.Apply);
            showLoginPage();
            showPhoneEntry();
        } else {
            presenter.setMode(AuthorizationFlow.AuthorizationMode.Login);
            showLoginPage();
        }

        // launchWithForceLogout sets this extra, so the dialog explains why the user was signed
        // out.
        if (getIntent().getBooleanExtra(ApplyConstants.EXTRA_FORCE_LOGOUT, false)) {
            showOkDialog(getString(R.string.force_logout_message));
        }
    }

    /**
     * Requires a signed-in Firebase user because getCurrentUser is dereferenced; stores a new
     * record built from that user's phone number and restarts the apply flow.
     */
    private void startApplyWithUser() {
        AppPrefs.setUser(new ApplicationModel(FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber()));
        ApplyActivity.restartApply(AuthorizationActivity.this);
    }

    @Override
    public void showPhoneEntry() {
        FragmentUtils.replace(this, phoneEntryFragment, R.id.fragmentHolder, "PhoneEntryPage");
    }

    // shows the verified message, then loads the user's record after a short delay
    @Override
    public void onPhoneNumberVerified() {
        showPhoneVerifiedMessage();

        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one; the 1500 ms delay keeps the verified message on screen before
        // loading starts.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        AuthorizationActivity.this.loadUserAfterDelay();
                    }
                },
                1500);
    }

    /**
     * Removing the listener first means only the first snapshot routes the screen, so later
     * Firestore updates cannot repeat the navigation. The record is saved before routeExistingUser
     * reads the session's application status.
     */
    private void onUserLoaded(ApplicationModel user) {
        userRegistration.remove();
        AppPrefs.setUser(user);

        if (!routeExistingUser()) {
            startApplyWithUser();
        }
    }

    /**
     * A failed read is handled like a missing record: the user goes straight into a new
     * application.
     */
    private void onUserLoadFailed(FirebaseFirestoreException e) {
        userRegistration.remove();
        startApplyWithUser();
    }

    @Override
    public void showNotApprovedDialog() {
        // The dialog goes through the fragment manager, so it is skipped once the activity is
        // finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        resetDialogState();

        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setMessage(getString(R.string.not_approved_apply_now));
        builder.setPositiveText(getString(R.string.apply));
        builder.setNegativeText(getString(R.string.cancel));
        // Apply retries the record lookup and routing; Cancel signs out of Firebase and returns to
        // the login page.
        builder.setListener(() -> AuthorizationActivity.this.loadUser());
        builder.setNegativeClick(() -> AuthorizationActivity.this.signOutAndShowLogin());
        builder.setCancelable(false);

        MessageDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showNoInternetError() {
        showOkDialog(getString(R.string.check_internet_and_try_again));
    }

    @Override
    public void showLoginFailed() {
        showOkDialog(getString(R.string.login_failed));
        showLoginPage();
    }

    private void signOutAndShowLogin() {
        FirebaseAuth.getInstance().signOut();
        showLoginPage();
    }

    private void loadUserAfterDelay() {
        resetDialogState();
        loadUser();
    }

    private void openMain() {
        resetDialogState();
        MainActivity.Companion.start(this);
    }

    /**
     * The listener is keyed by the signed-in user's phone number; whichever callback fires first
     * removes it through userRegistration.
     */
    private void loadUser() {
        showLoading(getString(R.string.starting_application_process));
        userRegistration =
                repository.listenToUser(
                        (user) -> onUserLoaded(user),
                        (e) -> onUserLoadFailed(e),
                        FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    /**
     * Returns true only when it has already navigated away, telling the caller not to start a new
     * application as well.
     */
    private boolean routeExistingUser() {
        if (SessionUtils.INSTANCE.getApplicationStatus() == ApplicationStatus.applicationInProgress) {
            ApplyActivity.restartApply(this);
            return true;
        }

        if (SessionUtils.INSTANCE.getApplicationStatus() == ApplicationStatus.appliedAndInWaitlist) {
            WaitlistActivity.start(this);
            return true;
        }

        return false;
    }

    /**
     * The number is stored as the user id before any code is sent. A resend passes the token saved
     * by the last onCodeSent, and a first request passes null.
     */
    @Override
    public void sendCode(String phone, boolean resend) {
        final String fixedPhoneNumber = phone;
        AppPrefs.setUserId(phone);
        if (!resend) {
            showVerifyingMessage();
        } else {
            showResendingMessage();
        }

        phoneNumber = fixedPhoneNumber;
        // Firebase waits up to 60 seconds for automatic SMS retrieval, and passing this activity
        // ties the callbacks to its lifecycle.
        PhoneAuthProvider.getInstance()
                .verifyPhoneNumber(
                        phone,
                        60,
                        TimeUnit.SECONDS,
                        this,
                        new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                            @Override
                            public void onCodeSent(
                                    final String verificationId,
                                    PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                                // ignore callbacks of a request for an older number
                                if (!fixedPhoneNumber.equals(phoneNumber)) {
                                    return;
                                }

                                // The token is kept for a later resend, and the verification id
                                // reaches the presenter 1.5 s later so the code-sent message is
                                // seen first.
                                presenter.setResendToken(forceResendingToken);
                                showCodeSentMessage();
                                new Handler()
                                        .postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        onCodeTimeout(verificationId);
                                                    }
                                                },
                                                1500);
                            }

                            @Override
                            public void onVerificationCompleted(PhoneAuthCredential credential) {
                                if (!fixedPhoneNumber.equals(phoneNumber)) {
                                    return;
                                }

                                // On instant or automatic verification with an SMS code, the code
                                // is filled into the code page if that fragment is attached and
                                // the logging-in message is shown; without a code the credential
                                // is signed in directly.
                                final String code = credential.getSmsCode();
                                if (code != null && !code.isEmpty()) {
                                    if (codeEntryFragment != null && codeEntryFragment.isAdded()) {
                                        codeEntryFragment.setCode(code);
                                    }
                                    showLoggingInMessage();
                                    presenter.signIn(credential);
                                } else {
                                    presenter.signIn(credential);
                                }
                            }

                            @Override
                            public void onVerificationFailed(FirebaseException e) {
                                if (!fixedPhoneNumber.equals(phoneNumber)) {
                                    return;
                                }

                                e.printStackTrace();
                                resetDialogState();
                                presenter.onVerificationFailed(e);
                            }

                            // Runs only from the 1.5 s delay posted in onCodeSent, not from
                            // Firebase's 60-second retrieval timeout.
                            private void onCodeTimeout(String verificationId) {
                                resetDialogState();
                                presenter.onVerificationIdReceived(verificationId);
                            }
                        },
                        resend ? presenter.getResendToken() : null);
    }

    @Override
    public void showWrongCodeError() {
        showOkDialog(getString(R.string.submitted_six_digit_code_is_incorrect));
    }

    @Override
    public void showWrongPhoneError() {
        showOkDialog(getString(R.string.submitted_phone_number_is_incorrect));
    }

    public void showLoginPage() {
        FragmentUtils.replace(this, loginFragment, R.id.fragmentHolder, "LoginPage");
    }

    @Override
    public void showVerifyingCode() {
        showLoading(getString(R.string.verifying_sms_code));
    }

    @Override
    public void onCodeVerified() {
        showLoggedInMessage();
        // Posting on the main looper works whatever thread reports the verified code; after 1.5 s
        // the logged-in message gives way to the main screen.
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                openMain();
                            }
                        },
                        1500);
    }

    @Override
    public void showCodeEntry() {
        FragmentUtils.replace(this, codeEntryFragment, R.id.fragmentHolder, "CodeReceiptPage");
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        // Login is the first page, so Back there closes the activity; the code page is told it is
        // being left before default Back handling runs.
        if (fm.findFragmentById(R.id.fragmentHolder) instanceof LoginFragment) {
            finish();
        } else if (fm.findFragmentById(R.id.fragmentHolder) instanceof CodeEntryFragment) {
            codeEntryFragment.onLeavePage();
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void showVerifyingMessage() {
        showLoading(getString(R.string.verifying));
    }

    public void showPhoneVerifiedMessage() {
        showLoading(getString(R.string.your_phone_number_is_verified));
    }

    public void showResendingMessage() {
        showLoading(getString(R.string.resending_code));
    }

    public void showCodeSentMessage() {
        showLoading(getString(R.string.sent_six_digit_code));
    }

    public void showLoggingInMessage() {
        showLoading(getString(R.string.logging_you_in));
    }

    public void showLoggedInMessage() {
        showLoading(getString(R.string.you_are_logged_in));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        setUp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A user record that has not loaded yet no longer routes this screen.
        if (userRegistration != null) {
            userRegistration.remove();
        }
    }

    /**
     * Starts from the application context, which has no task of its own, so FLAG_ACTIVITY_NEW_TASK
     * is required.
     */
    public static void launch() {
        App.getApp().startActivity(
                new Intent(App.getApp(), AuthorizationActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity already in the task before this one
     * starts, and the extra makes setUp show the forced sign-out message.
     */
    public static void launchWithForceLogout() {
        Intent intent = new Intent(App.getApp(), AuthorizationActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(ApplyConstants.EXTRA_FORCE_LOGOUT, true);
        App.getApp().startActivity(intent);
    }
}
