package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.EventLogger;
import com.braveria.braveria.App;

/**
 * Dialog-fragment base that logs a screen view each time Z0 runs.
 */
public abstract class BaseScreen extends AppCompatDialogFragment {
    public EventLogger analytics;
    protected BaseScreen parentScreen;

    public abstract String getScreenName();

    @Override
    public void E0(Bundle bundle) {
        super.E0(bundle);
        // analytics is assigned here and read in Z0, so Z0 depends on this having run first.
        this.analytics = App.getApp().getLocalStore();
    }

    @Override
    public void Z0() {
        super.Z0();
        this.analytics.logScreenViewWithClass(getScreenName(), getClass().getSimpleName());
    }

    @Override
    public void d2() {
        super.d2();
        // Forwards up the parentScreen chain; a chain that loops back on itself would recurse
        // without end.
        if (parentScreen != null) {
            parentScreen.d2();
        }
    }

    @Override
    public void e2() {
        super.e2();
        if (parentScreen != null) {
            parentScreen.e2();
        }
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException unless the host is a BaseActivity.
        return (BaseActivity) q();
    }

    public EventLogger getAnalytics() {
        return analytics;
    }

    public void setParentScreen(BaseScreen baseFragment) {
        parentScreen = baseFragment;
    }

    public final void showInFragmentManager(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.o();
        transaction.p(this);
        transaction.l();
        transaction.d(this, tag);
        transaction.j();
    }
}
