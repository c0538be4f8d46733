/*
 * Shows the phone entry page. getInstance reuses the fragment tagged "PhoneEntryPage" or makes a
 * new one, and PhoneEntryPresenter's constructor hands in the presenter through setPresenter,
 * which must come before submit is tapped.
 */
package phone;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.databinding.EnterPhoneBinding;

/**
 * The number to send the code to.
 */
public class PhoneEntryFragment extends BaseFragment<EnterPhoneBinding> {
    private PhoneEntryPresenter presenter;

    public static PhoneEntryFragment getInstance(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag("PhoneEntryPage");
        return fragment != null ? (PhoneEntryFragment) fragment : new PhoneEntryFragment();
    }

    void setPresenter(PhoneEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected EnterPhoneBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EnterPhoneBinding.inflate(inflater, container, false);
    }

    @Override
    protected void setupViews() {
        getBinding().backButton.setOnClickListener(v -> requireActivity().onBackPressed());
        // The typed text is trimmed of outer spaces here; the presenter does the rest of the
        // formatting before the code is sent.
        getBinding().submitButton.setOnClickListener(
                v -> presenter.onSubmit(getBinding().phoneNumberEditText.getText().toString().trim()));
    }
}
