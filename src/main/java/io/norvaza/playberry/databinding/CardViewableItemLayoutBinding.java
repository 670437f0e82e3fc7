/*
 * Gives typed access to the views of the card_viewable_item_layout card, whose root is a
 * ProportionalMaterialCardView. The inflate overloads build the tree and pass its root to bind.
 * bind looks up ten child views by id in a fixed order, stops at the first that is absent and
 * throws an exception naming it. Once built, the binding holds only final references; filling the
 * views with data is up to whoever holds the binding.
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

public final class CardViewableItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ProportionalMaterialCardView rootView;

  @NonNull
  public final ShapeableImageView artImage;

  @NonNull
  public final MaterialTextView currentEpisode;

  @NonNull
  public final ImageView gradientBottom;

  @NonNull
  public final ImageView gradientTop;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  /**
   * This is a RoundCornerProgressBar, not the platform ProgressBar. Its id progress_bar is also
   * used in ActivityMainBinding, but each binding searches only its own view tree.
   */
  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final ImageView progressBarGradient;

  @NonNull
  public final MaterialTextView timeRemaining;

  private CardViewableItemLayoutBinding(@NonNull ProportionalMaterialCardView rootView,
      @NonNull ShapeableImageView artImage, @NonNull MaterialTextView currentEpisode,
      @NonNull ImageView gradientBottom, @NonNull ImageView gradientTop,
      @NonNull ImageView iconFavorite, @NonNull View notAllowedBackground,
      @NonNull TextView notAllowedText, @NonNull RoundCornerProgressBar progressBar,
      @NonNull ImageView progressBarGradient, @NonNull MaterialTextView timeRemaining) {
    this.rootView = rootView;
    this.artImage = artImage;
    this.currentEpisode = currentEpisode;
    this.gradientBottom = gradientBottom;
    this.gradientTop = gradientTop;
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
  public static CardViewableItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewableItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only takes layout params from parent; addView then attaches
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_viewable_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewableItemLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in field order, and a null result breaks out with id naming that view, so only
    // the first missing view is reported. For example, with art_image found and current_episode
    // absent, the message carries current_episode's resource name and the remaining eight views
    // are never searched.
    missingId: {
      id = R.id.art_image;
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // but a different class throws ClassCastException here.
      ShapeableImageView artImage = ViewBindings.findChildViewById(rootView, id);
      if (artImage == null) {
        break missingId;
      }

      id = R.id.current_episode;
      MaterialTextView currentEpisode = ViewBindings.findChildViewById(rootView, id);
      if (currentEpisode == null) {
        break missingId;
      }

      id = R.id.gradient_bottom;
      ImageView gradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (gradientBottom == null) {
        break missingId;
      }

      id = R.id.gradient_top;
      ImageView gradientTop = ViewBindings.findChildViewById(rootView, id);
      if (gradientTop == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.not_allowed_background;
      // Fetched as a plain View, so a view of any class with this id satisfies the lookup.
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

      // The root cast throws ClassCastException unless the layout's root is a
      // ProportionalMaterialCardView.
      return new CardViewableItemLayoutBinding((ProportionalMaterialCardView) rootView, artImage,
          currentEpisode, gradientBottom, gradientTop, iconFavorite, notAllowedBackground,
          notAllowedText, progressBar, progressBarGradient, timeRemaining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id back into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
