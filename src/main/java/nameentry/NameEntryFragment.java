/*
 * Shows a name field prefilled from the stored user and enables submit once the trimmed text
 * reaches three characters. On submit it splits the text into first and last name and hands them
 * to the presenter. The presenter arrives through onResult, which must happen before onResume and
 * onPause, since both call into it without a null check. Resume maps to onConfirm and pause to
 * onCancel.
 */
package nameentry;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.data.AppPrefs;
import app.input.NameInputFilter;
import app.device.NumberFormatter;

import com.braveria.braveria.App;
import com.braveria.braveria.R;

public class NameEntryFragment extends BaseFragment implements NameEntryView, TextWatcher {
  public static String TAG = "NameEntryPage";

  private int disabledColor;
  private int enabledColor;

  private EditText nameField;
  private View submitContainer;
  private Button submitButton;

  private NameEntryPresenter presenter;

  /**
   * Reuses the fragment already registered under TAG in the given manager; only if none is found
   * is a new one made.
   */
  public static NameEntryFragment getInstance(FragmentManager fragmentManager) {
    NameEntryFragment instance = (NameEntryFragment) fragmentManager.findFragmentByTag(TAG);
    if (instance == null) {
      instance = new NameEntryFragment();
    }

    return instance;
  }

  private void bindViews(View v) {
    enabledColor = ContextCompat.getColor(v.getContext(), R.color.colorPrimaryDark);
    disabledColor = ContextCompat.getColor(v.getContext(), R.color.darkForegroundMuted);

    nameField = v.findViewById(R.id.editText);
    submitContainer = v.findViewById(R.id.submitButtonContainer);
    submitButton = v.findViewById(R.id.submitButton);

    v.findViewById(R.id.closeButton)
        .setOnClickListener(this::onCloseClicked);

    nameField.addTextChangedListener(this);
    // NameInputFilter runs first, then the length filter caps the field at 25 characters.
    nameField.setFilters(new InputFilter[] {
        new NameInputFilter(),
        new InputFilter.LengthFilter(25)
    });
    submitButton.setOnClickListener(this::onSubmitClicked);

    // Submit starts disabled, and prefill runs after the text watcher is attached. Setting the
    // stored name therefore re-evaluates the button through onTextChanged.
    setSubmitEnabled(false);
    prefillName();
  }

  private void onCloseClicked(View v) {
    if (getActivity() == null) {
      return;
    }
    getActivity().onBackPressed();
  }

  private void onSubmitClicked(View v) {
    String contents = nameField.getText().toString().trim();

    // Splitting on runs of spaces after trimming means "Ana  Maria Diaz" gives three parts: first
    // name "Ana" and last name "Maria Diaz". A fourth word and any after it are dropped.
    String[] parts = contents.split(" +");

    String firstName = null;
    String lastName = null;

    // The first word is the first name; the second and third words form the last name.
    if (parts.length >= 1 && parts[0] != null) {
      firstName = parts[0];
    }

    if (parts.length >= 2 && parts[1] != null) {
      lastName = parts[1];
    }

    if (parts.length >= 3) {
      String secondPart = parts[1];
      String thirdPart = parts[2];

      if (parts[1] != null && parts[2] != null) {
        lastName = secondPart.concat(" ").concat(thirdPart);
      }
    }

    presenter.submitName(firstName, lastName);
  }

  private void prefillName() {
    String firstName = AppPrefs.getUser().getFirstName();
    String lastName = AppPrefs.getUser().getLastName();

    String res;
    if (NumberFormatter.isEmpty(firstName)) {
      res = null;
    } else {
      res = firstName;
    }

    if (!NumberFormatter.isEmpty(lastName)) {
      // Joins the stored parts with one space, e.g. "Ana" and "Diaz" give "Ana Diaz"; with only a
      // last name the result is just "Diaz".
      res = res == null ? lastName : res + " " + lastName;
    }

    if (!NumberFormatter.isEmpty(res)) {
      nameField.setText(res);
      // Places the cursor after the prefilled text.
      nameField.setSelection(nameField.getText().length());
    } else {
      nameField.setText("");
    }
  }

  private void setSubmitEnabled(boolean enabled) {
    int bgColor = enabled ? enabledColor : disabledColor;
    submitButton.setEnabled(enabled);
    submitContainer.setBackgroundColor(bgColor);
  }

  @Override
  public void onResult(NameEntryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_name_entry, container, false);
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    bindViews(v);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // Logs the screen view only when the fragment becomes visible, not when it is hidden.
    if (isVisibleToUser) {
      App.getApp()
          .getEventLogger()
          .logScreenViewWithClass("NameEntryPage", getClass().getSimpleName());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onConfirm();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Whitespace does not count: "  ab " trims to two characters and keeps submit disabled, while
    // "Ana" enables it.
    boolean enableSubmit = s.toString().trim().length() >= 3;
    setSubmitEnabled(enableSubmit);
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override public void onPause() {
    super.onPause();
    presenter.onCancel();
  }
}
