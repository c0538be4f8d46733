/*
 * Gives typed access to the views of the activity_main layout. Callers either use an inflate
 * method, which builds the tree and passes it to bind, or hand an already inflated tree straight
 * to bind. bind confirms that all seven required children are present before it builds the object,
 * so every public field is non-null and fixed for the life of the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addedToCartAnimation;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final CustomTextView buildType;

  @NonNull
  public final FragmentContainerView contentFrame;

  @NonNull
  public final CustomTextView dbgView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout networkPrompt;

  /**
   * Reached only from bind, after every child has been found, so no field is ever set to null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addedToCartAnimation, @NonNull BottomNavigationView bottomNavView,
      @NonNull CustomTextView buildType, @NonNull FragmentContainerView contentFrame,
      @NonNull CustomTextView dbgView, @NonNull ImageView imageView,
      @NonNull RelativeLayout networkPrompt) {
    this.rootView = rootView;
    this.addedToCartAnimation = addedToCartAnimation;
    this.bottomNavView = bottomNavView;
    this.buildType = buildType;
    this.contentFrame = contentFrame;
    this.dbgView = dbgView;
    this.imageView = imageView;
    this.networkPrompt = networkPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params cannot be resolved against a container, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and attaching is done by hand below. Passing parent still lets the root's layout params
    // match parent's type. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view in this order.
    missingId: {
      id = R.id.addedToCartAnimation;
      ImageView addedToCartAnimation = ViewBindings.findChildViewById(rootView, R.id.addedToCartAnimation);
      if (addedToCartAnimation == null) {
        break missingId;
      }

      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, R.id.bottomNavView);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.buildType;
      CustomTextView buildType = ViewBindings.findChildViewById(rootView, R.id.buildType);
      if (buildType == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, R.id.contentFrame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.dbgView;
      CustomTextView dbgView = ViewBindings.findChildViewById(rootView, R.id.dbgView);
      if (dbgView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.networkPrompt;
      RelativeLayout networkPrompt = ViewBindings.findChildViewById(rootView, R.id.networkPrompt);
      if (networkPrompt == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, addedToCartAnimation,
          bottomNavView, buildType, contentFrame, dbgView, imageView, networkPrompt);
    }
    // Turns the numeric ID into its package:type/name form so the message names the view; for
    // example, a missing dbgView is reported by its id/dbgView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
