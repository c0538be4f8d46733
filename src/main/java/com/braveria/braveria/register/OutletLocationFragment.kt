package com.braveria.braveria.register

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.OutletLocationBinding
import app.base.BaseFragment
import registration.RegisterViewModel

class OutletLocationFragment : BaseFragment<OutletLocationBinding>() {

    private lateinit var viewModel: RegisterViewModel

    /**
     * Uses the activity's store, so this gets the RegisterViewModel that RegisterActivity created
     * with its factory. It relies on the activity creating it before the fragment asks.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): OutletLocationBinding {
        return OutletLocationBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {

    }

    override fun observeViewModel() {

    }

    override fun trackScreen() {
        analytics.logScreenView("OutletLocationPage")
    }
}
