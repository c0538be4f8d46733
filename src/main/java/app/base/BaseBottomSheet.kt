package app.base

import app.dialog.MessageDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.braveria.braveria.App
import com.braveria.braveria.R

/**
 * initViews() is called from onStart(), so it runs again each time the sheet restarts, not only
 * once.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    override fun getTheme() = R.style.RoundedBottomSheetDialog

    override fun onStart() {
        super.onStart()
        initViews()
    }

    protected abstract fun initViews()

    /**
     * Throws if the fragment is detached or its host is not a BaseActivity.
     */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    val component = App.instance.localStore

    open fun showSelection(title: String, message: String, positiveString: String?, negativeString: String?,
                      listener: MessageDialog.ButtonListener) {
        baseActivity.showConfirmDialog(title, message, positiveString, negativeString, listener)
    }
}
