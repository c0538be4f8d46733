/*
 * Base class for bottom-sheet dialogs built on a ViewBinding. Subclasses supply createBinding and
 * override the empty hooks, which the fragment lifecycle callbacks call in a fixed order: when the
 * view is created it runs initViewModel, setupViews and then observeViewModel, and onResume runs
 * trackScreen. The sheet uses a rounded dialog theme and passes confirm dialogs on to the hosting
 * BaseActivity.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog.MessageDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.braveria.braveria.App
import com.braveria.braveria.R

/**
 * initViews() is called from onStart(), so it runs again each time the sheet restarts, not only
 * once. The binding and the other hooks work as in BaseFragment; onDismiss() runs when the sheet
 * is dismissed.
 */
abstract class BaseBottomSheet<VB : ViewBinding> : BottomSheetDialogFragment() {

    override fun getTheme() = R.style.RoundedBottomSheetDialog

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding while this is null throws
     * a NullPointerException.
     */
    private var _binding: VB? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    protected val binding: VB
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding already exists here, so each hook below can use it.
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupViews()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected open fun initViewModel() {}

    protected open fun setupViews() {}

    protected open fun observeViewModel() {}

    protected open fun initViews() {}

    protected open fun trackScreen() {}

    protected open fun onDismiss() {}

    /**
     * Casting throws if the sheet is not attached or if the host is not a BaseActivity.
     */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    /**
     * Read once, when the sheet object is constructed, from the App singleton.
     */
    val analytics = App.instance.eventLogger

    open fun showSelection(title: String, message: String, positiveString: String?, negativeString: String?,
                      listener: MessageDialog.ButtonListener) {
        baseActivity.showConfirmDialog(title, message, positiveString, negativeString, listener)
    }
}
