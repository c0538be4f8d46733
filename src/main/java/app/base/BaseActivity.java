/*
 * Base activity for showing message dialogs, loading dialogs and a progress-style navigator, and
 * for the settings and share intents. onCreate builds the connection monitor and both dialog
 * helpers, so any method that uses loadingHelper or dialogNavigator needs onCreate to have run
 * first. stateSaved follows the save-state cycle, and every dialog and loading method returns
 * without showing anything while it is true. dialogPending is set by the loading calls and cleared
 * by resetDialogState; it survives recreation through the saved bundle and decides whether
 * onResume dismisses the loading dialog. Message dialogs are tagged with their message text.
 */
package app.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.device.ApplyConstants;
import app.device.ConnectionMonitor;
import app.order.host.FakeProgressDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braveria.braveria.R;
import db.LoadingDialogHelper;
import app.dialog.MessageDialog;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True from onSaveInstanceState until onStart (API 24 and up) or onResume (below API 24).
     */
    private boolean stateSaved;
    private ConnectionMonitor connectionMonitor;
    private FakeProgressDialog dialogNavigator;
    private LoadingDialogHelper loadingHelper;
    /**
     * Last message dialog shown by the show*Dialog methods; onPause dismisses it if it is still
     * added.
     */
    private MessageDialog currentDialog;
    /**
     * Set to true before any early return in the loading methods, so it stays true even when
     * nothing was shown.
     */
    private boolean dialogPending;

    //region 🟢 🟢 🟢 🟢 🟢🟢🟢🟢🟢🟢🟢🟢🟢🟢  基础状态  🟢🟢🟢🟢🟢🟢🟢
    private boolean isDialogPending() {
        return dialogPending;
    }

    private void dismissLoadingDialog() {
        // The isAdded guard makes this a no-op when no loading dialog is showing.
        if (loadingHelper.isAdded()) {
            loadingHelper.dismiss();
        }
    }

    private void initHelpers() {
        loadingHelper = new LoadingDialogHelper();
        dialogNavigator = FakeProgressDialog.getOrCreate(getSupportFragmentManager());
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * The "package" URI built from getPackageName opens the system details screen for this app; it
     * is started with request code 0.
     */
    public void openAppSettings() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 0);
    }

    public void setDialogPending(boolean dialogPending) {
        this.dialogPending = dialogPending;
    }

    /**
     * The text extra is the share text and the app URL joined by a newline. If no activity can
     * take the chooser, the exception goes to the Crashlytics log instead of crashing.
     */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.braveria_app_share_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.braveria_app_share_text) + "\n" + getString(R.string.braveria_app_url));

        try {
            startActivity(Intent.createChooser(intent, getString(R.string.share_braveria_app)));
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().log("shareMarketApp: " + e);
        }
    }

    public void showFakeProgress(String message) {
        dialogNavigator.setMessage(message);
        dialogNavigator.showInFragmentManager(getSupportFragmentManager(), "FakeProgressBar");
    }

    /**
     * A messageRes of 0 shows nothing, and a titleRes of 0 gives a null title. For example, (0,
     * someString) goes to showDialog with no title, where the state-saved check still applies.
     */
    public void showMessageRes(int titleRes, int messageRes) {
        if (messageRes == 0 || isFinishing()) {
            return;
        }
        String title = titleRes != 0 ? getString(titleRes) : null;
        String message = getString(messageRes);
        showDialog(title, message);
    }

    public void showOkDialog(String message) {
        // Like the other dialog helpers, this skips once state is saved. It clears the pending flag
        // first, so the next onResume will run dismissLoadingDialog.
        if (isFinishing() || isStateSaved()) {
            return;
        }
        resetDialogState();
        // The message doubles as the tag. A repeat call with the same text reuses what findFragmentByTag
        // returns, and that dialog keeps its original settings.
        currentDialog = (MessageDialog) getSupportFragmentManager().findFragmentByTag(message);
        if (currentDialog == null) {
            currentDialog = new MessageDialog.Builder().setMessage(message).setPositiveText(getString(R.string.ok)).setCancelable(true).build();
        }
        currentDialog.show(getSupportFragmentManager(), message);
    }

    /**
     * An OK-only dialog that can be cancelled. showConfirmDialog below uses caller button texts
     * and a listener and cannot be cancelled. showDialogWithCallback has an OK button and a
     * listener, and also cannot be cancelled.
     */
    public void showDialog(String title, String message) {
        if (message == null || isFinishing() || isStateSaved()) {
            return;
        }
        currentDialog = (MessageDialog) getSupportFragmentManager().findFragmentByTag(message);
        if (currentDialog == null) {
            currentDialog = new MessageDialog.Builder().setTitle(title).setMessage(message).setPositiveText(getString(R.string.ok)).setCancelable(true).build();
        }
        currentDialog.show(getSupportFragmentManager(), message);
    }

    public void showConfirmDialog(String title, String message, String positiveText, String negativeText, MessageDialog.ButtonListener listener) {
        if (message == null || isFinishing() || isStateSaved()) {
            return;
        }
        currentDialog = (MessageDialog) getSupportFragmentManager().findFragmentByTag(message);
        if (currentDialog == null) {
            currentDialog = new MessageDialog.Builder().setTitle(title).setMessage(message).setPositiveText(positiveText).setNegativeText(negativeText).setListener(listener).setCancelable(false).build();
        }
        currentDialog.show(getSupportFragmentManager(), message);
    }

    public void showDialogWithCallback(String message, MessageDialog.ButtonListener listener) {
        if (message == null || isFinishing() || isStateSaved()) {
            return;
        }
        currentDialog = (MessageDialog) getSupportFragmentManager().findFragmentByTag(message);
        if (currentDialog == null) {
            currentDialog = new MessageDialog.Builder().setMessage(message).setPositiveText(getString(R.string.ok)).setListener(listener).setCancelable(false).build();
        }
        currentDialog.show(getSupportFragmentManager(), message);
    }

    public void showLoading(String tag) {
        // The old loading dialog is dismissed before the new one is shown, so only one is added at
        // a time.
        setDialogPending(true);
        dismissLoadingDialog();
        if (isFinishing() || isStateSaved()) {
            return;
        }
        loadingHelper.show(getSupportFragmentManager(), null, tag);
    }

    public void showBlockingLoading(String tag) {
        setDialogPending(true);
        dismissLoadingDialog();
        if (isFinishing() || isStateSaved()) {
            return;
        }
        // Same order as showLoading, but it goes through showBlocking.
        loadingHelper.showBlocking(getSupportFragmentManager(), null, tag, true);
    }
    //endregion

    //region 🟠 🟠 🟠 🟠 🟠🟠🟠🟠生命周期🟠🟠🟠🟠🟠

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the base context; getConnectionMonitor returns this same instance.
        connectionMonitor = new ConnectionMonitor(getBaseContext());
        initHelpers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so a message dialog is dismissed whenever the activity goes to the
        // background.
        if (currentDialog != null && currentDialog.isAdded()) {
            currentDialog.dismiss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getBoolean gives false when the key is missing.
        dialogPending = savedInstanceState.getBoolean(ApplyConstants.DIALOG_PENDING_KEY);
    }

    @Override
    protected void onResume() {
        // The flag is cleared here only below API 24; from API 24 up, onStart clears it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            stateSaved = false;
        }
        super.onResume();
        // When no loading is pending, a loading dialog still showing at resume is dismissed.
        if (!isDialogPending()) {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super and before stateSaved is set, so the flag is in the bundle that
        // onRestoreInstanceState later reads.
        outState.putBoolean(ApplyConstants.DIALOG_PENDING_KEY, dialogPending);
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stateSaved = false;
        }
    }
    //endregion

    //region 🔵 🔵 🔵 🔵 🔵🔵🔵下游接口🔵🔵🔵🔵🔵🔵🔵🔵🔵

    public ConnectionMonitor getConnectionMonitor() {
        return connectionMonitor;
    }

    public void showFragment(BaseScreen baseScreen, String message, boolean isReturnResult) {
        // true gives the delayed show; false shows at once.
        if (isReturnResult) {
            dialogNavigator.showFragmentAfterDelay(baseScreen, message);
        } else {
            dialogNavigator.showFragment(baseScreen, message);
        }
    }

    public void showOverlay(FakeProgressDialog.DismissListener dismissListener, boolean scheduleDismiss) {
        // The listener is passed on only on the delayed path; closeDialog does not take it.
        if (scheduleDismiss) {
            dialogNavigator.dismissAfterDelay(dismissListener);
        } else {
            dialogNavigator.closeDialog();
        }
    }

    /**
     * Public form of dismissLoadingDialog that also clears dialogPending, so the next onResume
     * will dismiss any leftover loading dialog.
     */
    public void resetDialogState() {
        setDialogPending(false);
        if (loadingHelper.isAdded()) {
            loadingHelper.dismiss();
        }
    }

    //endregion
}
