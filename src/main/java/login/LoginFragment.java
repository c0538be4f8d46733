/*
 * Shows the start page and forwards each button tap to the presenter. getInstance reuses a
 * fragment already registered under the tag "LoginPage" and makes a new one otherwise.
 * LoginPresenter's constructor calls setPresenter, and this must happen before a button is tapped,
 * since the listeners read the field only when clicked.
 */
package login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.databinding.StartAuthBinding;

/**
 * The first sign-in page: log in, or apply for an account.
 */
public class LoginFragment extends BaseFragment<StartAuthBinding> {
    private LoginPresenter presenter;

    public static LoginFragment getInstance(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag("LoginPage");
        return fragment != null ? (LoginFragment) fragment : new LoginFragment();
    }

    void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected StartAuthBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return StartAuthBinding.inflate(inflater, container, false);
    }

    @Override
    protected void setupViews() {
        getBinding().loginButton.setOnClickListener(v -> presenter.onLoginClicked());
        getBinding().applyButton.setOnClickListener(v -> presenter.onApplyClicked());
    }
}
