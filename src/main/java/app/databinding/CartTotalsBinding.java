/*
 * Typed holder for the cart totals layout: bind looks up each required child by id under a
 * LinearLayout root and keeps them in public final fields. Lookups run in declaration order. The
 * first that comes back empty aborts the bind with an exception naming that id's resource, so a
 * partly built binding is never returned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public final class CartTotalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final CustomTextView discountLabelTextView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final LinearLayout subtotalContainer;

  @NonNull
  public final TextView subtotalTextView;

  @NonNull
  public final CustomTextView totalLabelTextView;

  @NonNull
  public final TextView totalTextView;

  /**
   * Private, so bind is the only way to create one, and only after every view was found.
   */
  private CartTotalsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discountContainer, @NonNull CustomTextView discountLabelTextView,
      @NonNull TextView discountTextView, @NonNull MaterialButton downloadButton,
      @NonNull LinearLayout subtotalContainer, @NonNull TextView subtotalTextView,
      @NonNull CustomTextView totalLabelTextView, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.discountContainer = discountContainer;
    this.discountLabelTextView = discountLabelTextView;
    this.discountTextView = discountTextView;
    this.downloadButton = downloadButton;
    this.subtotalContainer = subtotalContainer;
    this.subtotalTextView = subtotalTextView;
    this.totalLabelTextView = totalLabelTextView;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartTotalsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the missing view.
    int id;
    // Each null check breaks out of this labeled block, skipping the constructor and falling
    // through to the throw below.
    missingId: {
      id = R.id.discountContainer;
      // findChildViewById searches the root's descendants, not the root itself; a root that is not
      // a ViewGroup fails on this first id.
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discountLabelTextView;
      CustomTextView discountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountLabelTextView == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.subtotalContainer;
      LinearLayout subtotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtotalContainer == null) {
        break missingId;
      }

      id = R.id.subtotalTextView;
      TextView subtotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTextView == null) {
        break missingId;
      }

      id = R.id.totalLabelTextView;
      CustomTextView totalLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelTextView == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with a
      // ClassCastException rather than the missing-view error.
      return new CartTotalsBinding((LinearLayout) rootView, discountContainer, discountLabelTextView,
          discountTextView, downloadButton, subtotalContainer, subtotalTextView, totalLabelTextView,
          totalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if downloadButton is absent, the three views before it were found, id holds
    // R.id.downloadButton, and the message ends with its resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
