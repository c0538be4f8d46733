/*
 * Binds the views of the fragment_outlet_name layout to typed final fields over a LinearLayout
 * root. inflate creates the tree unattached, attaches it when asked, and hands the root to bind.
 * bind fetches nine views by id and aborts with the resource name of the first one that is absent.
 * It takes contentLayout directly from the root, so that field is the same view getRoot returns.
 * The private constructor runs only after every view is resolved.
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

public final class OutletNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout editTextLayout;

  /**
   * Must be present for bind to succeed, whatever its visibility in the layout.
   */
  @NonNull
  public final CustomTextView errorTextView;

  @NonNull
  public final CustomTextView instructionTextView;

  /**
   * Refers to the root view itself, so it duplicates getRoot rather than pointing at a nested
   * layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CardView submitButtonContainer;

  @NonNull
  public final Toolbar toolbar;

  private OutletNameBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView closeButton, @NonNull EditText editText,
      @NonNull LinearLayout editTextLayout, @NonNull CustomTextView errorTextView,
      @NonNull CustomTextView instructionTextView, @NonNull LinearLayout contentLayout,
      @NonNull Button submitButton, @NonNull CardView submitButtonContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.closeButton = closeButton;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.errorTextView = errorTextView;
    this.instructionTextView = instructionTextView;
    this.contentLayout = contentLayout;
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
  public static OutletNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root instead of the parent, which the casts in bind
    // rely on; the parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_outlet_name, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup stores its id first, so a break leaves id on the missing view; if editText and
    // toolbar are both absent, editText is reported because its check comes earlier.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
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

      // The root is cast directly, not searched for, so a root that is not a LinearLayout throws a
      // ClassCastException here, before submitButton is checked and in place of the missing-view
      // error.
      LinearLayout contentLayout = (LinearLayout) rootView;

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

      // Casts the root a second time for the rootView field, so rootView and contentLayout end up
      // as the same object.
      return new OutletNameBinding((LinearLayout) rootView, appbar, closeButton, editText,
          editTextLayout, errorTextView, instructionTextView, contentLayout, submitButton,
          submitButtonContainer, toolbar);
    }
    // Converts the integer id recorded before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
