/*
 * Shows a non-cancelable dialog with a message and a progress bar moved on fixed timings, not real
 * progress: 0 to 70 over 1200 ms, then 70 to 80 over 2400 ms, and finally from wherever it is to
 * 100 over 600 ms. Callers either swap a child screen into it, at once or after the final pass, or
 * close it, at once or after 1200 ms, and then get a DismissListener callback. setMessage must
 * come before the view is created, since the text is read only once. getOrCreate returns the
 * dialog already added under its screen-name tag, if any.
 */
package app.order.host;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import app.base.BaseScreen;
import app.device.FlowLogger;
import app.device.NumberFormatter;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public class FakeProgressDialog extends BaseScreen {

    public interface DismissListener {
        void onDismiss();
    }

    private ProgressBar progressBar;
    private String message;
    private LinearLayout contentLayout;

    /**
     * When the first pass ends, the slow pass starts; the slow pass has no listener, so the bar
     * holds at 80 until finishProgress.
     */
    private void startProgressAnimation() {
        Animation firstPass = new ProgressAnimation(progressBar, 0, 70, 1200);
        firstPass.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                continueProgressAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        progressBar.startAnimation(firstPass);
    }

    private void continueProgressAnimation() {
        Animation slowPass = new ProgressAnimation(progressBar, 70, 80, 2400);
        progressBar.startAnimation(slowPass);
    }

    private void finishProgress() {
        // Starts from the current value, so there is no jump back: at 75 mid-way through the slow
        // pass, it runs 75 to 100 and replaces the running pass.
        Animation finish = new ProgressAnimation(progressBar, progressBar.getProgress(), 100, 600);
        progressBar.startAnimation(finish);
    }

    // Factory

    public static FakeProgressDialog getOrCreate(FragmentManager fm) {
        // Uses the same tag as getScreenName, so a dialog already added under that tag is returned
        // instead of a second one.
        FakeProgressDialog existing = (FakeProgressDialog) fm.findFragmentByTag("FakeProgressBar");
        return existing != null ? existing : new FakeProgressDialog();
    }

    // BaseScreen lifecycle

    @Override
    public String getScreenName() {
        return "FakeProgressBar";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fake_progress_bar, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }

    // Setup

    private void initViews(View view) {
        // Back press and outside taps cannot close it; only the dismiss methods do.
        setCancelable(false);

        // Falls back to the please_wait string when NumberFormatter.isEmpty reports the message
        // empty.
        String displayMessage = NumberFormatter.isEmpty(message)
                ? getString(R.string.please_wait)
                : message;

        CustomTextView txtMessage = view.findViewById(R.id.messageTextView);
        txtMessage.setText(displayMessage);

        progressBar = view.findViewById(R.id.progressIndicator);
        contentLayout = view.findViewById(R.id.mainContainer);

        startProgressAnimation();
    }

    // Public fragment display API

    /**
     * Replaces the dialog's content with the given fragment immediately.
     */
    public void showFragment(BaseScreen screen, String key) {
        // Hides the progress content so only the child screen shows in fragmentContainer.
        contentLayout.setVisibility(View.INVISIBLE);
        screen.setParentScreen(this);
        FlowLogger.showFragment(getBaseActivity(), this, screen, R.id.fragmentContainer, key);
    }

    /**
     * Fakes a longer load, then replaces content with the given fragment.
     */
    public void showFragmentAfterDelay(BaseScreen screen, String key) {
        finishProgress();
        // The 600 ms delay matches finishProgress, so the bar reaches 100 as the content swaps.
        new Handler().postDelayed(
                () -> showFragmentNow(screen, key),
                600);
    }

    private void showFragmentNow(BaseScreen screen, String key) {
        contentLayout.setVisibility(View.INVISIBLE);
        screen.setParentScreen(this);
        FlowLogger.showFragment(getBaseActivity(), this, screen, R.id.fragmentContainer, key);
    }

    // Public dismiss API

    /**
     * Closes the dialog immediately and fires the listener.
     */
    private void dismissAndNotify(DismissListener listener) {
        // The listener must not be null; it is called after dismissAllowingStateLoss().
        dismissAllowingStateLoss();
        listener.onDismiss();
    }

    /**
     * Static entry point used by DismissRunnable.
     */
    public static void dismissAndNotifyOf(FakeProgressDialog frag, DismissListener listener) {
        frag.dismissAndNotify(listener);
    }

    /**
     * Fakes a longer load, closes the dialog, then fires the listener.
     */
    public void dismissAfterDelay(DismissListener listener) {
        finishProgress();
        // The 1200 ms delay outlasts the 600 ms finish, so the bar sits at 100 for about 600 ms
        // before closing.
        new Handler().postDelayed(
                new DismissRunnable(this, listener),
                1200);
    }

    // Utilities

    public void setMessage(String msg) {
        // Read only in initViews, so a call after the view exists does not change the shown text.
        this.message = msg;
    }

    public void closeDialog() {
        // Closes without notifying any listener.
        dismissAllowingStateLoss();
    }
}
