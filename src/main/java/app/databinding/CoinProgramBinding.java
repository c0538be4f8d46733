/*
 * Gives a coin-program screen typed access to its sixteen child views. These range from the
 * collapsing app bar and toolbar to the scroll view and its containers, and include two
 * CoordinatorLayouts, loadingView and mainView. inflate creates the fragment_coin_program layout
 * and calls bind. bind looks the views up in declaration order, wraps the included explainer item
 * in its own ExplainerItemBinding, and throws a NullPointerException naming the first ID it cannot
 * find. A binding that is returned therefore has every field set, and callers use those fields
 * instead of searching the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.GradientTextView;

public final class CoinProgramBinding implements ViewBinding {
  /**
   * The layout root, cast from the view given to bind and returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout balanceChipContainer;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final GradientTextView chipPointsTextView;

  @NonNull
  public final ImageView closeButton;

  /**
   * A nested binding for an included item rather than a view; its own root is
   * coinProgramExplainer.getRoot().
   */
  @NonNull
  public final ExplainerItemBinding coinProgramExplainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout explainerContainer;

  /**
   * loadingView and mainView are both held at once; nothing in this class chooses which one is
   * visible.
   */
  @NonNull
  public final CoordinatorLayout loadingView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final LinearLayout noticesContainer;

  @NonNull
  public final GradientTextView pointsTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout summariesContainer;

  @NonNull
  public final Toolbar toolbar;

  private CoinProgramBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout balanceChipContainer, @NonNull LinearLayout balanceContainer,
      @NonNull GradientTextView chipPointsTextView, @NonNull ImageView closeButton,
      @NonNull ExplainerItemBinding coinProgramExplainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout explainerContainer, @NonNull CoordinatorLayout loadingView,
      @NonNull FrameLayout mainContainer, @NonNull CoordinatorLayout mainView,
      @NonNull LinearLayout noticesContainer, @NonNull GradientTextView pointsTextView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout summariesContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.balanceChipContainer = balanceChipContainer;
    this.balanceContainer = balanceContainer;
    this.chipPointsTextView = chipPointsTextView;
    this.closeButton = closeButton;
    this.coinProgramExplainer = coinProgramExplainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.explainerContainer = explainerContainer;
    this.loadingView = loadingView;
    this.mainContainer = mainContainer;
    this.mainView = mainView;
    this.noticesContainer = noticesContainer;
    this.pointsTextView = pointsTextView;
    this.scrollView = scrollView;
    this.summariesContainer = summariesContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater only for layout parameters and attaches separately, so the view
   * handed to bind is the layout's root, not parent. A null parent works when attachToParent is
   * false; with true, addView needs a real parent.
   */
  @NonNull
  public static CoinProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coin_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every step writes id before its lookup, which lets the code after the labeled block name the
   * missing view. If only toolbar, the last lookup, were absent, all fifteen earlier steps would
   * succeed, id would hold R.id.toolbar at the break, and no binding would be built. rootView must
   * also be a FrameLayout for the final cast.
   */
  @NonNull
  public static CoinProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.balanceChipContainer;
      LinearLayout balanceChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceChipContainer == null) {
        break missingId;
      }

      id = R.id.balanceContainer;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.chipPointsTextView;
      GradientTextView chipPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (chipPointsTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinProgramExplainer;
      // Looked up as a plain View and passed to ExplainerItemBinding.bind, which builds the nested
      // binding stored in coinProgramExplainer.
      View coinProgramExplainer = ViewBindings.findChildViewById(rootView, id);
      if (coinProgramExplainer == null) {
        break missingId;
      }
      // Runs before the remaining ten lookups, so any failure inside ExplainerItemBinding.bind
      // surfaces before those views are checked.
      ExplainerItemBinding binding_coinProgramExplainer = ExplainerItemBinding.bind(coinProgramExplainer);

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.explainerContainer;
      LinearLayout explainerContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainerContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CoordinatorLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainView;
      CoordinatorLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.noticesContainer;
      LinearLayout noticesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticesContainer == null) {
        break missingId;
      }

      id = R.id.pointsTextView;
      GradientTextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summariesContainer;
      LinearLayout summariesContainer = ViewBindings.findChildViewById(rootView, id);
      if (summariesContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CoinProgramBinding((FrameLayout) rootView, appBarLayout, balanceChipContainer,
          balanceContainer, chipPointsTextView, closeButton, binding_coinProgramExplainer,
          collapsingToolbarLayout, explainerContainer, loadingView, mainContainer, mainView,
          noticesContainer, pointsTextView, scrollView, summariesContainer, toolbar);
    }
    // getResourceName gives the package:type/entry form of the ID, and that name is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
