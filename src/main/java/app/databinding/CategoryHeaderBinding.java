/*
 * Binds a header layout rooted at a Toolbar to five typed child views, among them a
 * ShimmerImageView and a ShimmerTextView, so callers reach them without repeated findViewById
 * calls. bind checks each lookup in turn and throws with the resource name of the first ID not
 * found. Only a complete set reaches the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;
import com.braveria.braveria.customviews.ShimmerImageView;
import com.braveria.braveria.customviews.ShimmerTextView;

public final class CategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ShimmerImageView categoryImageView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final CustomTextView subTitleTextView;

  @NonNull
  public final ShimmerTextView titleTextView;

  /**
   * Private, so instances only come from bind, which never passes a view that failed its null
   * check.
   */
  private CategoryHeaderBinding(@NonNull Toolbar rootView,
      @NonNull ShimmerImageView categoryImageView, @NonNull ImageView closeButton,
      @NonNull CardView imageContainer, @NonNull CustomTextView subTitleTextView,
      @NonNull ShimmerTextView titleTextView) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.closeButton = closeButton;
    this.imageContainer = imageContainer;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * The lookups stop at the first missing view. With closeButton absent, id stays at
   * R.id.closeButton when the block breaks, and the three later lookups never run. The cast in the
   * return requires rootView to be a Toolbar, or it throws ClassCastException.
   */
  @NonNull
  public static CategoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryImageView;
      ShimmerImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      CustomTextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      ShimmerTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CategoryHeaderBinding((Toolbar) rootView, categoryImageView, closeButton,
          imageContainer, subTitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
