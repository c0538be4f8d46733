/*
 * Binds the bottom_sheet_help layout: a LinearLayout root holding two LinearLayout rows found by
 * the IDs helplineButton and whatsappButton. Only the three-argument inflate is offered, so a
 * caller must state a parent, which may be null, and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;

public final class BottomSheetHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout helplineButton;

  @NonNull
  public final LinearLayout whatsappButton;

  private BottomSheetHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout helplineButton, @NonNull LinearLayout whatsappButton) {
    this.rootView = rootView;
    this.helplineButton = helplineButton;
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout params; adding the root to parent is left to
    // the attachToParent branch.
    View root = inflater.inflate(R.layout.bottom_sheet_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHelpBinding bind(@NonNull View rootView) {
    int id;
    // helplineButton is checked before whatsappButton, so when both are missing the error names
    // helplineButton.
    missingId: {
      id = R.id.helplineButton;
      LinearLayout helplineButton = ViewBindings.findChildViewById(rootView, R.id.helplineButton);
      if (helplineButton == null) {
        break missingId;
      }

      id = R.id.whatsappButton;
      LinearLayout whatsappButton = ViewBindings.findChildViewById(rootView, R.id.whatsappButton);
      if (whatsappButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new BottomSheetHelpBinding((LinearLayout) rootView, helplineButton, whatsappButton);
    }
    // The failure is a NullPointerException whose message carries the resource name of the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
