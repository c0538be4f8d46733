/*
 * A tap on the share button checks the fine location permission and asks for it if needed, then
 * takes the last known GPS or network fix. With no fix it opens the location settings; with a fix
 * it disables the button and hands the fix to the presenter. The presenter answers with showError,
 * which enables the button again, or with onSubmitted, which calls its apply. setPresenter must
 * come before onStart, since onStart and onStop call the presenter.
 */
package apply.storelocation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;

import com.braveria.braveria.App;
import com.braveria.braveria.R;

/**
 * The apply flow's last page: the shop's location, taken from the device and handed to the
 * presenter, which submits the application.
 */
public class ThirdStepFragment extends BaseFragment implements StoreLocationEntryView {
    public static String TAG = "StoreLocationEntryPage";
    /** ApplyActivity hands the location settings' answer to onLocationResolved under this code. */
    private static final int LOCATION_SETTINGS_REQUEST = 1;
    private static final int LOCATION_PERMISSION_REQUEST = 2;

    private ReviewContract presenter;
    private Button shareLocationButton;

    /**
     * A fragment made here is not yet added and has no presenter; only one that was added under
     * TAG is found again.
     */
    public static ThirdStepFragment findOrCreate(FragmentManager fragmentManager) {
        ThirdStepFragment fragment = (ThirdStepFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ThirdStepFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.closeButton).setOnClickListener(v -> requireActivity().onBackPressed());
        shareLocationButton = view.findViewById(R.id.shareLocationButton);
        shareLocationButton.setOnClickListener(v -> shareLocation());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Logs a screen view each time the page becomes the visible one.
        if (visible) {
            App.getApp().getEventLogger().logScreenViewWithClass(TAG, getClass().getSimpleName());
        }
    }

    /**
     * The user came back from the location settings with the location turned on.
     */
    public void onLocationResolved() {
        shareLocation();
    }

    private void shareLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked through the fragment so the answer comes to onRequestPermissionsResult below,
            // which tries again when the permission is granted.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        Location location = lastKnownLocation();
        if (location == null) {
            // Started from the activity rather than the fragment, so the settings' answer arrives
            // there under LOCATION_SETTINGS_REQUEST.
            requireActivity().startActivityForResult(
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTINGS_REQUEST);
            return;
        }
        // Stays disabled while the presenter works, so a second tap cannot submit twice; showError
        // enables it again.
        shareLocationButton.setEnabled(false);
        presenter.proceed(location);
    }

    @SuppressWarnings("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager locationManager =
                (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // GPS comes first, then network. Either may have no cached fix, and when both are missing
        // the result is null.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled request, leaves the page as it was until
        // the next tap.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareLocation();
        }
    }

    @Override
    public void setPresenter(ReviewContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError() {
        shareLocationButton.setEnabled(true);
        showOkDialog(getString(R.string.check_internet_and_try_again));
    }

    @Override
    public void onSubmitted() {
        // Passes control back to the presenter, whose apply submits the application.
        presenter.apply();
    }
}
