/*
 * Lets the user type a local phone number and request a one-time code for it. While typing, a text
 * watcher caps the length and enables the submit button only for plausible lengths. A click then
 * checks connectivity and the 03 prefix, logs the outcome, and passes the +92 form to the
 * AuthViewModel shared with the host activity. The observer on otpRequestStatus turns LOADING into
 * a loading dialog, ERROR into a message, and SUCCESS into a delayed navigation to the code page.
 * The +92 number is kept in a field that the click sets and the observer reads, so the request
 * must come from onContinueClicked.
 */
package com.braveria.braveria.auth

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.braveria.braveria.R
import app.databinding.EnterPhoneBinding
import app.device.DimenUtils
import app.base.BaseFragment
import filters.PhoneNumberInputFilter
import auth.AuthViewModel
import auth.RequestState

class EnterPhoneFragment : BaseFragment<EnterPhoneBinding>() {
  companion object {
    /**
     * Prefixes +92, first dropping a leading 0 only from 11-character input: "03001234567" and
     * "3001234567" both give "+923001234567", other lengths get the prefix unchanged, and an empty
     * string gives "+92".
     */
    @JvmStatic
    fun formatPhoneNumber(phoneNumber: String): String {
      val formattedNumber = StringBuilder(phoneNumber)

      if (phoneNumber.length == 11 && phoneNumber[0] == '0') { // remove leading 0
        formattedNumber.deleteAt(0)
      }
      formattedNumber.insert(0, "+92") // add country code

      return formattedNumber.toString()
    }
  }

  /**
   * Store, extras and factory all come from the host activity, so every fragment of that activity
   * shares this AuthViewModel and its otpRequestStatus.
   */
  private val viewModel: AuthViewModel by createViewModelLazy(
    AuthViewModel::class, ViewModelStoreSupplier(this), CreationExtrasSupplier(null, this),
    ViewModelFactorySupplier(this),
  )

  /**
   * The color fields are resolved once, on first use, and need the fragment attached to a context
   * by then.
   */
  private val primaryDarkColor by lazy {
    ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
  }

  private val mutedForegroundColor by lazy {
    ContextCompat.getColor(requireContext(), R.color.darkForegroundMuted)
  }

  private val primaryColor by lazy { ContextCompat.getColor(requireContext(), R.color.colorPrimary) }

  private val dangerRedColor by lazy { ContextCompat.getColor(requireContext(), R.color.dangerRed) }

  private val transparentColor by lazy {
    ContextCompat.getColor(requireContext(), R.color.transparent)
  }

  private val dangerRedTransColor by lazy {
    ContextCompat.getColor(requireContext(), R.color.dangerRedTrans)
  }

  /**
   * Written on each continue click before any check, then read by the status observer for logging
   * and as the code page's argument.
   */
  private lateinit var phoneNumberWithCountryCode: String

  private fun onBackClicked(view: View): Unit {
    analytics.logBackPressEnterPhonePage(viewModel.sessionId)
    findNavController().popBackStack()
  }

  private fun onContinueClicked(view: View): Unit {
    val phoneNumber = binding.phoneNumberEditText.text.toString()
    // Formatting comes before the checks so every logged attempt, failed or not, carries the +92
    // form.
    phoneNumberWithCountryCode = formatPhoneNumber(phoneNumber)

    if (!isConnected()) {
      analytics.logAuthEnterPhoneNumberButton(
        viewModel.sessionId,
        phoneNumberWithCountryCode,
        "Error: No internet",
      )
      showMessage(R.string.connect_to_internet)
      return
    }

    if (!isValidPhone(phoneNumber)) {
      analytics.logAuthEnterPhoneNumberButton(
        viewModel.sessionId,
        phoneNumberWithCountryCode,
        "Error: Invalid phone",
      )
      showPhoneError()
      return
    }

    analytics.logAuthEnterPhoneNumberButton(
      viewModel.sessionId,
      phoneNumberWithCountryCode,
      "Success",
    )

    hidePhoneError()
    viewModel.requestOtp(phoneNumberWithCountryCode)
  }

  /**
   * Reads index 1, so it is only reached from isValidPhone once the length is known to be 11.
   */
  private fun startsWithZeroThree(phoneNumber: String) =
    phoneNumber[0] == '0' && phoneNumber[1] == '3'

  /**
   * Checks the raw input: 11 characters must start with "03" and 10 must start with "3";
   * "04123456789" and every other length fail.
   */
  private fun isValidPhone(phoneNumber: String): Boolean = when {
    phoneNumber.length == 11 -> startsWithZeroThree(phoneNumber)
    phoneNumber.length == 10 -> startsWithThree(phoneNumber)
    else -> false
  }

  private fun startsWithThree(phoneNumber: String) = phoneNumber[0] == '3'

  private fun showKeyboard(): Unit {
    DimenUtils.showKeyboard(requireActivity(), binding.phoneNumberEditText)
  }

