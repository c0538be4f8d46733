/*
 * Exposes the views of fragment_outlet_location as typed final fields over a LinearLayout root.
 * inflate builds the tree without attaching it, attaches it on request, and then calls bind. bind
 * looks up nine required views by id and throws on the first missing one. contentLayout is taken
 * from the root itself rather than looked up, so it and getRoot refer to the same view. Only a
 * fully resolved set of views reaches the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class OutletLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomTextView instructionTextView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final CardView noButtonContainer;

  @NonNull
  public final FrameLayout spacer;

  /**
   * Same object as rootView, not a separate child, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button yesButton;

  @NonNull
  public final CardView yesButtonContainer;

  private OutletLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView closeButton,
      @NonNull CustomTextView instructionTextView, @NonNull Button noButton,
      @NonNull CardView noButtonContainer, @NonNull FrameLayout spacer,
      @NonNull LinearLayout contentLayout, @NonNull Toolbar toolbar, @NonNull Button yesButton,
      @NonNull CardView yesButtonContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.closeButton = closeButton;
    this.instructionTextView = instructionTextView;
    this.noButton = noButton;
    this.noButtonContainer = noButtonContainer;
    this.spacer = spacer;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.yesButton = yesButton;
    this.yesButtonContainer = yesButtonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind casts below; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_outlet_location, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the missing view; if both noButton
    // and yesButton are missing, noButton is named because it is checked first.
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

      id = R.id.instructionTextView;
      CustomTextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.noButtonContainer;
      CardView noButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (noButtonContainer == null) {
        break missingId;
      }

      id = R.id.spacer;
      FrameLayout spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // This step involves no lookup and no id, so it cannot raise the missing-view error; a root
      // that is not a LinearLayout throws a ClassCastException here, before toolbar is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.yesButtonContainer;
      CardView yesButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (yesButtonContainer == null) {
        break missingId;
      }

      return new OutletLocationBinding((LinearLayout) rootView, appbar, closeButton,
          instructionTextView, noButton, noButtonContainer, spacer, contentLayout, toolbar,
          yesButton, yesButtonContainer);
    }
    // Turns the integer id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
