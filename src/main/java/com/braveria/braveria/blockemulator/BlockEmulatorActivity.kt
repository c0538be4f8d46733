/*
 * Shows a static screen from its binding. Both the close and the back buttons finish the activity
 * without setting any result.
 */
package com.braveria.braveria.blockemulator

import android.os.Bundle
import app.base.BaseActivity
import app.databinding.BlockEmulatorBinding

class BlockEmulatorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BlockEmulatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { finish() }
        binding.backButton.setOnClickListener { finish() }
    }

    companion object
}
