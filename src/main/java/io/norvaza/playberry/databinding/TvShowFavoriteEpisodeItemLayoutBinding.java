/*
 * Gives typed access to the views of a favorite-episode row whose root is a ConstraintLayout.
 * inflate builds the tree and passes its root to bind. bind finds twelve children by id, takes the
 * root itself as a thirteenth view, and stores all of them with the root in final fields. A child
 * that cannot be found aborts the whole binding with an exception naming its id, so callers either
 * get every view or none.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.textview.MaterialTextView;

import io.norvaza.phonecoreui.widgets.DownloadStatusItem;
import io.norvaza.playberry.R;

/**
 * Exposes the root twice, through getRoot and through favoriteEpisodeRoot, which reference the
 * same ConstraintLayout.
 */
public final class TvShowFavoriteEpisodeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final DownloadStatusItem downloadButton;

  /**
   * Same object as rootView; it is not searched for, because findChildViewById only looks below
   * the root.
   */
  @NonNull
  public final ConstraintLayout favoriteEpisodeRoot;

  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final ImageView progressBarGradient;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView titleText;

  private TvShowFavoriteEpisodeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artImage, @NonNull CardView cardView,
      @NonNull MaterialTextView description, @NonNull DownloadStatusItem downloadButton,
      @NonNull ConstraintLayout favoriteEpisodeRoot, @NonNull View notAllowedBackground,
      @NonNull TextView notAllowedText, @NonNull ImageView playIcon,
      @NonNull RoundCornerProgressBar progressBar, @NonNull ImageView progressBarGradient,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView timeText,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.artImage = artImage;
    this.cardView = cardView;
    this.description = description;
    this.downloadButton = downloadButton;
    this.favoriteEpisodeRoot = favoriteEpisodeRoot;
    this.notAllowedBackground = notAllowedBackground;
    this.notAllowedText = notAllowedText;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.progressBarGradient = progressBarGradient;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvShowFavoriteEpisodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvShowFavoriteEpisodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be the ConstraintLayout that bind casts; attachToRoot false keeps the inflater
    // returning it rather than parent.
    View root = inflater.inflate(R.layout.tv_show_favorite_episode_item_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvShowFavoriteEpisodeItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.art_image;
      ImageView artImage = ViewBindings.findChildViewById(rootView, id);
      if (artImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      // cardView is a CardView inside the root, distinct from the root itself, and is found like
      // any other child.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.download_button;
      DownloadStatusItem downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // findChildViewById searches descendants only and would never find the root, so the root is
      // taken directly. This cast throws ClassCastException before the remaining lookups run if
      // the root is not a ConstraintLayout.
      ConstraintLayout favoriteEpisodeRoot = (ConstraintLayout) rootView;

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

      id = R.id.play_icon;
      // Lookups keep the alphabetical order of their id names, so a missing play icon is reported
      // only when every earlier view was found.
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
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

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The second root cast repeats the first and cannot fail once favoriteEpisodeRoot has been
      // assigned.
      return new TvShowFavoriteEpisodeItemLayoutBinding((ConstraintLayout) rootView, artImage,
          cardView, description, downloadButton, favoriteEpisodeRoot, notAllowedBackground,
          notAllowedText, playIcon, progressBar, progressBarGradient, subtitleText, timeText,
          titleText);
    }
    // For example, a layout without subtitle_text but with every earlier view throws with a
    // message ending in id/subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
