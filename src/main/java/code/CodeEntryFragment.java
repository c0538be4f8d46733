/*
 * Shows the code entry page and passes its buttons to CodeEntryPresenter: back goes to the
 * activity's own back handling, resend asks for the code again, and submit hands over the typed
 * code with its spaces removed. The presenter sets itself here when it is constructed, so it has
 * to exist before any button is clicked.
 */
package code;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.databinding.EnterOtpBinding;

/**
 * The six-digit code that was sent, with a resend.
 */
public class CodeEntryFragment extends BaseFragment<EnterOtpBinding> {
    private CodeEntryPresenter presenter;

    /**
     * Reuses the fragment already added under the tag CodeReceiptPage, and only builds a new one
     * when none is found.
     */
    public static CodeEntryFragment getInstance(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag("CodeReceiptPage");
        return fragment != null ? (CodeEntryFragment) fragment : new CodeEntryFragment();
    }

    void setPresenter(CodeEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected EnterOtpBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EnterOtpBinding.inflate(inflater, container, false);
    }

    @Override
    protected void setupViews() {
        getBinding().backButton.setOnClickListener(v -> requireActivity().onBackPressed());
        getBinding().resendCodeButton.setOnClickListener(v -> presenter.onResend());
        getBinding().submitButton.setOnClickListener(
                v -> presenter.onSubmit(getBinding().codeEditText.getUnspacedText().toString()));
    }

    /** Fills in a code that arrived by itself. */
    public void setCode(String code) {
        getBinding().codeEditText.setText(code);
    }

    /** Clears the code, so the next number starts with an empty field. */
    public void onLeavePage() {
        getBinding().codeEditText.setText("");
    }
}
