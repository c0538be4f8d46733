/*
 * Drives phone OTP sign-in: it records the chosen AuthFlow, requests an OTP, then logs in with the
 * code, exposing each step through read-only LiveData. Both network calls run on Dispatchers.IO in
 * viewModelScope and report with postValue, posting LOADING before the repository call and SUCCESS
 * or ERROR after it. OTP request and login keep separate status streams, and nothing here makes
 * login wait for a successful requestOtp.
 */
package auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cart.LoginResponse
import app.data.IRepository
import app.data.Result
import app.device.MutableLiveState
import com.braveria.braveria.model.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class AuthViewModel(
    app: Application,
    repo: IRepository
) : BaseViewModel(app, null, repo) {
    /**
     * The public LiveData properties below read these during construction, so each lazy is
     * initialized at once.
     */
    private val authFlowSource by lazy { MutableLiveData<AuthFlow>() }
    private val otpLoginStatusSource by lazy { MutableLiveState<RequestState>() }
    private val otpRequestStatusSource by lazy { MutableLiveState<RequestState>() }

    // Receives the login response on success and the parsed error body on failure
    private val loginResponseSource by lazy { MutableLiveState<LoginResponse?>() }

    val authFlow: LiveData<AuthFlow> = authFlowSource
    val otpLoginStatus: LiveData<RequestState> = otpLoginStatusSource
    val otpRequestStatus: LiveData<RequestState> = otpRequestStatusSource
    val loginResponse: LiveData<LoginResponse?> = loginResponseSource
    /**
     * Fixed for the lifetime of this view model instance; a new instance gets a new random value.
     */
    val sessionId: String = UUID.randomUUID().toString()
    fun selectAuthFlow(authFlowSelected: AuthFlow) {
        // setValue, not postValue, so this must be called on the main thread.
        authFlowSource.value = authFlowSelected
    }

    fun requestOtp(phoneNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            otpRequestStatusSource.postValue(RequestState.LOADING)
            when (val response = repository.sendOtp(phoneNumber)) {
                is Result.Success -> {
                    // A transport-level Success can still carry a failed result, which is reported
                    // as ERROR.
                    if (response.data.isSuccess()) {
                        otpRequestStatusSource.postValue(RequestState.SUCCESS)
                    } else {
                        otpRequestStatusSource.postValue(RequestState.ERROR)
                    }
                }

                is Result.Failure -> otpRequestStatusSource.postValue(RequestState.ERROR)
            }
        }
    }

    fun login(phoneNumber: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            otpLoginStatusSource.postValue(RequestState.LOADING)
            when (val loginResponse = repository.loginWithOtp(phoneNumber, code)) {
                is Result.Success -> {
                    otpLoginStatusSource.postValue(RequestState.SUCCESS)
                    // Status and response travel through separate LiveData, so observers get two
                    // distinct notifications.
                    loginResponseSource.postValue(loginResponse.data)
                }

                is Result.Failure -> {
                    try {
                        // ERROR is posted before parsing, so observers still see it if parseAs
                        // throws; in that case loginResponse is not updated and the exception is only
                        // printed.
                        otpLoginStatusSource.postValue(RequestState.ERROR)
                        loginResponseSource.postValue(loginResponse.error.getErrorAsObject(LoginResponse::class.java))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
