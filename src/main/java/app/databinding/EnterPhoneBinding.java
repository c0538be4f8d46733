/*
 * Ties the fragment_enter_phone layout to typed final fields over a LinearLayout root. inflate
 * creates the tree detached, attaches it to the parent when asked, and then calls bind. bind
 * resolves nine required views in declaration order. The first missing one aborts the call with a
 * NullPointerException that carries its resource name, so an EnterPhoneBinding is created only
 * when all nine are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public final class EnterPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout editTextLayout;

  /**
   * Required like every other field, so the layout must contain the error text view whether or not
   * it is visible.
   */
  @NonNull
  public final CustomTextView errorTextView;

  @NonNull
  public final CustomTextView instructionTextView;

  /**
   * Declared as a plain EditText, so any EditText subclass placed under this id in the layout
   * binds here.
   */
  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CardView submitButtonContainer;

  @NonNull
  public final Toolbar toolbar;

  private EnterPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backButton, @NonNull LinearLayout editTextLayout,
      @NonNull CustomTextView errorTextView, @NonNull CustomTextView instructionTextView,
      @NonNull EditText phoneNumberEditText, @NonNull Button submitButton,
      @NonNull CardView submitButtonContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.editTextLayout = editTextLayout;
    this.errorTextView = errorTextView;
    this.instructionTextView = instructionTextView;
    this.phoneNumberEditText = phoneNumberEditText;
    this.submitButton = submitButton;
    this.submitButtonContainer = submitButtonContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the inflated root rather than the parent, and bind requires that
    // root; here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_enter_phone, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and a null parent this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first records its id, so the break leaves id naming the view that was not found;
    // if editTextLayout and toolbar are both missing, editTextLayout is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      LinearLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      CustomTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      CustomTextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonContainer;
      CardView submitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; any other root type throws a
      // ClassCastException here, after every lookup has passed.
      return new EnterPhoneBinding((LinearLayout) rootView, appbar, backButton, editTextLayout,
          errorTextView, instructionTextView, phoneNumberEditText, submitButton,
          submitButtonContainer, toolbar);
    }
    // Resolves the integer id recorded before the break to its resource name and appends it to the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
