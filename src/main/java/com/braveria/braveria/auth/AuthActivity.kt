/*
 * The login screen turns each login response from AuthViewModel into navigation. Every response is
 * first logged to analytics. A whitelisted user with token, phone and outlet is saved and sent to
 * MainActivity after a short blocking loader. An unregistered user is saved, and a one-shot
 * Firestore listener on the application form then routes to applying or the waitlist; in the LOGIN
 * flow the user is asked first. Failure and blacklist dialogs restart this screen through
 * launch(). The form listener is removed on its first callback or in onDestroy.
 */
package com.braveria.braveria.auth

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import app.base.BaseActivity
import app.data.AppPrefs
import app.databinding.ActivityAuthBinding
import app.dialog.MessageDialog
import auth.ApplicationStatus
import auth.AuthFlow
import auth.AuthViewModel
import auth.SessionUtils
import com.google.firebase.firestore.ListenerRegistration
import com.braveria.braveria.App.Companion.getApp
import com.braveria.braveria.R
import com.braveria.braveria.apply.ApplyActivity
import com.braveria.braveria.main.MainActivity
import com.braveria.braveria.model.ApplicationModel
import app.cart.LoginResponse
import app.cart.LoginStatus
import com.braveria.braveria.waitlist.WaitlistActivity

class AuthActivity : BaseActivity() {
    private lateinit var binding: ActivityAuthBinding
    /**
     * Created lazily through the app's factory, with this activity as the saved-state owner and no
     * argument.
     */
    private val viewModel: AuthViewModel by viewModels { getApp().createViewModelFactory(this) }
    /**
     * Assigned only in listenForApplicationForm, hence the isInitialized check in onDestroy.
     */
    private lateinit var applicationFormListener: ListenerRegistration

    private fun navigateToApply() {
        // Resets the cached user to a model built from the stored user ID before restarting the
        // apply flow.
        AppPrefs.setUser(ApplicationModel(AppPrefs.getUserId()))
        ApplyActivity.restartApply(this)
    }

    private fun initViews() {
    }

    private fun onLoginResponse(loginResponse: LoginResponse?) {
        // Logged before any validation, so null responses are recorded too; a null status is
        // logged as the text "null".
        getApp().eventLogger.logLoginResponse(
            viewModel.sessionId,
            loginResponse?.phoneNumber,
            loginResponse?.loginStatus.toString()
        )
        val status = loginResponse?.loginStatus
        // A missing response or status counts as a failed login, and dismissing the dialog
        // relaunches this screen.
        if (loginResponse == null || status == null) {
            showDialogWithCallback(getString(R.string.login_failed)) { launch() }
            return
        }
        when (status) {
            LoginStatus.whitelisted -> {
                // All three fields must be non-blank. Because isNullOrBlank implies non-null, the
                // else branch receives them smart-cast to String.
                if (loginResponse.accessToken.isNullOrBlank() || loginResponse.phoneNumber.isNullOrBlank() || loginResponse.outletCode.isNullOrBlank()) {
                    showDialogWithCallback(getString(R.string.login_failed)) { AuthActivity.launch() }
                } else {
                    SessionUtils.saveSessionWithOutlet(
                        loginResponse.accessToken,
                        loginResponse.phoneNumber,
                        loginResponse.outletCode
                    )

                    showBlockingLoading(getString(R.string.you_are_logged_in))

                    // The loader stays up for 1500 ms on the main thread; dialog state is reset
                    // before MainActivity starts.
                    Handler(Looper.getMainLooper()).postDelayed({
                        resetDialogState()
                        MainActivity.start(this)
                    }, 1500)

                }
            }

            // Unregistered users need only a token and phone number; no outlet code is checked.
            LoginStatus.unregistered -> if (loginResponse.accessToken.isNullOrBlank() || loginResponse.phoneNumber.isNullOrBlank()) {
                showDialogWithCallback(getString(R.string.login_failed)) { launch() }
            } else if (viewModel.authFlow.value == AuthFlow.LOGIN) {
                MessageDialog.Builder()
                    .setMessage(getString(R.string.not_approved_apply_now))
                    .setPositiveText(getString(R.string.apply))
                    .setNegativeText(getString(R.string.cancel))
                    .setListener {
                        listenForApplicationForm(
                            loginResponse.accessToken,
                            loginResponse.phoneNumber
                        )
                    }
                    .setNegativeClick { launch() }
                    .setCancelable(false)
                    .build()
                    .show(supportFragmentManager, null)
            } else {
                listenForApplicationForm(loginResponse.accessToken, loginResponse.phoneNumber)
            }

            // Incorrect OTP only shows an OK dialog with the server message and, unlike
            // blacklisted, does not relaunch.
            LoginStatus.incorrect_otp -> showOkDialog(loginResponse.message)
            LoginStatus.blacklisted -> showDialogWithCallback(loginResponse.message) { launch() }
        }
    }

    private fun listenForApplicationForm(accessToken: String?, phoneNumber: String?) {
        // The session is stored before the Firestore listener is attached.
        SessionUtils.saveSession(accessToken, phoneNumber)
        showLoading(getString(R.string.starting_application_process))
        applicationFormListener =
            getApp().getFirestoreSource().listenToApplicationForm({ applicationModel: ApplicationModel ->
                applicationFormListener.remove()
                AppPrefs.setUser(applicationModel)
                // The status is read after the form has been stored. In-progress resumes
                // ApplyActivity, waitlisted opens WaitlistActivity, and any other status restarts
                // applying with a fresh model.
                when (SessionUtils.getApplicationStatus()) {
                    ApplicationStatus.applicationInProgress -> ApplyActivity.restartApply(
                        this
                    )

                    ApplicationStatus.appliedAndInWaitlist -> WaitlistActivity.start(this)
                    else -> navigateToApply()
                }
            }, {
                // On a listener error the registration is also dropped, and the user falls back to
                // a fresh application.
                applicationFormListener.remove()
                navigateToApply()
            }, AppPrefs.getUserId())
    }

    private fun observeLoginResponse() {
        // The observer is bound to this activity's lifecycle, so responses are handled only while
        // the screen is active.
        viewModel.loginResponse.observe(this) { loginResponse: LoginResponse? ->
            onLoginResponse(
                loginResponse
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        binding = ActivityAuthBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The offline banner follows the connection state from BaseActivity.
        connectionMonitor.observe(this) { isConnected: Boolean ->
            binding.noConnectionView.visibility =
                if (isConnected) View.GONE else View.VISIBLE
        }
        observeLoginResponse()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A form that has not answered yet no longer routes this screen.
        if (::applicationFormListener.isInitialized) applicationFormListener.remove()
    }

    companion object {
        fun launch() {
            // The intent starts from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK. The calling screen is not finished here.
            getApp().startActivity(
                Intent(getApp(), AuthActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
