/*
 * Typed holder for an ordered item row under a LinearLayout root: name, error message, image,
 * ordered and dispatched quantity views, current and pre-discount prices, a reorder card and a
 * separator. bind looks up all eleven children in a fixed order. It either returns a binding with
 * every field set or throws a NullPointerException naming the first missing id. Nothing is looked
 * up again after bind, so the final fields keep the views found then.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;
import com.braveria.braveria.customviews.ShimmerImageView;

public final class OrderedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView dispatchedQuantityContainer;

  @NonNull
  public final TextView dispatchedQuantityTextView;

  @NonNull
  public final CustomTextView errorMsgTextView;

  @NonNull
  public final CustomTextView nameTextView;

  @NonNull
  public final RelativeLayout orderedQuantityContainer;

  @NonNull
  public final TextView orderedQuantityTextView;

  @NonNull
  public final TextView priceBeforeDiscountTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final CardView reorderButton;

  /**
   * Declared as plain View, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ShimmerImageView skuImageView;

  /**
   * Private and reached only from bind, after all eleven lookups succeeded.
   */
  private OrderedItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView dispatchedQuantityContainer, @NonNull TextView dispatchedQuantityTextView,
      @NonNull CustomTextView errorMsgTextView, @NonNull CustomTextView nameTextView,
      @NonNull RelativeLayout orderedQuantityContainer, @NonNull TextView orderedQuantityTextView,
      @NonNull TextView priceBeforeDiscountTextView, @NonNull TextView priceTextView,
      @NonNull CardView reorderButton, @NonNull View separator,
      @NonNull ShimmerImageView skuImageView) {
    this.rootView = rootView;
    this.dispatchedQuantityContainer = dispatchedQuantityContainer;
    this.dispatchedQuantityTextView = dispatchedQuantityTextView;
    this.errorMsgTextView = errorMsgTextView;
    this.nameTextView = nameTextView;
    this.orderedQuantityContainer = orderedQuantityContainer;
    this.orderedQuantityTextView = orderedQuantityTextView;
    this.priceBeforeDiscountTextView = priceBeforeDiscountTextView;
    this.priceTextView = priceTextView;
    this.reorderButton = reorderButton;
    this.separator = separator;
    this.skuImageView = skuImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderedItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block reports whichever id failed.
    int id;
    // Every null check breaks out of this label; reaching the return means all eleven views were
    // found.
    missingId: {
      id = R.id.dispatchedQuantityContainer;
      // The search covers the root's descendants only; a root that is not a ViewGroup fails on
      // this first id.
      CardView dispatchedQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (dispatchedQuantityContainer == null) {
        break missingId;
      }

      id = R.id.dispatchedQuantityTextView;
      TextView dispatchedQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (dispatchedQuantityTextView == null) {
        break missingId;
      }

      id = R.id.errorMsgTextView;
      CustomTextView errorMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      CustomTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.orderedQuantityContainer;
      RelativeLayout orderedQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderedQuantityContainer == null) {
        break missingId;
      }

      id = R.id.orderedQuantityTextView;
      TextView orderedQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderedQuantityTextView == null) {
        break missingId;
      }

      id = R.id.priceBeforeDiscountTextView;
      TextView priceBeforeDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceBeforeDiscountTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.reorderButton;
      CardView reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.skuImageView;
      // The cast to ShimmerImageView happens on assignment, so a view of another class under this
      // id throws a ClassCastException rather than breaking out.
      ShimmerImageView skuImageView = ViewBindings.findChildViewById(rootView, id);
      if (skuImageView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is checked only here, once every child lookup has
      // passed.
      return new OrderedItemBinding((LinearLayout) rootView, dispatchedQuantityContainer,
          dispatchedQuantityTextView, errorMsgTextView, nameTextView, orderedQuantityContainer,
          orderedQuantityTextView, priceBeforeDiscountTextView, priceTextView, reorderButton,
          separator, skuImageView);
    }
    // Example: a row layout without reorderButton passes the first eight checks, so id holds
    // R.id.reorderButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
