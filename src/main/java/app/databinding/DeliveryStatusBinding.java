/*
 * Typed holder for the delivery status layout, whose root is a FrameLayout. bind finds the icon,
 * status text, container, title and value views and hands them to the private constructor. The
 * first view not found stops the lookup, and its resource name goes into a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;

public final class DeliveryStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deliveryStatusIcon;

  @NonNull
  public final TextView deliveryStatusTextView;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private DeliveryStatusBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deliveryStatusIcon, @NonNull TextView deliveryStatusTextView,
      @NonNull LinearLayout statusContainer, @NonNull TextView titleTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.deliveryStatusIcon = deliveryStatusIcon;
    this.deliveryStatusTextView = deliveryStatusTextView;
    this.statusContainer = statusContainer;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryStatusBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check lands after this block, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.deliveryStatusIcon;
      // Only descendants of the root are searched; a root with no children fails on
      // deliveryStatusIcon, the first id tried.
      ImageView deliveryStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusIcon == null) {
        break missingId;
      }

      id = R.id.deliveryStatusTextView;
      TextView deliveryStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusTextView == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after all five lookups succeed.
      return new DeliveryStatusBinding((FrameLayout) rootView, deliveryStatusIcon,
          deliveryStatusTextView, statusContainer, titleTextView, valueTextView);
    }
    // Example: a layout lacking valueTextView passes four checks and throws naming valueTextView's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
