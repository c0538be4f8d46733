/*
 * Shows the registration step that asks whether the user is at the outlet. It shares the
 * activity-scoped RegisterViewModel with the other steps but never calls it. The yes button hands
 * off to the apply flow, and the close and no buttons only end the activity.
 */
package com.braveria.braveria.register

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.OutletLocationBinding
import app.base.BaseFragment
import com.braveria.braveria.apply.ApplyActivity
import registration.RegisterViewModel

class OutletLocationFragment : BaseFragment<OutletLocationBinding>() {

    private lateinit var viewModel: RegisterViewModel

    override fun initViewModel() {
        // Scoping to the activity returns the instance RegisterActivity already created with its
        // factory, so no factory is needed here.
        viewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): OutletLocationBinding {
        return OutletLocationBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        // At the shop, the apply flow's location step takes its location and submits; otherwise
        // the saved answers wait, and the next start resumes the application.
        binding.yesButton.setOnClickListener {
            ApplyActivity.launchApply(requireActivity())
            // Finishing after the launch keeps back navigation from returning to this step.
            requireActivity().finish()
        }
        binding.noButton.setOnClickListener { requireActivity().finish() }
    }

    override fun observeViewModel() {

    }

    override fun trackScreen() {
        analytics.logScreenView("OutletLocationPage")
    }
}
