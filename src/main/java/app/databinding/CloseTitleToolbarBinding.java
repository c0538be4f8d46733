/*
 * Wraps a Toolbar-rooted layout holding a close ImageView and a title text view. bind finds both
 * by ID and builds the binding, or throws naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public final class CloseTitleToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomTextView titleTextView;

  /**
   * Private; bind is its only caller.
   */
  private CloseTitleToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView closeButton,
      @NonNull CustomTextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * closeButton is checked first, so if both views are missing the message names closeButton.
   * rootView must be a Toolbar for the final cast to succeed.
   */
  @NonNull
  public static CloseTitleToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CloseTitleToolbarBinding((Toolbar) rootView, closeButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