  private fun showPhoneError(): Unit {
    binding.errorTextView.visibility = View.VISIBLE

    ViewCompat.setBackgroundTintList(
      binding.phoneNumberEditText,
      ColorStateList.valueOf(dangerRedColor),
    )

    // With REVERSE and repeatCount 3 the background runs four 150 ms passes, transparent to light
    // red and back twice, about 600 ms, ending transparent again.
    ValueAnimator.ofObject(ArgbEvaluator(), transparentColor, dangerRedTransColor).apply {
      repeatMode = ValueAnimator.REVERSE
      repeatCount = 3
      duration = 150
      addUpdateListener { animateErrorColor(it) }
      start()
    }
  }

  private fun animateErrorColor(valueAnimator: ValueAnimator) {
    binding.editTextLayout.setBackgroundColor(valueAnimator.animatedValue as Int)
  }

  private fun hidePhoneError(): Unit {
    binding.errorTextView.visibility = View.INVISIBLE

    ViewCompat.setBackgroundTintList(
      binding.phoneNumberEditText,
      ColorStateList.valueOf(primaryColor),
    )
  }

  /**
   * Enabling and coloring happen together, so the container color always shows whether the button
   * accepts clicks.
   */
  private fun updateSubmitButton(active: Boolean): Unit {
    val color = if (active) primaryDarkColor else mutedForegroundColor
    binding.submitButton.isEnabled = active
    binding.submitButtonContainer.setBackgroundColor(color)
  }

  override fun createBinding(
    inflator: LayoutInflater,
    container: ViewGroup?,
  ): EnterPhoneBinding = EnterPhoneBinding.inflate(inflator, container, false)

  override fun onDataReady(): Unit {}

  override fun setupViews(): Unit {
    binding.backButton.setOnClickListener { onBackClicked(it) }
    binding.submitButton.setOnClickListener { onContinueClicked(it) }

    binding.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
      // Looser than isValidPhone: it checks only the length and the leading 0, so "04123456789"
      // enables the button and is then rejected on click.
      private fun isValidUserInput(editable: Editable): Boolean = when {
        (editable.length == 11 && editable[0] == '0') -> true
        (editable.length == 10 && editable[0] != '0') -> true
        else -> false
      }

      override fun afterTextChanged(editable: Editable?): Unit {
        if (editable == null) return

        // only a complete 10-digit number without leading 0 limits input to 10
        val maxLength = if (editable.length == 10 && editable[0] != '0') 10 else 11

        // The filters are replaced as a whole on every change, so PhoneNumberInputFilter has to be
        // listed again each time; "3001234567" caps input at 10, anything else at 11.
        binding.phoneNumberEditText.filters =
          arrayOf(PhoneNumberInputFilter(), InputFilter.LengthFilter(maxLength))

        if (isValidUserInput(editable)) updateSubmitButton(true)
        else updateSubmitButton(false)
      }

      override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
      ) {
      }

      override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
      ) {
      }
    })
  }

  override fun observeViewModel(): Unit {
    // A status left by a request made before this view was created is not replayed: after going
    // back from the code page, its SUCCESS would open the code page again.
    var replay = viewModel.otpRequestStatus.value != null
    viewModel.otpRequestStatus.observe(viewLifecycleOwner) { state ->
      if (replay) {
        replay = false
        return@observe
      }
      when (state) {
        RequestState.SUCCESS -> {
          analytics.logRequestOtpSuccess(viewModel.sessionId, phoneNumberWithCountryCode, false)
          showMessage(R.string.sent_six_digit_code)

          // The 1500 ms delay leaves the sent-code message visible before navigating; this post
          // goes through its own Handler, so the onPause cleanup of keyboardHandler does not
          // cancel it.
          Handler(Looper.getMainLooper()).postDelayed({
            resetDialogState()
            val action = EnterPhonePageDirections.actionEnterPhonePageToEnterOtpPage(
              phoneNumberWithCountryCode
            )
            findNavController().navigate(action)
          }, 1500)
        }

        RequestState.ERROR -> {
          analytics.logRequestOtpError(viewModel.sessionId, phoneNumberWithCountryCode, false)
          resetDialogState()
          showMessage(R.string.check_internet_and_try_again)
        }

        // LOADING shows the verifying dialog; null and any other state reach the empty else branch
        // and change nothing.
        RequestState.LOADING -> showLoading(getString(R.string.verifying))
        else -> {}
      }
    }
  }

  override fun trackScreen(): Unit = analytics.logScreenView("EnterPhonePage")

  override fun onDestroyView(): Unit {
    super.onDestroyView()
    // Closes the keyboard when the view goes away, for example after navigating to the code page
    // or back.
    DimenUtils.hideKeyboard(requireActivity())
  }

  private val keyboardHandler = Handler(Looper.getMainLooper())

  override fun onPause(): Unit {
    super.onPause()
    // Clears only the pending keyboard post, since nothing else is posted to keyboardHandler.
    keyboardHandler.removeCallbacksAndMessages(null)
  }

  override fun onResume(): Unit {
    super.onResume()
    // Runs on every resume, so the keyboard also returns when coming back to this page; a pause
    // before then cancels it.
    keyboardHandler.postDelayed({ showKeyboard() }, 500)
  }
}
