/*
 * Typed holder for the explainer item layout under a LinearLayout root, with an audio help card, a
 * row container and title, subtitle and footnote texts. bind fills all five fields or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public final class ExplainerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView audioHelpContainer;

  @NonNull
  public final LinearLayout explainerRowContainer;

  @NonNull
  public final TextView footnoteTextView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final CustomTextView titleTextView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ExplainerItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView audioHelpContainer, @NonNull LinearLayout explainerRowContainer,
      @NonNull TextView footnoteTextView, @NonNull TextView subTitleTextView,
      @NonNull CustomTextView titleTextView) {
    this.rootView = rootView;
    this.audioHelpContainer = audioHelpContainer;
    this.explainerRowContainer = explainerRowContainer;
    this.footnoteTextView = footnoteTextView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainerItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error after the labeled block names the right view.
    int id;
    missingId: {
      id = R.id.audioHelpContainer;
      // A null here can also mean the root is not a ViewGroup, since findChildViewById searches
      // only its children's subtrees.
      CardView audioHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioHelpContainer == null) {
        break missingId;
      }

      id = R.id.explainerRowContainer;
      LinearLayout explainerRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainerRowContainer == null) {
        break missingId;
      }

      id = R.id.footnoteTextView;
      TextView footnoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (footnoteTextView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all five lookups pass.
      return new ExplainerItemBinding((LinearLayout) rootView, audioHelpContainer,
          explainerRowContainer, footnoteTextView, subTitleTextView, titleTextView);
    }
    // getResourceName turns the failing id back into its package, type and entry for the message.
    // For example, a missing footnoteTextView is reported after audioHelpContainer and
    // explainerRowContainer were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
