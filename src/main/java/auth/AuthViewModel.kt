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
    private val authFlowSource by lazy { MutableLiveData<AuthFlow>() }
    private val otpStatusSource by lazy { MutableLiveState<RequestState>() }
    private val loginStatusSource by lazy { MutableLiveState<RequestState>() }

    // Receives the login response on success and the parsed error body on failure
    private val errorSource by lazy { MutableLiveState<LoginResponse?>() }

    val authFlow: LiveData<AuthFlow> = authFlowSource
    val otpStatus: LiveData<RequestState> = otpStatusSource
    val loginStatus: LiveData<RequestState> = loginStatusSource
    val error: LiveData<LoginResponse?> = errorSource
    /**
     * A new random id for each view model instance.
     */
    val sessionId: String = UUID.randomUUID().toString()
    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun selectAuthFlow(authFlowSelected: AuthFlow) {
        authFlowSource.value = authFlowSelected
    }

    fun requestOtp(phoneNumber: String) {
        // The work runs on Dispatchers.IO, so every update uses postValue; setting value here
        // would throw off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            loginStatusSource.postValue(RequestState.LOADING)
            when (val response = repository.sendOtp(phoneNumber)) {
                is Result.Success -> {
                    // A successful call can still carry isSuccess false, and that is reported as
                    // ERROR.
                    if (response.data.isSuccess()) {
                        loginStatusSource.postValue(RequestState.SUCCESS)
                    } else {
                        loginStatusSource.postValue(RequestState.ERROR)
                    }
                }

                is Result.Failure -> loginStatusSource.postValue(RequestState.ERROR)
            }
        }
    }

    fun login(phoneNumber: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            otpStatusSource.postValue(RequestState.LOADING)
            when (val loginResponse = repository.loginWithOtp(phoneNumber, code)) {
                is Result.Success -> {
                    otpStatusSource.postValue(RequestState.SUCCESS)
                    // The login response goes to errorSource even on success, so observers of
                    // error also receive successful responses.
                    errorSource.postValue(loginResponse.data)
                }

                is Result.Failure -> {
                    try {
                        // ERROR is posted before parsing, so observers still see it if parseAs
                        // throws; in that case error is not updated and the exception is only
                        // printed.
                        otpStatusSource.postValue(RequestState.ERROR)
                        errorSource.postValue(loginResponse.error.getErrorAsObject(LoginResponse::class.java))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
