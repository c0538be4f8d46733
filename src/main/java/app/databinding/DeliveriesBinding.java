/*
 * Binds a deliveries list screen to its ten child views. They are the app bar and toolbar with a
 * close button, the RecyclerView and a placeholder for zero items, a shimmer view, an
 * EndpointStatusView, go-back and go-to-top buttons, and an included progress layout kept as a
 * ProgressFrameBinding. inflate hands the inflated root to bind, which resolves the views in
 * declaration order. It either returns a fully populated binding or throws naming the first
 * missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.EndpointStatusView;

public final class DeliveriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView deliveriesListView;

  @NonNull
  public final EndpointStatusView endpointStatusView;

  @NonNull
  public final CardView goBackButton;

  @NonNull
  public final FloatingActionButton goToTopButton;

  /**
   * Holds the nested binding of the included layout rather than a view; that layout's root is
   * progressBar.getRoot().
   */
  @NonNull
  public final ProgressFrameBinding progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout zeroItemsPlaceholder;

  /**
   * Private; every argument comes from a lookup in bind that has passed its null check.
   */
  private DeliveriesBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView closeButton, @NonNull RecyclerView deliveriesListView,
      @NonNull EndpointStatusView endpointStatusView, @NonNull CardView goBackButton,
      @NonNull FloatingActionButton goToTopButton, @NonNull ProgressFrameBinding progressBar,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout zeroItemsPlaceholder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.closeButton = closeButton;
    this.deliveriesListView = deliveriesListView;
    this.endpointStatusView = endpointStatusView;
    this.goBackButton = goBackButton;
    this.goToTopButton = goToTopButton;
    this.progressBar = progressBar;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
    this.zeroItemsPlaceholder = zeroItemsPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_deliveries without attaching, so the call returns that layout's root, then
   * adds it to parent itself when asked. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static DeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deliveries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every ID below. The labeled block lets one
   * error path serve all ten checks, because each failure breaks out with id already set. A layout
   * lacking goToTopButton passes five lookups and breaks on the sixth with id equal to
   * R.id.goToTopButton. It never reaches the progressBar, shimmerView, toolbar or
   * zeroItemsPlaceholder lookups.
   */
  @NonNull
  public static DeliveriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deliveriesListView;
      RecyclerView deliveriesListView = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesListView == null) {
        break missingId;
      }

      id = R.id.endpointStatusView;
      EndpointStatusView endpointStatusView = ViewBindings.findChildViewById(rootView, id);
      if (endpointStatusView == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      CardView goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.goToTopButton;
      FloatingActionButton goToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (goToTopButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Wraps the included progress layout; any failure in ProgressFrameBinding.bind surfaces
      // here, before shimmerView and the later views are checked.
      ProgressFrameBinding binding_progressBar = ProgressFrameBinding.bind(progressBar);

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zeroItemsPlaceholder;
      LinearLayout zeroItemsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (zeroItemsPlaceholder == null) {
        break missingId;
      }

      return new DeliveriesBinding((ConstraintLayout) rootView, appbar, closeButton,
          deliveriesListView, endpointStatusView, goBackButton, goToTopButton, binding_progressBar,
          shimmerView, toolbar, zeroItemsPlaceholder);
    }
    // Converts the numeric ID left by the failed step into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
