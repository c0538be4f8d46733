/*
 * Binds a FrameLayout root whose one required child, found by the ID logoHeader, is itself bound
 * as a LogoHeaderBinding, which gives nested access to the header's views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;

public final class LogoHeaderContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LogoHeaderBinding logoHeader;

  private LogoHeaderContainerBinding(@NonNull FrameLayout rootView,
      @NonNull LogoHeaderBinding logoHeader) {
    this.rootView = rootView;
    this.logoHeader = logoHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoHeaderContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoHeader;
      View logoHeader = ViewBindings.findChildViewById(rootView, R.id.logoHeader);
      if (logoHeader == null) {
        break missingId;
      }
      // Failures inside the nested bind are not caught here, so a missing logo_img, for example,
      // surfaces as that method's exception naming the inner ID. The found view must also be a
      // ParallaxLayerLayout.
      LogoHeaderBinding binding_logoHeader = LogoHeaderBinding.bind(logoHeader);

      return new LogoHeaderContainerBinding((FrameLayout) rootView, binding_logoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
