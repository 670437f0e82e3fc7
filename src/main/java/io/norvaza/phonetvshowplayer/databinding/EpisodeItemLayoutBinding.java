/*
 * Gives typed access to the episode row layout: artwork, a play icon, title, description and
 * duration texts, a progress bar with a gradient, a download status widget and a not-allowed text
 * over a background view. Callers can inflate the row or pass an inflated root to bind. bind looks
 * up all eleven children in a fixed order and refuses to build a binding while any one of them is
 * missing, so each public field is non-null once bind returns.
 */
package io.norvaza.phonetvshowplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.card.MaterialCardView;

import io.norvaza.phonecoreui.widgets.DownloadStatusItem;
import io.norvaza.phonetvshowplayer.R;

public final class EpisodeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artImageEpisode;

  @NonNull
  public final MaterialCardView artImageFrame;

  @NonNull
  public final TextView descriptionTextEpisode;

  /**
   * DownloadStatusItem comes from the shared phonecoreui widgets package, so a change of class
   * name or package there breaks the lookup in bind.
   */
  @NonNull
  public final DownloadStatusItem downloadButton;

  @NonNull
  public final TextView durationTextEpisode;

  /**
   * This field is typed only as View, so any view class carrying this id in the layout satisfies
   * bind.
   */
  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  @NonNull
  public final ImageView playButtonEpisode;

  /**
   * The view is typed as RoundCornerProgressBar from an external library. The layout must declare
   * that exact class, or a subclass, under progress_bar_episode.
   */
  @NonNull
  public final RoundCornerProgressBar progressBarEpisode;

  @NonNull
  public final ImageView progressBarGradientEpisode;

  @NonNull
  public final TextView titleTextEpisode;

  private EpisodeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artImageEpisode, @NonNull MaterialCardView artImageFrame,
      @NonNull TextView descriptionTextEpisode, @NonNull DownloadStatusItem downloadButton,
      @NonNull TextView durationTextEpisode, @NonNull View notAllowedBackground,
      @NonNull TextView notAllowedText, @NonNull ImageView playButtonEpisode,
      @NonNull RoundCornerProgressBar progressBarEpisode,
      @NonNull ImageView progressBarGradientEpisode, @NonNull TextView titleTextEpisode) {
    this.rootView = rootView;
    this.artImageEpisode = artImageEpisode;
    this.artImageFrame = artImageFrame;
    this.descriptionTextEpisode = descriptionTextEpisode;
    this.downloadButton = downloadButton;
    this.durationTextEpisode = durationTextEpisode;
    this.notAllowedBackground = notAllowedBackground;
    this.notAllowedText = notAllowedText;
    this.playButtonEpisode = playButtonEpisode;
    this.progressBarEpisode = progressBarEpisode;
    this.progressBarGradientEpisode = progressBarGradientEpisode;
    this.titleTextEpisode = titleTextEpisode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row gets no layout params from a container. When the view goes into a
    // list, the overload that takes a parent is the one that gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root view itself comes back and reaches bind. Attaching
    // happens by hand below, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.episode_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // The lookups run from art_image_episode down to title_text_episode. When several views are
    // absent, the error names the first one in that order: if both download_button and
    // title_text_episode are missing, download_button is reported.
    missingId: {
      id = R.id.art_image_episode;
      ImageView artImageEpisode = ViewBindings.findChildViewById(rootView, id);
      if (artImageEpisode == null) {
        break missingId;
      }

      id = R.id.art_image_frame;
      MaterialCardView artImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (artImageFrame == null) {
        break missingId;
      }

      id = R.id.description_text_episode;
      TextView descriptionTextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextEpisode == null) {
        break missingId;
      }

      id = R.id.download_button;
      DownloadStatusItem downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.duration_text_episode;
      TextView durationTextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (durationTextEpisode == null) {
        break missingId;
      }

      id = R.id.not_allowed_background;
      // findChildViewById returns a typed result, so no cast appears here. A view of the wrong
      // class under an id would still fail at runtime.
      View notAllowedBackground = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedBackground == null) {
        break missingId;
      }

      id = R.id.not_allowed_text;
      TextView notAllowedText = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedText == null) {
        break missingId;
      }

      id = R.id.play_button_episode;
      ImageView playButtonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (playButtonEpisode == null) {
        break missingId;
      }

      id = R.id.progress_bar_episode;
      RoundCornerProgressBar progressBarEpisode = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEpisode == null) {
        break missingId;
      }

      id = R.id.progress_bar_gradient_episode;
      ImageView progressBarGradientEpisode = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGradientEpisode == null) {
        break missingId;
      }

      id = R.id.title_text_episode;
      TextView titleTextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (titleTextEpisode == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, not the lookup order. The cast requires
      // a ConstraintLayout root.
      return new EpisodeItemLayoutBinding((ConstraintLayout) rootView, artImageEpisode,
          artImageFrame, descriptionTextEpisode, downloadButton, durationTextEpisode,
          notAllowedBackground, notAllowedText, playButtonEpisode, progressBarEpisode,
          progressBarGradientEpisode, titleTextEpisode);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the message names the
    // view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
