/*
 * Holds typed references to the views of a toolbar layout whose root is a Toolbar. Instances come
 * only from the static bind method. It looks up six descendants of the given root by resource ID
 * and stops at the first one it cannot find, throwing with that ID's resource name. Otherwise it
 * hands all six to the private constructor, and callers then read the public final fields and
 * getRoot without further lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;
import com.braveria.braveria.customviews.GradientTextView;

public final class BraveriaCoinToolbarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * Toolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CardView fakeBraveriaCoinProgramButton;

  @NonNull
  public final CustomTextView fakeBraveriaCoinTextView;

  @NonNull
  public final CardView searchView;

  @NonNull
  public final CardView braveriaCoinProgramButton;

  @NonNull
  public final ShimmerFrameLayout braveriaCoinProgramShimmer;

  @NonNull
  public final GradientTextView braveriaCoinTextView;

  /**
   * Private so that bind is the single entry point; bind passes only views that have passed their
   * null check.
   */
  private BraveriaCoinToolbarBinding(@NonNull Toolbar rootView,
      @NonNull CardView fakeBraveriaCoinProgramButton, @NonNull CustomTextView fakeBraveriaCoinTextView,
      @NonNull CardView searchView, @NonNull CardView braveriaCoinProgramButton,
      @NonNull ShimmerFrameLayout braveriaCoinProgramShimmer,
      @NonNull GradientTextView braveriaCoinTextView) {
    this.rootView = rootView;
    this.fakeBraveriaCoinProgramButton = fakeBraveriaCoinProgramButton;
    this.fakeBraveriaCoinTextView = fakeBraveriaCoinTextView;
    this.searchView = searchView;
    this.braveriaCoinProgramButton = braveriaCoinProgramButton;
    this.braveriaCoinProgramShimmer = braveriaCoinProgramShimmer;
    this.braveriaCoinTextView = braveriaCoinTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the matching layout, because the cast to Toolbar at the end
   * throws ClassCastException otherwise. Each step sets id before its lookup, so a break out of
   * the labeled block leaves id naming the missing view. If searchView is absent, the first two
   * lookups succeed, the break leaves id at R.id.searchView, and the exception message ends with
   * that ID's resource name.
   */
  @NonNull
  public static BraveriaCoinToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fakeBraveriaCoinProgramButton;
      CardView fakeBraveriaCoinProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeBraveriaCoinProgramButton == null) {
        break missingId;
      }

      id = R.id.fakeBraveriaCoinTextView;
      CustomTextView fakeBraveriaCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (fakeBraveriaCoinTextView == null) {
        break missingId;
      }

      id = R.id.searchView;
      CardView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.braveriaCoinProgramButton;
      CardView braveriaCoinProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (braveriaCoinProgramButton == null) {
        break missingId;
      }

      id = R.id.braveriaCoinProgramShimmer;
      ShimmerFrameLayout braveriaCoinProgramShimmer = ViewBindings.findChildViewById(rootView, id);
      if (braveriaCoinProgramShimmer == null) {
        break missingId;
      }

      id = R.id.braveriaCoinTextView;
      GradientTextView braveriaCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (braveriaCoinTextView == null) {
        break missingId;
      }

      return new BraveriaCoinToolbarBinding((Toolbar) rootView, fakeBraveriaCoinProgramButton,
          fakeBraveriaCoinTextView, searchView, braveriaCoinProgramButton, braveriaCoinProgramShimmer,
          braveriaCoinTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
