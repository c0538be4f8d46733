/*
 * Binds the views of the fragment_delivery_detail layout to typed final fields, so callers avoid
 * repeated id lookups. inflate builds the tree detached, attaches it if asked, and passes the
 * layout root to bind. bind looks up eight required views in a fixed order and throws with the
 * resource name of the first one it cannot find. Only after all eight are found does it call the
 * private constructor, so each instance has every field set. getRoot returns the ConstraintLayout
 * root for adding to a container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.EndpointStatusView;

public final class DeliveryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView deliveryDetailListView;

  @NonNull
  public final EndpointStatusView endpointStatusView;

  @NonNull
  public final FloatingActionButton goToTopButton;

  @NonNull
  public final ProgressFrameBinding progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final Toolbar toolbar;

  private DeliveryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView closeButton,
      @NonNull RecyclerView deliveryDetailListView, @NonNull EndpointStatusView endpointStatusView,
      @NonNull FloatingActionButton goToTopButton, @NonNull ProgressFrameBinding progressBar,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.closeButton = closeButton;
    this.deliveryDetailListView = deliveryDetailListView;
    this.endpointStatusView = endpointStatusView;
    this.goToTopButton = goToTopButton;
    this.progressBar = progressBar;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false because attach true would return the parent instead of the layout
    // root, which bind needs; the parent is still used for layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_delivery_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is set before each lookup, so after a break it still names the view that failed;
    // checks run in field order, so with both closeButton and toolbar absent the message names
    // closeButton.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deliveryDetailListView;
      RecyclerView deliveryDetailListView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailListView == null) {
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

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included frame is looked up as a plain View and wrapped by ProgressFrameBinding.bind,
      // so the progressBar field holds that binding rather than the view itself.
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

      // The cast expects a ConstraintLayout root; a root of another type fails here with a
      // ClassCastException, after every lookup has passed.
      return new DeliveryDetailBinding((ConstraintLayout) rootView, appBarLayout, closeButton,
          deliveryDetailListView, endpointStatusView, goToTopButton, binding_progressBar,
          shimmerView, toolbar);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name,
    // so a missing toolbar is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
