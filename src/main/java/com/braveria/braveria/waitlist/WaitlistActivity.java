/*
 * Shows a shop owner whose application is waiting for approval, and moves them into the app once
 * the presenter reports approval. onCreate builds the layout, fills it from the user saved in
 * AppPrefs and creates a DefaultWaitlistPresenter. The presenter field is assigned only in
 * setPresenter, so every presenter call depends on that callback having run. Each onResume starts
 * three background tasks that load the status and watch the phone number and the submission, and
 * onPause detaches the presenter. On approval, onWhitelisted saves the session with the outlet
 * code, shows a blocking message and opens MainActivity 1.5 seconds later.
 */
package com.braveria.braveria.waitlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.EventLogger;
import auth.SessionUtils;
import app.base.BaseActivity;
import app.data.AppPrefs;
import app.device.BackgroundExecutor;
import app.device.NumberFormatter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.braveria.braveria.App;
import com.braveria.braveria.R;
import com.braveria.braveria.apply.ApplyActivity;
import com.braveria.braveria.main.MainActivity;
import com.braveria.braveria.model.ApplicationModel;

import waitlistscreen.DefaultWaitlistPresenter;
import waitlistscreen.WaitlistPresenter;
import waitlistscreen.WaitlistView;

public class WaitlistActivity extends BaseActivity implements WaitlistView {

    private WaitlistPresenter presenter;

    private static void enableButton(View view) {
        view.setEnabled(true);
    }

    private void refreshStatus() {
        presenter.loadStatus();
    }

    private void checkPhoneStatus(String phoneNumber) {
        presenter.watchPhoneNumber(phoneNumber);
    }

    private void checkSubmission(String phoneNumber) {
        presenter.watchSubmission(phoneNumber);
    }

    private void openMainActivity() {
        resetDialogState();
        MainActivity.Companion.start(this);
    }

    /**
     * Disables the button before launching ApplyActivity and re-enables it after 1000 ms, so a
     * quick double tap cannot launch it twice.
     */
    private void onEditLocationClicked(View v) {
        v.setEnabled(false);
        EventLogger.getInstance(v.getContext()).logEditLocationFromWaitlistScreen();
        ApplyActivity.launchApply(this);
        new Handler().postDelayed(() -> enableButton(v), 1000);
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the back stack, so this screen becomes the root
     * and Back cannot return to earlier screens.
     */
    public static void start(Activity activity) {
        Intent launcher = new Intent(activity, WaitlistActivity.class);
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(launcher);
    }

    private void initHelpers() {
        // Reads the stored user once here. A null user would throw when showApplication reads its
        // first name.
        ApplicationModel applicationModel = AppPrefs.getUser();
        showApplication(applicationModel);
        ((TextView) this.findViewById(R.id.phoneNumber)).setText(applicationModel.getPhoneNumber());
        this.findViewById(R.id.editLocationButton)
                .setOnClickListener(this::onEditLocationClicked);
    }

    @Override
    public void setPresenter(WaitlistPresenter presenter) {
        this.presenter = presenter;
    }

    public void showWhitelisted() {
        showBlockingLoading(getString(R.string.you_are_whitelisted_now));
    }

    @Override
    public void showApplication(ApplicationModel applicationModel) {
        TextView message = findViewById(R.id.geoFenceDependentMsg);
        ImageView image = findViewById(R.id.geoFenceImageView);
        String name = applicationModel.getFirstName();

        // The last name is appended after a space only when it is non-empty. For example, "Amina"
        // and "Okoro" give "Amina Okoro", while "Amina" and "" give "Amina".
        if (!NumberFormatter.isEmpty(applicationModel.getLastName()))
            name += " " + applicationModel.getLastName();

        ((TextView) this.findViewById(R.id.name)).setText(name);
        ((TextView) this.findViewById(R.id.outletName))
                .setText(applicationModel.getStoreName());

        // The isInGeoFence flag picks the Remote Config message key, and the next statement uses
        // it to pick the image, so text and image always agree.
        String messageToDisplay = (applicationModel.isInGeoFence()) ?
                FirebaseRemoteConfig.getInstance().getString("apply_for_braveria_in_geofence_message") :
                FirebaseRemoteConfig.getInstance().getString("apply_for_braveria_not_in_geofence_message");

        int imageId = (applicationModel.isInGeoFence()) ?
                R.drawable.in_geofence : R.drawable.not_in_geofence;

        message.setText(messageToDisplay);
        image.setImageResource(imageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waitlist);
        // The constructed presenter is not kept here. The field is filled only if the presenter
        // calls back into setPresenter.
        new DefaultWaitlistPresenter(this, App.getApp().getFirestoreSource());
        initHelpers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here pairs with the watches started in onResume, so they run only while the
        // screen is in the foreground.
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone number is read once on the calling thread, and all three background tasks use
        // that copy.
        String phone = AppPrefs.getUser().getPhoneNumber();
        // The three tasks are submitted separately, so nothing orders them against one another.
        BackgroundExecutor.execute(this::refreshStatus);
        BackgroundExecutor.execute(() -> checkPhoneStatus(phone));
        BackgroundExecutor.execute(() -> checkSubmission(phone));
    }

    @Override
    public void onWhitelisted(String outletCode) {
        // The session is saved with the new outlet code before any navigation, so MainActivity
        // starts with the outlet already stored.
        SessionUtils.saveSessionWithOutlet(
                AppPrefs.getAccessToken(),
                AppPrefs.getUserId(),
                outletCode);
        showWhitelisted();
        // Uses the main looper so the delayed switch to MainActivity runs on the UI thread, 1500
        // ms after the whitelisted message appears.
        new Handler(Looper.getMainLooper())
                .postDelayed(this::openMainActivity, 1500);
    }

}
