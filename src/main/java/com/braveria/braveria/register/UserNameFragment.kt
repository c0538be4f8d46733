/*
 * Collects the user's name as registration page 0. On submit the typed text goes to the shared
 * activity-scoped RegisterViewModel. The boolean it returns only shows or hides the error label,
 * and moving on is left to the activity's page observer.
 */
package com.braveria.braveria.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.UserNameBinding
import app.base.BaseFragment
import registration.RegisterViewModel

class UserNameFragment : BaseFragment<UserNameBinding>() {

    private lateinit var viewModel: RegisterViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): UserNameBinding {
        return UserNameBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.backButton.setOnClickListener {
            // Back ends the whole registration activity, since the steps are not kept on a back
            // stack.
            requireActivity().finish()
        }
        binding.submitButton.setOnClickListener {
            // The text is passed exactly as typed, including empty input or surrounding spaces;
            // the error shows whenever submitUserName returns false.
            binding.errorTextView.visibility =
                if (viewModel.submitUserName(binding.editText.text.toString())) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun observeViewModel() {

    }

    override fun trackScreen() {
        analytics.logScreenView("UserNamePage")
    }
}
