/*
 * Holds the progress bar child and the root under two fields, rootView (through getRoot) and
 * rootContainer, which bind fills with the same object. Only bind is offered, with no inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.BraveriaProgressbar;

/**
 * The root must be a FrameLayout that contains a BraveriaProgressbar with ID progressBarTop.
 */
public final class ProgressFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BraveriaProgressbar progressBarTop;

  /**
   * Always the same object as rootView; it is the root cast, never a looked-up child.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private ProgressFrameBinding(@NonNull FrameLayout rootView,
      @NonNull BraveriaProgressbar progressBarTop, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.progressBarTop = progressBarTop;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so this is the only ID the exception in this method can report.
      id = R.id.progressBarTop;
      BraveriaProgressbar progressBarTop = ViewBindings.findChildViewById(rootView, R.id.progressBarTop);
      if (progressBarTop == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is taken by a cast; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ProgressFrameBinding((FrameLayout) rootView, progressBarTop, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
