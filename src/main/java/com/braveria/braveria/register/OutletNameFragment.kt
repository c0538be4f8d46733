/*
 * Collects the outlet name as one registration step. On submit the typed text goes to the shared
 * RegisterViewModel, and the boolean it returns only toggles the error label. Nothing in this
 * fragment changes the shown step itself.
 */
package com.braveria.braveria.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.OutletNameBinding
import app.base.BaseFragment
import registration.RegisterViewModel

class OutletNameFragment : BaseFragment<OutletNameBinding>() {

    private lateinit var viewModel: RegisterViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): OutletNameBinding {
        return OutletNameBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.submitButton.setOnClickListener {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when the error appears or clears.
            binding.errorTextView.visibility =
                if (viewModel.submitOutletName(binding.editText.text.toString())) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun observeViewModel() {

    }

    override fun trackScreen() {
        analytics.logScreenView("OutletNamePage")
    }
}
