/*
 * Extends the dialog-fragment base with chained dismissal and a show that re-adds the fragment. A
 * screen given a parent through setParentScreen also dismisses that parent when it is dismissed,
 * in either form. The dismissal then goes on up through each parent in turn.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.EventLogger;
import com.braveria.braveria.App;

/**
 * Dialog-fragment base that logs a screen view each time onResume runs.
 */
public abstract class BaseScreen extends AppCompatDialogFragment {
    public EventLogger analytics;
    /**
     * Null means no chained dismissal.
     */
    protected BaseScreen parentScreen;

    public abstract String getScreenName();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // analytics is assigned here and read in onResume, so onResume depends on this having run first.
        this.analytics = App.getApp().getEventLogger();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen name together with the runtime simple class name.
        this.analytics.logScreenViewWithClass(getScreenName(), getClass().getSimpleName());
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (parentScreen != null) {
            parentScreen.dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (parentScreen != null) {
            parentScreen.dismiss();
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public EventLogger getAnalytics() {
        return analytics;
    }

    public void setParentScreen(BaseScreen baseFragment) {
        parentScreen = baseFragment;
    }

    /**
     * Removes and then re-adds this fragment under the tag in one transaction, off the back stack.
     * It uses commit, not commitAllowingStateLoss, so calling it after the state is saved throws
     * IllegalStateException.
     */
    public final void showInFragmentManager(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.disallowAddToBackStack();
        transaction.add(this, tag);
        transaction.commit();
    }
}
