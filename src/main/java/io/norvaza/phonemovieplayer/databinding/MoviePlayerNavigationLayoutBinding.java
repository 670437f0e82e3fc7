/*
 * Binds the views of the movie player navigation layout to typed, final fields so callers can
 * reach every control without repeated id lookups. Both inflate overloads inflate the layout
 * resource without attaching it during inflation, optionally add the result to the parent, and
 * then pass the root to bind. bind looks up each required child by id in a fixed order and casts
 * the root to FrameLayout. It either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. The private constructor is reached
 * only from bind, so every field is non-null on any instance a caller sees.
 */
package io.norvaza.phonemovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rubensousa.previewseekbar.media3.PreviewTimeBar;

import io.norvaza.phonecoreui.widgets.VerticalIconText;
import io.norvaza.phonemovieplayer.R;

/**
 * Each instance holds references into one inflated view tree; the fields point at views owned by
 * that tree, so an instance is only meaningful while its root is in use.
 */
public final class MoviePlayerNavigationLayoutBinding implements ViewBinding {
  /**
   * Same object as movieFragmentPlayerNavigation; bind passes the root in for both parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView audioBtn;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final PreviewTimeBar exoProgress;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final Guideline leftTextGuideline;

  @NonNull
  public final ImageView lockButton;

  /**
   * Not found by id: bind fills it with the root view itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout movieFragmentPlayerNavigation;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final ImageView playbackSpeedBtn;

  @NonNull
  public final TextView playerTypeLabel;

  @NonNull
  public final FrameLayout previewFrameLayout;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final ImageView ratingButton;

  @NonNull
  public final ComposeView ratingView;

  @NonNull
  public final ImageView resizeBtn;

  @NonNull
  public final ImageView rewindImage;

  @NonNull
  public final Guideline rightTextGuideline;

  @NonNull
  public final VerticalIconText sleepTimerIconText;

  @NonNull
  public final ImageView subtitlesBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout upperLayout;

  private MoviePlayerNavigationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView audioBtn, @NonNull ImageView backButton,
      @NonNull ConstraintLayout buttonsLayout, @NonNull MediaRouteButton castButton,
      @NonNull TextView exoDuration, @NonNull TextView exoPosition,
      @NonNull PreviewTimeBar exoProgress, @NonNull ImageView forwardImage,
      @NonNull Guideline leftTextGuideline, @NonNull ImageView lockButton,
      @NonNull FrameLayout movieFragmentPlayerNavigation, @NonNull ImageView playImg,
      @NonNull ImageView playbackSpeedBtn, @NonNull TextView playerTypeLabel,
      @NonNull FrameLayout previewFrameLayout, @NonNull TextView previewText,
      @NonNull ImageView ratingButton, @NonNull ComposeView ratingView,
      @NonNull ImageView resizeBtn, @NonNull ImageView rewindImage,
      @NonNull Guideline rightTextGuideline, @NonNull VerticalIconText sleepTimerIconText,
      @NonNull ImageView subtitlesBtn, @NonNull TextView titleText,
      @NonNull ConstraintLayout upperLayout) {
    this.rootView = rootView;
    this.audioBtn = audioBtn;
    this.backButton = backButton;
    this.buttonsLayout = buttonsLayout;
    this.castButton = castButton;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.forwardImage = forwardImage;
    this.leftTextGuideline = leftTextGuideline;
    this.lockButton = lockButton;
    this.movieFragmentPlayerNavigation = movieFragmentPlayerNavigation;
    this.playImg = playImg;
    this.playbackSpeedBtn = playbackSpeedBtn;
    this.playerTypeLabel = playerTypeLabel;
    this.previewFrameLayout = previewFrameLayout;
    this.previewText = previewText;
    this.ratingButton = ratingButton;
    this.ratingView = ratingView;
    this.resizeBtn = resizeBtn;
    this.rewindImage = rewindImage;
    this.rightTextGuideline = rightTextGuideline;
    this.sleepTimerIconText = sleepTimerIconText;
    this.subtitlesBtn = subtitlesBtn;
    this.titleText = titleText;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The outermost FrameLayout of the layout, which is what a caller adds to a hierarchy; the
    // other fields all refer to views beneath it or to this same root.
    return rootView;
  }

  @NonNull
  public static MoviePlayerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the
    // layout_* attributes on the root tag are not applied until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoviePlayerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; bind must receive that root. The parent, when given, is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.movie_player_navigation_layout, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout, or the cast below throws ClassCastException
   * after the lookups before it have run.
   */
  @NonNull
  public static MoviePlayerNavigationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with its id for the error below.
    int id;
    // The checks run in this order and stop at the first failure, so only one id is ever reported;
    // if both cast_button and title_text were absent, the error would name cast_button.
    missingId: {
      id = R.id.audio_btn;
      // findChildViewById returns null when no view with this id exists under rootView, which
      // sends control to the error at the end.
      ImageView audioBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBtn == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cast_button;
      // The lookup is generic, so a view that has this id but is not a MediaRouteButton fails with
      // ClassCastException on this assignment rather than with the missing-id error.
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      PreviewTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.forward_image;
      ImageView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      id = R.id.left_text_guideline;
      Guideline leftTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftTextGuideline == null) {
        break missingId;
      }

      id = R.id.lock_button;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      // This cast sits between the lock_button and play_img lookups, so a non-FrameLayout root
      // fails here only once the first ten lookups have succeeded.
      FrameLayout movieFragmentPlayerNavigation = (FrameLayout) rootView;

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.playback_speed_btn;
      ImageView playbackSpeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedBtn == null) {
        break missingId;
      }

      id = R.id.player_type_label;
      TextView playerTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerTypeLabel == null) {
        break missingId;
      }

      id = R.id.preview_frame_layout;
      FrameLayout previewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewFrameLayout == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.rating_button;
      ImageView ratingButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingButton == null) {
        break missingId;
      }

      id = R.id.rating_view;
      // The lookup only checks that a ComposeView with this id exists; it does not set any
      // composable content.
      ComposeView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.resize_btn;
      ImageView resizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resizeBtn == null) {
        break missingId;
      }

      id = R.id.rewind_image;
      ImageView rewindImage = ViewBindings.findChildViewById(rootView, id);
      if (rewindImage == null) {
        break missingId;
      }

      id = R.id.right_text_guideline;
      Guideline rightTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightTextGuideline == null) {
        break missingId;
      }

      id = R.id.sleep_timer_icon_text;
      VerticalIconText sleepTimerIconText = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerIconText == null) {
        break missingId;
      }

      id = R.id.subtitles_btn;
      ImageView subtitlesBtn = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upper_layout;
      ConstraintLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root appears twice in this call, once
      // as the binding's root and once as movieFragmentPlayerNavigation.
      return new MoviePlayerNavigationLayoutBinding((FrameLayout) rootView, audioBtn, backButton,
          buttonsLayout, castButton, exoDuration, exoPosition, exoProgress, forwardImage,
          leftTextGuideline, lockButton, movieFragmentPlayerNavigation, playImg, playbackSpeedBtn,
          playerTypeLabel, previewFrameLayout, previewText, ratingButton, ratingView, resizeBtn,
          rewindImage, rightTextGuideline, sleepTimerIconText, subtitlesBtn, titleText, upperLayout);
    }
    // Reached only through a break, so id still holds the id of the lookup that just failed;
    // getResourceName turns it into the package:id/entry form, for example ending in
    // id/cast_button.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so a layout that lacks one of these views can be
    // identified from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
