/*
 * Binds a price summary layout whose root is a MotionLayout, exposing the price container, the
 * price text and a shimmer view. bind finds those three by ID and throws naming the first one
 * missing. CartBinding reaches this class by passing its included toolbarContainer view to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braveria.braveria.R;

public final class PriceSummaryBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final TextView priceTextView;

  /**
   * The same object as rootView, exposed publicly. bind sets it by casting the root rather than by
   * lookup, so it has no missing-ID check.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ShimmerFrameLayout totalPriceShimmer;

  private PriceSummaryBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout priceContainer, @NonNull TextView priceTextView,
      @NonNull MotionLayout motionLayout, @NonNull ShimmerFrameLayout totalPriceShimmer) {
    this.rootView = rootView;
    this.priceContainer = priceContainer;
    this.priceTextView = priceTextView;
    this.motionLayout = motionLayout;
    this.totalPriceShimmer = totalPriceShimmer;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priceContainer;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root needs no lookup, and id is not reassigned here. A root that is not a MotionLayout
      // therefore throws ClassCastException at this cast rather than the missing-view exception.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.totalPriceShimmer;
      ShimmerFrameLayout totalPriceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceShimmer == null) {
        break missingId;
      }

      return new PriceSummaryBinding((MotionLayout) rootView, priceContainer, priceTextView,
          motionLayout, totalPriceShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
