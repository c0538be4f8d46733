/*
 * Wraps a bare FrameLayout root with no child fields; it can be bound only from an existing view,
 * since there is no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderFrameBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException with the message rootView before the
    // FrameLayout cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderFrameBinding((FrameLayout) rootView);
  }
}
