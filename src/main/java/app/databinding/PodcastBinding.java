/*
 * Only bind exists, so the caller must inflate the row layout itself and pass its root in. bind
 * looks up the nine children by id in a fixed order and builds the binding once all of them are
 * found. If one is missing, it throws with that view's id. Every field is final and set once, so a
 * binding always holds the views of the one row it was built from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.ShimmerImageView;

/**
 * Typed handles to the views of a podcast row (item_podcast), whose root is a CardView.
 */
public final class PodcastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final LinearLayout controlsView;

  /**
   * Typed as a plain View, so any view with this id passes the lookup.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final ShimmerImageView podcastImageView;

  @NonNull
  public final TextView mediaTitleView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private PodcastBinding(@NonNull CardView rootView, @NonNull TextView bodyView,
      @NonNull LinearLayout controlsView, @NonNull View gradientView,
      @NonNull ShimmerImageView podcastImageView, @NonNull TextView mediaTitleView,
      @NonNull ImageView playButton, @NonNull SeekBar seekBar, @NonNull TextView subTitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.controlsView = controlsView;
    this.gradientView = gradientView;
    this.podcastImageView = podcastImageView;
    this.mediaTitleView = mediaTitleView;
    this.playButton = playButton;
    this.seekBar = seekBar;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps id at the last id tried. Breaking out on any null lookup therefore
    // leaves the absent view's id for the message below.
    missingId: {
      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.controlsView;
      LinearLayout controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.podcastImageView;
      // findChildViewById returns whatever view has this id, and the assignment casts it. A view
      // here that is not a ShimmerImageView throws ClassCastException instead of the missing-view
      // error.
      ShimmerImageView podcastImageView = ViewBindings.findChildViewById(rootView, id);
      if (podcastImageView == null) {
        break missingId;
      }

      id = R.id.mediaTitleView;
      TextView mediaTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitleView == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a CardView, or this cast
      // throws ClassCastException.
      return new PodcastBinding((CardView) rootView, bodyView, controlsView, gradientView,
          podcastImageView, mediaTitleView, playButton, seekBar, subTitleView, titleView);
    }
    // getResourceName turns the int id back into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
