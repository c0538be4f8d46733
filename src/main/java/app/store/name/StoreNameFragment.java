/*
 * Runs a store-name entry screen. Once the view exists it binds the widgets, limits input with a
 * name filter and a 30-character cap, and prefills any saved store name. The submit button stays
 * enabled only while the trimmed text has at least six characters. The listener passed to onResult
 * gets the trimmed name on submit, onConfirm on each resume and onCancel on each pause.
 */
package app.store.name;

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
import app.device.NumberFormatter;
import app.input.NameInputFilter;

import com.braveria.braveria.App;
import com.braveria.braveria.R;

public class StoreNameFragment extends BaseFragment implements StoreNameView, TextWatcher {
    public static String FRAGMENT_TAG = "StoreNameEntryPage";
    private EditText nameInput;
    private StoreNameListener listener;
    private View submitContainer;
    private Button submitButton;
    private int enabledColor;
    private int disabledColor;

    /**
     * Returns the fragment already registered under FRAGMENT_TAG, or a new one. A new instance is
     * not added to the manager here, so later lookups find it only after the caller adds it with
     * that tag.
     */
    public static StoreNameFragment findOrCreate(FragmentManager fragManager) {
        StoreNameFragment fragment = (StoreNameFragment) fragManager.findFragmentByTag(StoreNameFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new StoreNameFragment();
        }
        return fragment;
    }

    private void bindViews(View v) {
        // Both colors are resolved once per view binding and then reused by every
        // updateSubmitState call.
        enabledColor = ContextCompat.getColor(v.getContext(), R.color.colorPrimaryDark);
        disabledColor = ContextCompat.getColor(v.getContext(), R.color.darkForegroundMuted);
        nameInput = v.findViewById(R.id.editText);
        submitContainer = v.findViewById(R.id.submitButtonContainer);
        submitButton = v.findViewById(R.id.submitButton);
        // listener is set only by onResult; it must be set before any click, onResume or onPause
        // call reaches it.
        v.findViewById(R.id.closeButton).setOnClickListener(this::onCloseClicked);
        nameInput.addTextChangedListener(this);
        // With the 30-character cap here and the six-character minimum in onTextChanged, an
        // accepted name is 6 to 30 characters after trimming.
        nameInput.setFilters(new InputFilter[]{
                new NameInputFilter(),
                new InputFilter.LengthFilter(30)
        });
        submitButton.setOnClickListener(this::onSubmitClicked);
        // The button starts disabled. The text watcher is already attached, so the setText in
        // prefillStoreName runs onTextChanged and re-enables the button for a saved name that is
        // long enough.
        updateSubmitState(false);
        prefillStoreName();
    }

    private void onCloseClicked(View v) {
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    private void onSubmitClicked(View v) {
        // Leading and trailing spaces are dropped here, which matches the trimmed length check
        // that enabled the button.
        String storeName = nameInput.getText().toString().trim();
        listener.submitStoreName(storeName);
    }

    private void prefillStoreName() {
        String storeName = AppPrefs.getUser().getStoreName();
        if (!NumberFormatter.isEmpty(storeName)) {
            nameInput.setText(storeName);
            // Places the cursor after the last character of the prefilled name.
            nameInput.setSelection(nameInput.getText().length());
        } else {
            // Setting empty text still fires onTextChanged, which keeps the button disabled.
            nameInput.setText("");
        }
    }

    private void updateSubmitState(boolean enabled) {
        int submitBackgroundColor = enabled ? enabledColor : disabledColor;
        submitButton.setEnabled(enabled);
        submitContainer.setBackgroundColor(submitBackgroundColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_name_entry, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        listener.onCancel();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Logs a screen view only when the hint turns visible; a false hint logs nothing.
        if (visible) {
            App.getApp().getEventLogger().logScreenViewWithClass("StoreNameEntryPage", this.getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.onConfirm();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, "  ab cd  " trims to "ab cd" with length 5, so the button stays disabled,
        // while "abc def" has length 7 and enables it.
        boolean isLengthOk = s.toString().trim().length() >= 6;
        updateSubmitState(isLengthOk);
    }

    @Override
    public void onResult(StoreNameListener listener) {
        this.listener = listener;
    }
}
