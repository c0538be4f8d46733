/*
 * Maps the fragment_enter_otp layout, which has a LinearLayout root, onto typed final fields.
 * inflate creates the view tree without attaching it, adds it to the parent only on request, and
 * passes it to bind. bind checks eleven required views one by one and stops at the first absent
 * one with an exception naming it. Otherwise it builds the instance through the private
 * constructor, so no partly filled binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.braveria.braveria.customviews.SpacedEditText;

public final class EnterOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SpacedEditText codeEditText;

  @NonNull
  public final CustomTextView countdownTextView;

  @NonNull
  public final CustomTextView dummyView;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final CustomTextView instructionTextView;

  /**
   * Typed as a CustomTextView rather than a Button; like any View, it can still take a click
   * listener.
   */
  @NonNull
  public final CustomTextView resendCodeButton;

  @NonNull
  public final Button submitButton;

  /**
   * The button and the CardView around it are separate fields, and bind fails unless both exist.
   */
  @NonNull
  public final CardView submitButtonContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private EnterOtpBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backButton, @NonNull SpacedEditText codeEditText,
      @NonNull CustomTextView countdownTextView, @NonNull CustomTextView dummyView,
      @NonNull LinearLayout editTextLayout, @NonNull CustomTextView instructionTextView,
      @NonNull CustomTextView resendCodeButton, @NonNull Button submitButton,
      @NonNull CardView submitButtonContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.codeEditText = codeEditText;
    this.countdownTextView = countdownTextView;
    this.dummyView = dummyView;
    this.editTextLayout = editTextLayout;
    this.instructionTextView = instructionTextView;
    this.resendCodeButton = resendCodeButton;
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
  public static EnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, which is what bind
    // and getRoot need; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_enter_otp, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so a break leaves it holding the id of the view that
    // failed; if codeEditText and submitButton are both missing, only codeEditText is reported
    // because it is checked first.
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

      id = R.id.codeEditText;
      SpacedEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.countdownTextView;
      CustomTextView countdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTextView == null) {
        break missingId;
      }

      id = R.id.dummyView;
      CustomTextView dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      LinearLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      CustomTextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      CustomTextView resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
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

      // Reached only once all eleven lookups succeed; the cast then needs the root itself to be a
      // LinearLayout, or a ClassCastException is thrown instead of the missing-view error.
      return new EnterOtpBinding((LinearLayout) rootView, appbar, backButton, codeEditText,
          countdownTextView, dummyView, editTextLayout, instructionTextView, resendCodeButton,
          submitButton, submitButtonContainer, toolbar);
    }
    // getResourceName converts the stored integer id into its resource name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
