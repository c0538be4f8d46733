/*
 * Binds the fragment_account layout: a RelativeLayout root with seventeen required children. They
 * are an app bar, a scroll container, text views for name, outlet name and phone number each with
 * a label, an app version text, a divider, and LinearLayout or RelativeLayout rows for logout,
 * share, update, privacy policy, deliveries, helpline and WhatsApp. inflate builds the tree and
 * hands it to bind, which looks up each child once in a fixed order and throws on the first
 * missing one, so a returned binding has all fields non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersionTextView;

  /**
   * AppBarLayout from the Material library; the view with ID appbar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout deliveriesButton;

  @NonNull
  public final LinearLayout helplineButton;

  /**
   * Unlike the other row fields, which are LinearLayouts, logoutButton is a RelativeLayout; its
   * field type must match the XML.
   */
  @NonNull
  public final RelativeLayout logoutButton;

  /**
   * name, outletName and phoneNumber are plain TextViews, each paired with a CustomTextView label
   * field.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final CustomTextView nameLabel;

  @NonNull
  public final TextView outletName;

  @NonNull
  public final CustomTextView outletNameLabel;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final CustomTextView phoneNumberLabel;

  @NonNull
  public final LinearLayout privacyPolicyButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final LinearLayout updateButton;

  /**
   * Held as a plain View, so whatever widget carries the ID updateButtonDivider passes bind.
   */
  @NonNull
  public final View updateButtonDivider;

  @NonNull
  public final LinearLayout whatsappButton;

  /**
   * bind passes its locals in exactly this order. Six LinearLayouts, four TextViews and three
   * CustomTextViews share types, so a swapped pair would compile and bind the wrong views.
   */
  private FragmentAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appVersionTextView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout deliveriesButton, @NonNull LinearLayout helplineButton,
      @NonNull RelativeLayout logoutButton, @NonNull TextView name,
      @NonNull CustomTextView nameLabel, @NonNull TextView outletName,
      @NonNull CustomTextView outletNameLabel, @NonNull TextView phoneNumber,
      @NonNull CustomTextView phoneNumberLabel, @NonNull LinearLayout privacyPolicyButton,
      @NonNull ScrollView scrollContainer, @NonNull LinearLayout shareButton,
      @NonNull LinearLayout updateButton, @NonNull View updateButtonDivider,
      @NonNull LinearLayout whatsappButton) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.appbar = appbar;
    this.deliveriesButton = deliveriesButton;
    this.helplineButton = helplineButton;
    this.logoutButton = logoutButton;
    this.name = name;
    this.nameLabel = nameLabel;
    this.outletName = outletName;
    this.outletNameLabel = outletNameLabel;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLabel = phoneNumberLabel;
    this.privacyPolicyButton = privacyPolicyButton;
    this.scrollContainer = scrollContainer;
    this.shareButton = shareButton;
    this.updateButton = updateButton;
    this.updateButtonDivider = updateButtonDivider;
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument inflate; callers pass null for parent when they have none.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the root's layout params; the branch below attaches the root. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // The order of these blocks decides which ID the exception names when more than one child is
    // missing; id is assigned before each lookup, so it is current at every break.
    missingId: {
      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, R.id.appVersionTextView);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.deliveriesButton;
      LinearLayout deliveriesButton = ViewBindings.findChildViewById(rootView, R.id.deliveriesButton);
      if (deliveriesButton == null) {
        break missingId;
      }

      id = R.id.helplineButton;
      LinearLayout helplineButton = ViewBindings.findChildViewById(rootView, R.id.helplineButton);
      if (helplineButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      RelativeLayout logoutButton = ViewBindings.findChildViewById(rootView, R.id.logoutButton);
      if (logoutButton == null) {
        break missingId;
      }

      // Looked up by the resource ID name, which is distinct from nameLabel, found next.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      CustomTextView nameLabel = ViewBindings.findChildViewById(rootView, R.id.nameLabel);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.outletName;
      TextView outletName = ViewBindings.findChildViewById(rootView, R.id.outletName);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.outletNameLabel;
      CustomTextView outletNameLabel = ViewBindings.findChildViewById(rootView, R.id.outletNameLabel);
      if (outletNameLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, R.id.phoneNumber);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      CustomTextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, R.id.phoneNumberLabel);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      LinearLayout privacyPolicyButton = ViewBindings.findChildViewById(rootView, R.id.privacyPolicyButton);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, R.id.scrollContainer);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shareButton;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.updateButton;
      LinearLayout updateButton = ViewBindings.findChildViewById(rootView, R.id.updateButton);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateButtonDivider;
      View updateButtonDivider = ViewBindings.findChildViewById(rootView, R.id.updateButtonDivider);
      if (updateButtonDivider == null) {
        break missingId;
      }

      id = R.id.whatsappButton;
      LinearLayout whatsappButton = ViewBindings.findChildViewById(rootView, R.id.whatsappButton);
      if (whatsappButton == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, matching getRoot's declared type.
      return new FragmentAccountBinding((RelativeLayout) rootView, appVersionTextView, appbar,
          deliveriesButton, helplineButton, logoutButton, name, nameLabel, outletName,
          outletNameLabel, phoneNumber, phoneNumberLabel, privacyPolicyButton, scrollContainer,
          shareButton, updateButton, updateButtonDivider, whatsappButton);
    }
    // Reached only through a break; getResourceName resolves id to its package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
