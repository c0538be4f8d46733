/*
 * Binds a layout whose root is a ParallaxLayerLayout with two ImageViews and a Space below it,
 * looked up by the IDs logo_img, logo_space and logo_text. It offers only bind, and
 * LogoHeaderContainerBinding calls it on the view it finds by the ID logoHeader.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import com.oblera.spain.parallaxlayerlayout.ParallaxLayerLayout;
import com.braveria.braveria.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoHeaderBinding implements ViewBinding {
  @NonNull
  private final ParallaxLayerLayout rootView;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final Space logoSpace;

  @NonNull
  public final ImageView logoText;

  /**
   * Not a child lookup: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ParallaxLayerLayout rootLayout;

  private LogoHeaderBinding(@NonNull ParallaxLayerLayout rootView, @NonNull ImageView logoImg,
      @NonNull Space logoSpace, @NonNull ImageView logoText,
      @NonNull ParallaxLayerLayout rootLayout) {
    this.rootView = rootView;
    this.logoImg = logoImg;
    this.logoSpace = logoSpace;
    this.logoText = logoText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ParallaxLayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource IDs use snake case while the fields use camel case; for example, logo_img maps to
      // logoImg.
      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, R.id.logo_img);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.logo_space;
      Space logoSpace = ViewBindings.findChildViewById(rootView, R.id.logo_space);
      if (logoSpace == null) {
        break missingId;
      }

      id = R.id.logo_text;
      ImageView logoText = ViewBindings.findChildViewById(rootView, R.id.logo_text);
      if (logoText == null) {
        break missingId;
      }

      // The root is cast rather than found, because findChildViewById searches only below it.
      // rootView is cast again in the next statement, so both constructor arguments are one
      // object.
      ParallaxLayerLayout root = (ParallaxLayerLayout) rootView;

      return new LogoHeaderBinding((ParallaxLayerLayout) rootView, logoImg, logoSpace, logoText,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
