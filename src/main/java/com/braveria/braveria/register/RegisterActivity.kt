/*
 * Hosts the registration steps and swaps between them whenever the view model's page value
 * changes. The view model is created here with the app's factory, before the fragments look it up
 * by activity scope. The binding must exist before either observer touches it. A separate prompt
 * shows while there is no network connection.
 */
package com.braveria.braveria.register

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.databinding.ActivityRegisterBinding
import com.braveria.braveria.App
import registration.RegisterViewModel

class RegisterActivity : BaseActivity() {

    private lateinit var binding: ActivityRegisterBinding
    private lateinit var viewModel: RegisterViewModel

    companion object

    private fun setupViewModel() {
        viewModel =
            ViewModelProvider(this, App.instance.createViewModelFactory(this))[RegisterViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewModel()

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Hide the network prompt while connected
        connectionMonitor.observe(this) {
            binding.networkPrompt.visibility =
                if (it) View.GONE else View.VISIBLE
        }

        // Runs after setContentView so the page observer has a container to replace into.
        onDataReady()
    }

    fun onDataReady() {
        viewModel.page.observe(this) { page ->
            val fragment = when (page) {
                // Page 0 is the user name step, 1 the outlet name step, and any other value,
                // including negatives, the location step.
                0 -> UserNameFragment()
                1 -> OutletNameFragment()
                else -> OutletLocationFragment()
            }
            // replace removes whichever step was shown, and nothing is added to the back stack, so
            // back leaves the activity instead of stepping back.
            supportFragmentManager.beginTransaction().replace(binding.contentFrame.id, fragment).commit()
        }
    }
}
