package apply.storelocation;

import android.location.Location;

import applyflow.ApplyPresenter;

/**
 * The store location page's presenter: it takes the device location and submits the application.
 */
public interface ReviewContract {
    void setApplyPresenter(ApplyPresenter applyPresenter);

    boolean canApply();

    void apply();

    void onStart();

    void onStop();

    void proceed(Location lastLocation);
}
