/*
 * Gives a cart screen typed access to its views. inflate builds the fragment_cart layout and
 * delegates to bind, which resolves fifteen child views by ID in a fixed order and builds a
 * CartBinding. The price area is an included layout: its views are resolved by
 * PriceSummaryBinding.bind and kept as a nested binding rather than a plain View. A failed lookup,
 * here or in the nested bind, ends in a NullPointerException naming the missing ID, so a binding
 * that is returned holds no null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public final class CartBinding implements ViewBinding {
  /**
   * Root of the layout, obtained in bind by casting the view it was given and returned by getRoot
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout cartMainContainer;

  @NonNull
  public final ShimmerFrameLayout cartPageShimmer;

  @NonNull
  public final ConstraintLayout emptyCartPlaceholder;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout placeOrderButton;

  @NonNull
  public final CardView placeOrderButtonContainer;

  @NonNull
  public final ShimmerFrameLayout placeOrderButtonShimmer;

  @NonNull
  public final CustomTextView placeOrderButtonText;

  @NonNull
  public final FrameLayout progressBarTop;

  @NonNull
  public final CustomTextView qtyViolationPlaceHolder;

  @NonNull
  public final CustomTextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Not a view but the binding of the included price layout; the included root view is reachable
   * through toolbarContainer.getRoot().
   */
  @NonNull
  public final PriceSummaryBinding toolbarContainer;

  @NonNull
  public final ConstraintLayout toolbarMainContainer;

  private CartBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout cartMainContainer, @NonNull ShimmerFrameLayout cartPageShimmer,
      @NonNull ConstraintLayout emptyCartPlaceholder, @NonNull RecyclerView listView,
      @NonNull LinearLayout placeOrderButton, @NonNull CardView placeOrderButtonContainer,
      @NonNull ShimmerFrameLayout placeOrderButtonShimmer,
      @NonNull CustomTextView placeOrderButtonText, @NonNull FrameLayout progressBarTop,
      @NonNull CustomTextView qtyViolationPlaceHolder, @NonNull CustomTextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull PriceSummaryBinding toolbarContainer,
      @NonNull ConstraintLayout toolbarMainContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cartMainContainer = cartMainContainer;
    this.cartPageShimmer = cartPageShimmer;
    this.emptyCartPlaceholder = emptyCartPlaceholder;
    this.listView = listView;
    this.placeOrderButton = placeOrderButton;
    this.placeOrderButtonContainer = placeOrderButtonContainer;
    this.placeOrderButtonShimmer = placeOrderButtonShimmer;
    this.placeOrderButtonText = placeOrderButtonText;
    this.progressBarTop = progressBarTop;
    this.qtyViolationPlaceHolder = qtyViolationPlaceHolder;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarMainContainer = toolbarMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than parent,
   * while parent still supplies layout parameters. Attaching is then done by hand with addView, so
   * parent must be non-null whenever attachToParent is true. Either way the root goes through
   * bind, so a layout lacking a required ID fails here rather than later.
   */
  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared. The first null breaks out of the labeled
   * block with id still set to that view's ID, and the code after the block turns it into a
   * resource name for the exception message. The final cast requires rootView to be a
   * ConstraintLayout.
   */
  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cartMainContainer;
      ConstraintLayout cartMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartMainContainer == null) {
        break missingId;
      }

      id = R.id.cartPageShimmer;
      ShimmerFrameLayout cartPageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (cartPageShimmer == null) {
        break missingId;
      }

      id = R.id.emptyCartPlaceholder;
      ConstraintLayout emptyCartPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartPlaceholder == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.placeOrderButton;
      LinearLayout placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }

      id = R.id.placeOrderButtonContainer;
      CardView placeOrderButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButtonContainer == null) {
        break missingId;
      }

      id = R.id.placeOrderButtonShimmer;
      ShimmerFrameLayout placeOrderButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButtonShimmer == null) {
        break missingId;
      }

      id = R.id.placeOrderButtonText;
      CustomTextView placeOrderButtonText = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButtonText == null) {
        break missingId;
      }

      id = R.id.progressBarTop;
      FrameLayout progressBarTop = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTop == null) {
        break missingId;
      }

      id = R.id.qtyViolationPlaceHolder;
      CustomTextView qtyViolationPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (qtyViolationPlaceHolder == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Fetched as a plain View and handed to PriceSummaryBinding.bind, which casts it to
      // MotionLayout and resolves its children.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs before toolbarMainContainer is looked up. A view missing inside the price layout is
      // therefore reported by the nested bind with the nested ID, even if toolbarMainContainer is
      // also missing.
      PriceSummaryBinding binding_toolbarContainer = PriceSummaryBinding.bind(toolbarContainer);

      id = R.id.toolbarMainContainer;
      ConstraintLayout toolbarMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMainContainer == null) {
        break missingId;
      }

      return new CartBinding((ConstraintLayout) rootView, appBarLayout, cartMainContainer,
          cartPageShimmer, emptyCartPlaceholder, listView, placeOrderButton,
          placeOrderButtonContainer, placeOrderButtonShimmer, placeOrderButtonText,
          progressBarTop, qtyViolationPlaceHolder, titleTextView, toolbar,
          binding_toolbarContainer, toolbarMainContainer);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the view
    // by name instead of a bare number. It throws Resources.NotFoundException if the ID is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
