/*
 * Exposes the fragment_page layout, which has a CoordinatorLayout root, as typed final fields.
 * inflate builds the tree detached, attaches it when asked, and hands the root to bind. bind
 * resolves thirteen required entries in declaration order. Four of them are included toolbar
 * layouts, fetched as plain views and wrapped in their own binding classes, so those fields hold
 * bindings rather than views. The first absent entry stops binding with an exception naming its
 * resource, and only a complete set reaches the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.EndpointStatusView;
import com.braveria.braveria.customviews.BraveriaProgressbar;

public final class PageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * One of four nested toolbar bindings, along with categoryToolbar, podcastToolbar and
   * searchResultToolbar; all four must be in the layout for bind to succeed.
   */
  @NonNull
  public final BraveriaCoinToolbarBinding browseToolbar;

  @NonNull
  public final CategoryHeaderBinding categoryToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final EndpointStatusView endpointStatusView;

  @NonNull
  public final FloatingActionButton goToTopButton;

  @NonNull
  public final RecyclerView itemsListView;

  @NonNull
  public final ImageView pageShimmerImageView;

  @NonNull
  public final ToolbarBinding podcastToolbar;

  @NonNull
  public final BraveriaProgressbar progressBarTop;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final CloseTitleToolbarBinding searchResultToolbar;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  private PageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull BraveriaCoinToolbarBinding browseToolbar,
      @NonNull CategoryHeaderBinding categoryToolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull EndpointStatusView endpointStatusView, @NonNull FloatingActionButton goToTopButton,
      @NonNull RecyclerView itemsListView, @NonNull ImageView pageShimmerImageView,
      @NonNull ToolbarBinding podcastToolbar, @NonNull BraveriaProgressbar progressBarTop,
      @NonNull FrameLayout progressContainer, @NonNull CloseTitleToolbarBinding searchResultToolbar,
      @NonNull ShimmerFrameLayout shimmerFrameLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.browseToolbar = browseToolbar;
    this.categoryToolbar = categoryToolbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.endpointStatusView = endpointStatusView;
    this.goToTopButton = goToTopButton;
    this.itemsListView = itemsListView;
    this.pageShimmerImageView = pageShimmerImageView;
    this.podcastToolbar = podcastToolbar;
    this.progressBarTop = progressBarTop;
    this.progressContainer = progressContainer;
    this.searchResultToolbar = searchResultToolbar;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, and bind needs that root
    // for the CoordinatorLayout cast; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      // If attachToParent is true the parent must be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated ahead of each lookup, so the break leaves it naming the view that was not
    // found; if both appbar and shimmerFrameLayout are missing, appbar is reported because it is
    // checked first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.browseToolbar;
      // Fetched as a plain View because the field holds a binding; the next line hands the view to
      // BraveriaCoinToolbarBinding.bind, which works on that subtree.
      View browseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (browseToolbar == null) {
        break missingId;
      }
      // Runs before categoryToolbar is looked up, so anything this nested bind throws leaves this
      // method before any later id is checked.
      BraveriaCoinToolbarBinding binding_browseToolbar = BraveriaCoinToolbarBinding.bind(browseToolbar);

      id = R.id.categoryToolbar;
      View categoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryToolbar == null) {
        break missingId;
      }
      // Wraps the category header include; the null check above ensures that a non-null view is
      // passed.
      CategoryHeaderBinding binding_categoryToolbar = CategoryHeaderBinding.bind(categoryToolbar);

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.endpointStatusView;
      EndpointStatusView endpointStatusView = ViewBindings.findChildViewById(rootView, id);
      if (endpointStatusView == null) {
        break missingId;
      }

      id = R.id.goToTopButton;
      FloatingActionButton goToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (goToTopButton == null) {
        break missingId;
      }

      id = R.id.itemsListView;
      RecyclerView itemsListView = ViewBindings.findChildViewById(rootView, id);
      if (itemsListView == null) {
        break missingId;
      }

      id = R.id.pageShimmerImageView;
      ImageView pageShimmerImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageShimmerImageView == null) {
        break missingId;
      }

      id = R.id.podcastToolbar;
      View podcastToolbar = ViewBindings.findChildViewById(rootView, id);
      if (podcastToolbar == null) {
        break missingId;
      }
      // The podcastToolbar field is a ToolbarBinding over this include, so its inner views are
      // reached through that object.
      ToolbarBinding binding_podcastToolbar = ToolbarBinding.bind(podcastToolbar);

      id = R.id.progressBarTop;
      BraveriaProgressbar progressBarTop = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTop == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.searchResultToolbar;
      View searchResultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchResultToolbar == null) {
        break missingId;
      }
      // Follows the same include pattern for searchResultToolbar: a null lookup breaks with this
      // id, and otherwise the view is wrapped by CloseTitleToolbarBinding.bind.
      CloseTitleToolbarBinding binding_searchResultToolbar = CloseTitleToolbarBinding.bind(searchResultToolbar);

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen entries resolve; the root must be a CoordinatorLayout, or
      // the cast throws a ClassCastException here.
      return new PageBinding((CoordinatorLayout) rootView, appbar, binding_browseToolbar,
          binding_categoryToolbar, collapsingToolbarLayout, endpointStatusView, goToTopButton,
          itemsListView, pageShimmerImageView, binding_podcastToolbar, progressBarTop,
          progressContainer, binding_searchResultToolbar, shimmerFrameLayout);
    }
    // getResourceName maps the integer id held at the break to its resource name, so the message
    // names the missing view; if only the searchResultToolbar id is absent, the message names that
    // include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
