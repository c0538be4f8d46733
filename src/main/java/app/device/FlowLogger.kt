package app.device

import app.base.BaseActivity
import app.base.BaseScreen
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Shows a screen inside its parent screen's container, and leaves each step of the flow in the
 * crash log.
 */
object FlowLogger {
    @JvmStatic
    fun showFragment(activity: BaseActivity?, parent: BaseScreen, child: BaseScreen, containerId: Int, key: String) {
        // Without an activity (the dialog has closed), or once it is finishing or has saved its
        // state, no transaction may run.
        if (activity == null || activity.isFinishing || activity.isStateSaved) return
        FirebaseCrashlytics.getInstance().log("showFragment: $key")
        parent.childFragmentManager.beginTransaction().replace(containerId, child, key).commit()
    }
}
