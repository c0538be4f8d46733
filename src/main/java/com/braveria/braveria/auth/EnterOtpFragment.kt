/*
 * The fragment takes the six-digit one-time code sent to the phone number in its navigation
 * arguments, then either logs in with that code or asks for a new one, all through the
 * activity-scoped AuthViewModel. setupViews fills the field with placeholders and attaches a
 * watcher that enables submit only once the code is complete. It also starts a 60-second countdown
 * that reveals the resend button when it ends. resendCode and submitCode check connectivity, log
 * analytics and call the view model, and observeViewModel turns the resulting status changes into
 * loading, message and reset calls. The countdownTimer exists only after setupViews has run.
 */
package com.braveria.braveria.auth

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import com.braveria.braveria.R
import app.databinding.EnterOtpBinding
import kotlin.math.ceil
import auth.AuthViewModel
import auth.OtpNavArgs
import auth.RequestState
import app.device.CountdownTimer
import app.device.DimenUtils
import widget.OtpTextWatcher

class EnterOtpFragment : BaseFragment<EnterOtpBinding>() {

    /**
     * Scoped to the activity, so otpRequestStatus may already hold a value set before this
     * fragment opened, and observeViewModel has to skip it.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    private val navArgs by navArgs<OtpNavArgs>()

    /**
     * Lazy because requireContext throws before the fragment is attached. The first read happens
     * in setupViews through setSubmitButtonEnabled.
     */
    private val primaryDarkColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
    }

    private val mutedColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.darkForegroundMuted)
    }

    private val countdownDurationMillis = 60_000L
    private var remainingMillis = 0L
    /**
     * 60_000 / 1000 gives 60, which resendCode shows before the restarted timer's first tick
     * arrives.
     */
    private val countdownSeconds = countdownDurationMillis / 1000

    /**
     * Assigned in setupViews. resendCode and onDestroyView read it, so calling either before
     * setupViews throws UninitializedPropertyAccessException.
     */
    private lateinit var countdownTimer: CountdownTimer

    /**
     * Creates an OTP input event listener that controls the state
     *   of the submit button.
     *
     * @return An OTP input event listener instance.
     */
    private fun createOtpInputListener() = object : OtpTextWatcher.OtpInputListener {
        // OtpTextWatcher calls these as the input changes, so submit stays disabled until all six
        // digits are present.
        override fun onIncomplete() = setSubmitButtonEnabled(false)
        override fun onComplete() = setSubmitButtonEnabled(true)
    }

    private fun clearOtpInput() {
        binding.codeEditText.text?.clear()
    }

    /**
     * Returns an instance of [OtpTextWatcher] with [createOtpInputListener].
     */
    private fun createOtpTextWatcher() = OtpTextWatcher(
        editText = binding.codeEditText,
        otpLength = 6,
        separator = "-",
        listener = createOtpInputListener()
    )

    /**
     * Creates an instance of [CountdownTimer] that sets the remaining duration
     *   to the countdown text view.
     *
     * @return An instance of [CountdownTimer].
     */
    private fun createCountdownTimer() = object :
        CountdownTimer(countdownDurationMillis, interval = 500L) {
        // Clears the countdown text and shows the resend button in its place.
        override fun onFinish() {
            binding.resendCodeButton.visibility = View.VISIBLE
            binding.resendCodeButton.isEnabled = true
            binding.countdownTextView.text = ""
        }

        // Ticks arrive every 500 ms, so the rounded-up seconds in setResendText change close to
        // each real second.
        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
            setResendText(millisUntilFinished)
        }
    }

    /**
     * Sets the text of the countdown text view.
     *
     * @param remainingMillis The number of milliseconds remaining.
     */
    private fun setResendText(remainingMillis: Long) {
        // Rounds up, so 59_400 ms shows 60 and 400 ms shows 1. The text never reads 0, because
        // onFinish clears it instead.
        val remainingSeconds = ceil(remainingMillis / 1000.toDouble()).toInt()
        binding.countdownTextView.text = String.format(
            getString(R.string.resend_code_in_time),
            remainingSeconds
        )
    }

    /**
     * Handles back navigation by popping off the backstack.
     */
    private fun navigateBack() {
        // Track session end
        analytics.logBackPressEnterOtpPage(authViewModel.sessionId)
        
        // The field is emptied before leaving, so any typed code is not kept in it.
        clearOtpInput()
        findNavController().popBackStack()
    }

    private fun resendCode() {
        // When offline, the method logs the failure, shows a message and returns, leaving the
        // timer and the resend button as they were.
        if (!isConnected()) {
            // Track code resend failure
            analytics.logOtpResendButton(authViewModel.sessionId, navArgs.phoneNumber, "Error: No internet")
            showMessage(R.string.connect_to_internet)
            return
        }

        // Track code resend success
        analytics.logOtpResendButton(authViewModel.sessionId, navArgs.phoneNumber, "Success")

        val phoneNumber = navArgs.phoneNumber
        // The outcome comes back through otpRequestStatus and is handled in observeViewModel.
        authViewModel.requestOtp(phoneNumber)

        // The button stays hidden until this new countdown reaches onFinish.
        binding.resendCodeButton.visibility = View.GONE
        binding.resendCodeButton.isEnabled = false

        // This local shadows the field. Writing 60 here keeps the previous text from showing until
        // the first tick.
        val countdownSeconds = countdownSeconds.toInt()
        binding.countdownTextView.text = String.format(
            getString(R.string.resend_code_in_time),
            countdownSeconds
        )
        countdownTimer.restart()
    }

    /**
     * Submits the entered OTP code to log in.
     */
    private fun submitCode() {
        if (!isConnected()) {
            // Track code submit failure
            analytics.logLoginButton(authViewModel.sessionId, navArgs.phoneNumber, "Error: No internet")
            showMessage(R.string.connect_to_internet)
            return
        }

        // Track code submit success
        analytics.logLoginButton(authViewModel.sessionId, navArgs.phoneNumber, "Success")

        val otp = binding.codeEditText.unspacedText.toString()
        val phoneNumber = navArgs.phoneNumber
        // Progress and outcome arrive through otpLoginStatus.
        authViewModel.login(phoneNumber, otp)
    }

    /**
     * Sets the appearance of the submit button based on its enabled state.
     *
     * @param isEnabled Whether the submit button is enabled/disabled.
     */
    private fun setSubmitButtonEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
        binding.submitButtonContainer.setBackgroundColor(
            if (isEnabled) primaryDarkColor else mutedColor
        )
    }

    override fun onDataReady() {
    }

    override fun observeViewModel() {
        // Reports on OTP requests started by resendCode. LOADING shows the resending message.
        // The status the phone page's request left is not replayed here.
        var replay = authViewModel.otpRequestStatus.value != null
        authViewModel.otpRequestStatus.observe(viewLifecycleOwner) { requestStatus ->
            if (replay) {
                replay = false
                return@observe
            }
            when (requestStatus) {
                RequestState.SUCCESS -> {
                    // Track OTP sent
                    analytics.logRequestOtpSuccess(authViewModel.sessionId, navArgs.phoneNumber, true)

                    showMessage(R.string.sent_six_digit_code)

                    // Waiting 1.5 s leaves the sent message on screen before resetDialogState
                    // runs.
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            resetDialogState()
                        }, 1500)
                }
                RequestState.ERROR -> {
                    // Track the failed OTP request
                    analytics.logRequestOtpError(authViewModel.sessionId, navArgs.phoneNumber, true)

                    // The loading state is reset before the error message is shown.
                    resetDialogState()
                    showMessage(R.string.check_internet_and_try_again)
                }
                RequestState.LOADING -> {
                    showLoading(getString(R.string.resending_code))
                }
                else -> {
                    }
            }
        }

        authViewModel.otpLoginStatus.observe(this) { requestStatus ->
            when (requestStatus) {
                RequestState.SUCCESS -> {
                    // Both outcomes only reset the loading state; nothing here acts on a
                    // successful login.
                    resetDialogState()
                }
                RequestState.ERROR -> {
                    resetDialogState()
                }
                RequestState.LOADING -> {
                    showLoading(getString(R.string.logging_you_in))
                }
                else -> {
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EnterOtpBinding.inflate(inflater, container, false)

    /**
     * A single handler lets onPause drop the pending keyboard call, because
     * removeCallbacksAndMessages(null) clears everything posted to it.
     */
    private val keyboardHandler = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()
        // The keyboard opens 500 ms after every resume. onPause cancels that and hides it again.
        keyboardHandler
            .postDelayed({
                DimenUtils.showKeyboard(requireActivity(), binding.codeEditText)
            }, 500)
    }

    override fun onPause() {
        super.onPause()
        keyboardHandler.removeCallbacksAndMessages(null)
        DimenUtils.hideKeyboard(requireActivity())
    }

    override fun setupViews() {
        binding.instructionTextView.text = String.format(
            getString(R.string.submit_code_sent_to_number),
            navArgs.phoneNumber.replace("+92", "0")
        )

        // Six dashes match otpLength 6. They are set before the watcher is attached, so the
        // watcher never sees this text.
        binding.codeEditText.setText("------")
        binding.codeEditText.addTextChangedListener(createOtpTextWatcher())
        // 60_000 ms gives 60 seconds on screen before the timer's first tick.
        setResendText(countdownDurationMillis)
        countdownTimer = createCountdownTimer()
        countdownTimer.start()

        binding.resendCodeButton.setOnClickListener { resendCode() }
        binding.backButton.setOnClickListener { navigateBack() }

        binding.submitButton.setOnClickListener {
            submitCode()
        }
        // Submit starts disabled, and this call is also the first read of both lazy colors.
        setSubmitButtonEnabled(isEnabled = false)
        // The resend button stays hidden until onFinish of the first countdown.
        binding.resendCodeButton.visibility = View.GONE
        binding.resendCodeButton.isEnabled = false
    }

    override fun onDestroyView() {
        // Cancelling stops onTick and onFinish, which write to binding, from running after the
        // view is destroyed.
        countdownTimer.cancel()
        super.onDestroyView()
    }

    // ANALYTICS

    override fun trackScreen() {
        // Logs the screen under the fixed name "EnterOtpPage".
        analytics.logScreenView("EnterOtpPage")
    }

    companion object
}
