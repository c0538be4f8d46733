/*
 * Binds the eighteen child views of a quick-add SKU card to typed fields: nested cards, text
 * views, images, frames and two inner ConstraintLayouts. Only bind exists, so the caller inflates
 * the layout and passes its root in. bind looks up every child by id in a fixed order and stops at
 * the first one absent, throwing with its name. A binding therefore exists only when all eighteen
 * were found.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.ShimmerImageView;

/**
 * Typed handles to the views of a SKU card with quick add (item_quick_add_sku), whose root is a
 * CardView.
 */
public final class QuickAddSkuBinding implements ViewBinding {
  /**
   * The root is reached only through getRoot. buyNowCardView, decrementButton, discountBadge and
   * incrementButton are separate CardViews inside it, each found by its own id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView buyNowCardView;

  @NonNull
  public final TextView buyNowTextView;

  /**
   * The decrement views are three separate lookups (a CardView, an ImageView and a FrameLayout),
   * so changing one does not touch the others. The increment views below match them.
   */
  @NonNull
  public final CardView decrementButton;

  @NonNull
  public final ImageView decrementImageView;

  @NonNull
  public final FrameLayout decrementTarget;

  @NonNull
  public final CardView discountBadge;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final CardView incrementButton;

  @NonNull
  public final ImageView incrementImageView;

  @NonNull
  public final FrameLayout incrementTarget;

  /**
   * itemContainer and stepperLayout are ConstraintLayouts nested under the CardView root, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView originalPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ShimmerImageView productImageView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final ConstraintLayout stepperLayout;

  @NonNull
  public final TextView stockMsgTextView;

  /**
   * Private, so a binding can only come from bind, after every lookup has returned a non-null
   * view.
   */
  private QuickAddSkuBinding(@NonNull CardView rootView, @NonNull CardView buyNowCardView,
      @NonNull TextView buyNowTextView, @NonNull CardView decrementButton,
      @NonNull ImageView decrementImageView, @NonNull FrameLayout decrementTarget,
      @NonNull CardView discountBadge, @NonNull TextView discountLabel,
      @NonNull CardView incrementButton, @NonNull ImageView incrementImageView,
      @NonNull FrameLayout incrementTarget, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView originalPriceTextView, @NonNull TextView priceTextView,
      @NonNull ShimmerImageView productImageView, @NonNull TextView productNameTextView,
      @NonNull TextView quantityTextView, @NonNull ConstraintLayout stepperLayout,
      @NonNull TextView stockMsgTextView) {
    this.rootView = rootView;
    this.buyNowCardView = buyNowCardView;
    this.buyNowTextView = buyNowTextView;
    this.decrementButton = decrementButton;
    this.decrementImageView = decrementImageView;
    this.decrementTarget = decrementTarget;
    this.discountBadge = discountBadge;
    this.discountLabel = discountLabel;
    this.incrementButton = incrementButton;
    this.incrementImageView = incrementImageView;
    this.incrementTarget = incrementTarget;
    this.itemContainer = itemContainer;
    this.originalPriceTextView = originalPriceTextView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.quantityTextView = quantityTextView;
    this.stepperLayout = stepperLayout;
    this.stockMsgTextView = stockMsgTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickAddSkuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A null result breaks out of the labeled block with id
    // naming that view, so one throw at the end serves all eighteen.
    missingId: {
      // The lookups follow this order, so when several views are absent the exception names the
      // earliest one. For example, it reports buyNowCardView before stockMsgTextView.
      id = R.id.buyNowCardView;
      CardView buyNowCardView = ViewBindings.findChildViewById(rootView, id);
      if (buyNowCardView == null) {
        break missingId;
      }

      id = R.id.buyNowTextView;
      TextView buyNowTextView = ViewBindings.findChildViewById(rootView, id);
      if (buyNowTextView == null) {
        break missingId;
      }

      id = R.id.decrementButton;
      CardView decrementButton = ViewBindings.findChildViewById(rootView, id);
      if (decrementButton == null) {
        break missingId;
      }

      id = R.id.decrementImageView;
      ImageView decrementImageView = ViewBindings.findChildViewById(rootView, id);
      if (decrementImageView == null) {
        break missingId;
      }

      id = R.id.decrementTarget;
      FrameLayout decrementTarget = ViewBindings.findChildViewById(rootView, id);
      if (decrementTarget == null) {
        break missingId;
      }

      id = R.id.discountBadge;
      CardView discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.discountLabel;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.incrementButton;
      CardView incrementButton = ViewBindings.findChildViewById(rootView, id);
      if (incrementButton == null) {
        break missingId;
      }

      id = R.id.incrementImageView;
      ImageView incrementImageView = ViewBindings.findChildViewById(rootView, id);
      if (incrementImageView == null) {
        break missingId;
      }

      id = R.id.incrementTarget;
      FrameLayout incrementTarget = ViewBindings.findChildViewById(rootView, id);
      if (incrementTarget == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // These ids must therefore belong to views inside the card.
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.originalPriceTextView;
      TextView originalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      // The assignment casts whatever view has this id. A view of another class here throws
      // ClassCastException rather than the missing-view NullPointerException.
      ShimmerImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.stepperLayout;
      ConstraintLayout stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.stockMsgTextView;
      TextView stockMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockMsgTextView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root must be a CardView, or this cast
      // throws ClassCastException.
      return new QuickAddSkuBinding((CardView) rootView, buyNowCardView, buyNowTextView,
          decrementButton, decrementImageView, decrementTarget, discountBadge, discountLabel,
          incrementButton, incrementImageView, incrementTarget, itemContainer,
          originalPriceTextView, priceTextView, productImageView, productNameTextView,
          quantityTextView, stepperLayout, stockMsgTextView);
    }
    // getResourceName gives the id's package:type/name form, so the message identifies which of
    // the eighteen ids the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
