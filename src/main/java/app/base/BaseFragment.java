package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import analytics.EventLogger;
import app.device.ConnectionMonitor;
import app.order.host.FakeProgressDialog;
import com.braveria.braveria.App;
import app.dialog.MessageDialog;

/**
 * Fragment base that forwards dialog and loading calls to the host, which must be a BaseActivity.
 * A subclass that returns its binding from createBinding gets it in onCreateView and loses it in
 * onDestroyView; then its hooks run in onViewCreated in this order: initViewModel, setupViews,
 * observeViewModel, onDataReady. trackScreen runs on every resume. A subclass without a binding
 * makes its own view in onCreateView.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public EventLogger analytics;
    private VB binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analytics = App.getApp().getEventLogger();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding != null ? binding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        setupViews();
        observeViewModel();
        onDataReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
    }

    @Override
    public void onDestroyView() {
        clearBindings();
        super.onDestroyView();
        binding = null;
    }

    /**
     * Valid between onCreateView and onDestroyView.
     */
    protected VB getBinding() {
        return binding;
    }

    protected VB createBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void initViewModel() {
    }

    protected void setupViews() {
    }

    protected void observeViewModel() {
    }

    protected void onDataReady() {
    }

    protected void trackScreen() {
    }

    /**
     * Runs in onDestroyView while the binding is still set.
     */
    protected void clearBindings() {
    }

    protected void refresh() {
    }

    protected void refreshViews() {
    }

    public BaseActivity getBaseActivity() {
        // The cast fails unless the host is a BaseActivity.
        return (BaseActivity) getActivity();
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
        ((BaseActivity) getActivity()).showFragment(baseScreen, name, scheduleDismiss);
    }

    public void showOverlay(FakeProgressDialog.DismissListener dismissListener, boolean scheduleDismiss) {
        ((BaseActivity) getActivity()).showOverlay(dismissListener, scheduleDismiss);
    }
    public void resetDialogState() {
        ((BaseActivity) getActivity()).resetDialogState();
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
     * resId is a color resource, resolved against requireActivity() before it is applied to the window.
     */
    public void setStatusBarColor(int resId) {
        Window window = requireActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), resId));
    }
}
