/*
 * Gives typed access to the views of the TV show card layout, whose root is a proportional card.
 * Both inflate overloads end in bind, which resolves eight children by id: an art image, two
 * gradient image views, a favorite icon, the not-allowed background and text, a progress bar and a
 * remaining-time text. Each lookup must succeed before the next one runs. The holder is built with
 * all eight, or an exception names the first id that was absent.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.norvaza.phonecoreui.widgets.ProportionalMaterialCardView;
import io.norvaza.playberry.R;

/**
 * Field types follow the lookups in bind: artImage is a ShapeableImageView, so its shape
 * appearance methods are reachable without casting.
 */
public final class TvShowCardViewableItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ProportionalMaterialCardView rootView;

  @NonNull
  public final ShapeableImageView artImage;

  @NonNull
  public final ImageView gradientBottom;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final ImageView progressBarGradient;

  @NonNull
  public final MaterialTextView timeRemaining;

  private TvShowCardViewableItemLayoutBinding(@NonNull ProportionalMaterialCardView rootView,
      @NonNull ShapeableImageView artImage, @NonNull ImageView gradientBottom,
      @NonNull ImageView iconFavorite, @NonNull View notAllowedBackground,
      @NonNull TextView notAllowedText, @NonNull RoundCornerProgressBar progressBar,
      @NonNull ImageView progressBarGradient, @NonNull MaterialTextView timeRemaining) {
    this.rootView = rootView;
    this.artImage = artImage;
    this.gradientBottom = gradientBottom;
    this.iconFavorite = iconFavorite;
    this.notAllowedBackground = notAllowedBackground;
    this.notAllowedText = notAllowedText;
    this.progressBar = progressBar;
    this.progressBarGradient = progressBarGradient;
    this.timeRemaining = timeRemaining;
  }

  @Override
  @NonNull
  public ProportionalMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvShowCardViewableItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvShowCardViewableItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the card itself, which bind
    // requires as its root.
    View root = inflater.inflate(R.layout.tv_show_card_viewable_item_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvShowCardViewableItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Label target for every failed lookup; the code after the block runs only through a break.
    missingId: {
      id = R.id.art_image;
      // The generic return is cast to ShapeableImageView on assignment, so a plain ImageView under
      // this id throws ClassCastException instead of taking the missing-view path.
      ShapeableImageView artImage = ViewBindings.findChildViewById(rootView, id);
      if (artImage == null) {
        break missingId;
      }

      id = R.id.gradient_bottom;
      ImageView gradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (gradientBottom == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.not_allowed_background;
      View notAllowedBackground = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedBackground == null) {
        break missingId;
      }

      id = R.id.not_allowed_text;
      TextView notAllowedText = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // progress_bar_gradient is looked up after progress_bar, so a layout lacking both reports
      // progress_bar.
      id = R.id.progress_bar_gradient;
      ImageView progressBarGradient = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGradient == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      MaterialTextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      // Built only after all eight children were found; the root cast throws ClassCastException if
      // the layout root is not a proportional card.
      return new TvShowCardViewableItemLayoutBinding((ProportionalMaterialCardView) rootView,
          artImage, gradientBottom, iconFavorite, notAllowedBackground, notAllowedText, progressBar,
          progressBarGradient, timeRemaining);
    }
    // For example, a missing time view gives a message ending in id/time_remaining.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
