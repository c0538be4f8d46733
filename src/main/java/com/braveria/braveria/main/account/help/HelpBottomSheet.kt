/*
 * A help bottom sheet that offers WhatsApp and helpline contact buttons through SupportContact.
 * Each time it starts, it takes over key handling so Back closes the sheet, lets a touch outside
 * cancel it, and opens the sheet fully expanded.
 */
package com.braveria.braveria.main.account.help

import account.SupportContact
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.BottomSheetHelpBinding

class HelpBottomSheet : BaseBottomSheet<BottomSheetHelpBinding>() {

    companion object

    /**
     * Returns true for every key, so no key event reaches the dialog's default handling. Only
     * KEYCODE_BACK dismisses the sheet, and other keys are swallowed.
     */
    private fun handleBackKey(
        dialog: BottomSheetDialog,
        dialogInterface: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
        }

        return true
    }

    override fun setupViews() {
        binding.whatsappButton.setOnClickListener {
            SupportContact.openWhatsapp(requireContext())
        }
        binding.helplineButton.setOnClickListener {
            SupportContact.openHelpline(requireActivity())
        }
    }

    /**
     * Neither hook has work here, because all view wiring happens in setupViews.
     */
    override fun initViews() = Unit
    override fun initViewModel() = Unit

    override fun trackScreen() {
        analytics.logScreenView("HelpBottomSheet")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetHelpBinding {
        return BottomSheetHelpBinding.inflate(inflater, container, false)
    }

    /**
     * This runs on every start, so the key listener, outside-touch setting and expanded state are
     * applied again each time.
     */
    override fun onStart() {
        super.onStart()

        // Stops when dialog or its window is null, before the cast below.
        dialog ?: return
        dialog?.window ?: return

        // Assumes dialog is a BottomSheetDialog; any other dialog type throws a ClassCastException
        // here.
        val dialog = dialog as BottomSheetDialog

        // The dialog is passed into handleBackKey so it can be dismissed from within the key
        // callback.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event ->
            return@OnKeyListener handleBackKey(dialog, dialogInterface, keyCode, event)
        })

        dialog.setCanceledOnTouchOutside(true)
        // Show the sheet fully expanded
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
