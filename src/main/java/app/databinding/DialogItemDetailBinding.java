/*
 * Binds the dialog_item_detail layout: twenty-two child views, including price and stock texts, a
 * discount-slab container, increment and decrement controls around a quantity text, a buy-now
 * card, a close image and a zoom placeholder. It also exposes the FrameLayout root a second time
 * as rootFrame. bind looks the children up by ID in a fixed order and throws instead of returning
 * if any is absent, so a successful binding always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;
import com.braveria.braveria.customviews.ShimmerImageView;

public final class DialogItemDetailBinding implements ViewBinding {
  /**
   * getRoot returns this typed as FrameLayout, the class the root is cast to in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so any widget type carrying the ID bottomSpace satisfies bind.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final CardView buyNowButton;

  @NonNull
  public final CustomTextView buyNowTextView;

  @NonNull
  public final ImageView closeButton;

  /**
   * decrementButton, decrementContainer and decrementImageView are three distinct views, each
   * found by its own ID; bind does not check how they nest, and the increment trio below follows
   * the same pattern.
   */
  @NonNull
  public final CardView decrementButton;

  @NonNull
  public final FrameLayout decrementContainer;

  @NonNull
  public final ImageView decrementImageView;

  @NonNull
  public final CardView incrementButton;

  @NonNull
  public final FrameLayout incrementContainer;

  @NonNull
  public final ImageView incrementImageView;

  /**
   * Not a separate child: bind fills it with the root itself, so rootFrame and getRoot() are the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * The ScrollView child with ID mainView, not the root.
   */
  @NonNull
  public final ScrollView mainView;

  @NonNull
  public final TextView priceBeforeDiscountTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView priceValueTextView;

  @NonNull
  public final CardView quantityContainer;

  @NonNull
  public final TextView quantityTextView;

  /**
   * The only ConstraintLayout here; its XML type must match, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout quickAddContainer;

  /**
   * Typed as ShimmerImageView, so the view with ID skuImageView must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerImageView skuImageView;

  @NonNull
  public final CustomTextView skuNameTextView;

  @NonNull
  public final TextView stockMsgTextView;

  /**
   * Matches the resource ID view_discount_slabs; the field name is that ID in camel case.
   */
  @NonNull
  public final LinearLayout viewDiscountSlabs;

  @NonNull
  public final FrameLayout zoomPlaceholderContainer;

  /**
   * Takes the root twice, as rootView and as rootFrame; bind passes the same object for both.
   */
  private DialogItemDetailBinding(@NonNull FrameLayout rootView, @NonNull View bottomSpace,
      @NonNull CardView buyNowButton, @NonNull CustomTextView buyNowTextView,
      @NonNull ImageView closeButton, @NonNull CardView decrementButton,
      @NonNull FrameLayout decrementContainer, @NonNull ImageView decrementImageView,
      @NonNull CardView incrementButton, @NonNull FrameLayout incrementContainer,
      @NonNull ImageView incrementImageView, @NonNull FrameLayout rootFrame,
      @NonNull ScrollView mainView, @NonNull TextView priceBeforeDiscountTextView,
      @NonNull TextView priceTextView, @NonNull TextView priceValueTextView,
      @NonNull CardView quantityContainer, @NonNull TextView quantityTextView,
      @NonNull ConstraintLayout quickAddContainer, @NonNull ShimmerImageView skuImageView,
      @NonNull CustomTextView skuNameTextView, @NonNull TextView stockMsgTextView,
      @NonNull LinearLayout viewDiscountSlabs, @NonNull FrameLayout zoomPlaceholderContainer) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.buyNowButton = buyNowButton;
    this.buyNowTextView = buyNowTextView;
    this.closeButton = closeButton;
    this.decrementButton = decrementButton;
    this.decrementContainer = decrementContainer;
    this.decrementImageView = decrementImageView;
    this.incrementButton = incrementButton;
    this.incrementContainer = incrementContainer;
    this.incrementImageView = incrementImageView;
    this.rootFrame = rootFrame;
    this.mainView = mainView;
    this.priceBeforeDiscountTextView = priceBeforeDiscountTextView;
    this.priceTextView = priceTextView;
    this.priceValueTextView = priceValueTextView;
    this.quantityContainer = quantityContainer;
    this.quantityTextView = quantityTextView;
    this.quickAddContainer = quickAddContainer;
    this.skuImageView = skuImageView;
    this.skuNameTextView = skuNameTextView;
    this.stockMsgTextView = stockMsgTextView;
    this.viewDiscountSlabs = viewDiscountSlabs;
    this.zoomPlaceholderContainer = zoomPlaceholderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Same object as rootFrame.
    return rootView;
  }

  @NonNull
  public static DialogItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root; a given
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and id is updated before each one, so when several children are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.bottomSpace;
      // findChildViewById searches every level below the root, not just direct children, so moving
      // a view deeper in the layout does not break bind.
      View bottomSpace = ViewBindings.findChildViewById(rootView, R.id.bottomSpace);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.buyNowButton;
      CardView buyNowButton = ViewBindings.findChildViewById(rootView, R.id.buyNowButton);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.id.buyNowTextView;
      CustomTextView buyNowTextView = ViewBindings.findChildViewById(rootView, R.id.buyNowTextView);
      if (buyNowTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.decrementButton;
      CardView decrementButton = ViewBindings.findChildViewById(rootView, R.id.decrementButton);
      if (decrementButton == null) {
        break missingId;
      }

      id = R.id.decrementContainer;
      FrameLayout decrementContainer = ViewBindings.findChildViewById(rootView, R.id.decrementContainer);
      if (decrementContainer == null) {
        break missingId;
      }

      id = R.id.decrementImageView;
      ImageView decrementImageView = ViewBindings.findChildViewById(rootView, R.id.decrementImageView);
      if (decrementImageView == null) {
        break missingId;
      }

      id = R.id.incrementButton;
      CardView incrementButton = ViewBindings.findChildViewById(rootView, R.id.incrementButton);
      if (incrementButton == null) {
        break missingId;
      }

      id = R.id.incrementContainer;
      FrameLayout incrementContainer = ViewBindings.findChildViewById(rootView, R.id.incrementContainer);
      if (incrementContainer == null) {
        break missingId;
      }

      id = R.id.incrementImageView;
      ImageView incrementImageView = ViewBindings.findChildViewById(rootView, R.id.incrementImageView);
      if (incrementImageView == null) {
        break missingId;
      }

      // findChildViewById only searches views below the given root, so the root itself is obtained
      // by a cast. The cast sits mid-sequence, so a root that is not a FrameLayout throws
      // ClassCastException before mainView and the later children are checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.mainView;
      ScrollView mainView = ViewBindings.findChildViewById(rootView, R.id.mainView);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.priceBeforeDiscountTextView;
      TextView priceBeforeDiscountTextView = ViewBindings.findChildViewById(rootView, R.id.priceBeforeDiscountTextView);
      if (priceBeforeDiscountTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, R.id.priceTextView);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.priceValueTextView;
      TextView priceValueTextView = ViewBindings.findChildViewById(rootView, R.id.priceValueTextView);
      if (priceValueTextView == null) {
        break missingId;
      }

      id = R.id.quantityContainer;
      CardView quantityContainer = ViewBindings.findChildViewById(rootView, R.id.quantityContainer);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, R.id.quantityTextView);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.quickAddContainer;
      ConstraintLayout quickAddContainer = ViewBindings.findChildViewById(rootView, R.id.quickAddContainer);
      if (quickAddContainer == null) {
        break missingId;
      }

      id = R.id.skuImageView;
      ShimmerImageView skuImageView = ViewBindings.findChildViewById(rootView, R.id.skuImageView);
      if (skuImageView == null) {
        break missingId;
      }

      id = R.id.skuNameTextView;
      CustomTextView skuNameTextView = ViewBindings.findChildViewById(rootView, R.id.skuNameTextView);
      if (skuNameTextView == null) {
        break missingId;
      }

      id = R.id.stockMsgTextView;
      TextView stockMsgTextView = ViewBindings.findChildViewById(rootView, R.id.stockMsgTextView);
      if (stockMsgTextView == null) {
        break missingId;
      }

      id = R.id.view_discount_slabs;
      LinearLayout viewDiscountSlabs = ViewBindings.findChildViewById(rootView, R.id.view_discount_slabs);
      if (viewDiscountSlabs == null) {
        break missingId;
      }

      id = R.id.zoomPlaceholderContainer;
      FrameLayout zoomPlaceholderContainer = ViewBindings.findChildViewById(rootView, R.id.zoomPlaceholderContainer);
      if (zoomPlaceholderContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Several share a type (four
      // CardViews, four FrameLayouts, five TextViews), so a swapped pair would compile but bind
      // the wrong view.
      return new DialogItemDetailBinding(rootFrame, bottomSpace, buyNowButton, buyNowTextView,
          closeButton, decrementButton, decrementContainer, decrementImageView, incrementButton,
          incrementContainer, incrementImageView, rootFrame, mainView, priceBeforeDiscountTextView,
          priceTextView, priceValueTextView, quantityContainer, quantityTextView, quickAddContainer,
          skuImageView, skuNameTextView, stockMsgTextView, viewDiscountSlabs,
          zoomPlaceholderContainer);
    }
    // getResourceName gives the full package:type/name form, so the message pinpoints which of the
    // twenty-two IDs was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
