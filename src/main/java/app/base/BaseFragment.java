package app.base;

import android.os.Bundle;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import analytics.EventLogger;
import app.device.ConnectionMonitor;
import app.order.host.FakeProgressDialog;
import com.braveria.braveria.App;
import dialog.MessageDialog;

/**
 * Fragment base that forwards dialog and loading calls to the host, which must be a BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    public EventLogger analytics;
    
    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        this.analytics = App.getApp().getLocalStore();
    }

    public BaseActivity getBaseActivity() {
        // The cast fails unless the host is a BaseActivity.
        return (BaseActivity) q();
    }

    public ConnectionMonitor getConnectionMonitor() {
        return getBaseActivity().getConnectionMonitor();
    }

    public EventLogger getAnalytics() {
        return analytics;
    }

    /**
     * scheduleDismiss is passed on as the activity's isReturnResult argument.
     */
    public void showFragment(BaseScreen baseScreen, String name, boolean scheduleDismiss) {
        ((BaseActivity) q()).showFragment(baseScreen, name, scheduleDismiss);
    }

    public void showOverlay(FakeProgressDialog.DismissListener dismissListener, boolean scheduleDismiss) {
        ((BaseActivity) q()).showOverlay(dismissListener, scheduleDismiss);
    }
    public void resetDialogState() {
        ((BaseActivity) q()).resetDialogState();
    }
    
    public boolean isConnected() {
        // getConnected may return null; null counts as not connected.
        return getBaseActivity().getConnectionMonitor().getConnected() != null &&
                getBaseActivity().getConnectionMonitor().getConnected();
    }

    public void showFakeProgress(String title) {
        getBaseActivity().showFakeProgress(title);
    }

    public void showMessage(int resMessageId) {
        // A title id of 0 shows the message without a title.
        getBaseActivity().showMessageRes(0, resMessageId);
    }

    public void showOkDialog(String message) {
        getBaseActivity().showOkDialog(message);
    }

    public void showDialog(String title, String message) {
        getBaseActivity().showDialog(title, message);
    }

    public void showConfirmDialog(String title, String message, String okText, String cancelText, MessageDialog.ButtonListener buttonListener) {
        getBaseActivity().showConfirmDialog(title, message, okText, cancelText, buttonListener);
    }

    public void showLoading(String tag) {
        getBaseActivity().showLoading(tag);
    }

    public void showBlockingLoading(String tag) {
        getBaseActivity().showBlockingLoading(tag);
    }

    /**
     * resId is a color resource, resolved against F1() before it is applied to the window.
     */
    public void setStatusBarColor(int resId) {
        Window window = F1().getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(F1(), resId));
    }
}
