/*
 * Gives typed, non-null references to the views of the player control layout so callers can reach
 * them without repeated lookups. Each inflate overload inflates tv_show_player_navigation_layout
 * detached, optionally adds it to a parent, then passes the root to bind. bind looks up 28
 * descendants by id in a fixed order, uses the root itself as the 29th reference, and passes
 * everything to the private constructor. If any lookup returns null, no binding is created and a
 * NullPointerException names the first missing id.
 */
package io.norvaza.phonetvshowplayer.databinding;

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
import io.norvaza.phonetvshowplayer.R;

public final class TvShowPlayerNavigationLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores the same object again in
   * tvShowFragmentPlayerNavigation, so both fields always refer to one view.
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
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final ImageView episodesBtn;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final PreviewTimeBar exoProgress;

  @NonNull
  public final ImageView forwardImage;

  /**
   * Guideline is a zero-size ConstraintLayout helper that only positions other views; nothing
   * visible is drawn for it.
   */
  @NonNull
  public final Guideline leftTextGuideline;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ImageView nextEpisodeBtn;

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

  /**
   * ComposeView hosts Jetpack Compose content; the binding only supplies the view, and it shows
   * nothing until a caller sets its content.
   */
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
  public final TextView subtitleText;

  @NonNull
  public final ImageView subtitlesBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Not found by id: bind fills it with the cast root view, so it can never be the missing view
   * that gets reported.
   */
  @NonNull
  public final FrameLayout tvShowFragmentPlayerNavigation;

  @NonNull
  public final ConstraintLayout upperLayout;

  private TvShowPlayerNavigationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView audioBtn, @NonNull ImageView backButton,
      @NonNull ConstraintLayout buttonsLayout, @NonNull MediaRouteButton castButton,
      @NonNull ConstraintLayout controllerLayout, @NonNull ImageView episodesBtn,
      @NonNull TextView exoDuration, @NonNull TextView exoPosition,
      @NonNull PreviewTimeBar exoProgress, @NonNull ImageView forwardImage,
      @NonNull Guideline leftTextGuideline, @NonNull ImageView lockButton,
      @NonNull ImageView nextEpisodeBtn, @NonNull ImageView playImg,
      @NonNull ImageView playbackSpeedBtn, @NonNull TextView playerTypeLabel,
      @NonNull FrameLayout previewFrameLayout, @NonNull TextView previewText,
      @NonNull ImageView ratingButton, @NonNull ComposeView ratingView,
      @NonNull ImageView resizeBtn, @NonNull ImageView rewindImage,
      @NonNull Guideline rightTextGuideline, @NonNull VerticalIconText sleepTimerIconText,
      @NonNull TextView subtitleText, @NonNull ImageView subtitlesBtn, @NonNull TextView titleText,
      @NonNull FrameLayout tvShowFragmentPlayerNavigation, @NonNull ConstraintLayout upperLayout) {
    this.rootView = rootView;
    this.audioBtn = audioBtn;
    this.backButton = backButton;
    this.buttonsLayout = buttonsLayout;
    this.castButton = castButton;
    this.controllerLayout = controllerLayout;
    this.episodesBtn = episodesBtn;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.forwardImage = forwardImage;
    this.leftTextGuideline = leftTextGuideline;
    this.lockButton = lockButton;
    this.nextEpisodeBtn = nextEpisodeBtn;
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
    this.subtitleText = subtitleText;
    this.subtitlesBtn = subtitlesBtn;
    this.titleText = titleText;
    this.tvShowFragmentPlayerNavigation = tvShowFragmentPlayerNavigation;
    this.upperLayout = upperLayout;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvShowPlayerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view comes back detached; with no parent the inflater cannot
    // generate layout params, so the layout attributes on the XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvShowPlayerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attach stays false so inflate
    // returns the layout root itself, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.tv_show_player_navigation_layout, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent; a null parent with attachToParent true fails on
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvShowPlayerNavigationLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out of this labeled block to the throw below; only the
    // path where all succeed reaches the return inside it.
    missingId: {
      // Lookups run in field order and stop at the first null, so only that id is reported. If
      // cast_button and lock_button were both absent, the message would name cast_button.
      id = R.id.audio_btn;
      // findChildViewById searches the views below rootView, and the result type comes from the
      // assignment. A view with this id but another class therefore fails with ClassCastException,
      // not with the missing-view error.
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
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.controller_layout;
      ConstraintLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.episodes_btn;
      ImageView episodesBtn = ViewBindings.findChildViewById(rootView, id);
      if (episodesBtn == null) {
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
      // PreviewTimeBar comes from the previewseekbar media3 library; like the other lookups, only
      // its presence and type are checked here.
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

      id = R.id.next_episode_btn;
      ImageView nextEpisodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeBtn == null) {
        break missingId;
      }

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

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      // No lookup: the root itself is this field, cast to FrameLayout. A root of any other type
      // throws ClassCastException here rather than the missing-view error.
      FrameLayout tvShowFragmentPlayerNavigation = (FrameLayout) rootView;

      // Checked after the root cast; upper_layout is the last lookup, so a layout missing it still
      // passes all 27 checks above first.
      id = R.id.upper_layout;
      ConstraintLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as tvShowFragmentPlayerNavigation, in the exact
      // parameter order of the constructor. Swapping two views of the same type here would still
      // compile and bind them to the wrong fields.
      return new TvShowPlayerNavigationLayoutBinding((FrameLayout) rootView, audioBtn, backButton,
          buttonsLayout, castButton, controllerLayout, episodesBtn, exoDuration, exoPosition,
          exoProgress, forwardImage, leftTextGuideline, lockButton, nextEpisodeBtn, playImg,
          playbackSpeedBtn, playerTypeLabel, previewFrameLayout, previewText, ratingButton,
          ratingView, resizeBtn, rewindImage, rightTextGuideline, sleepTimerIconText, subtitleText,
          subtitlesBtn, titleText, tvShowFragmentPlayerNavigation, upperLayout);
    }
    // Converts the int id back to its resource name, which ends in id/ followed by the XML name,
    // for example id/audio_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of inflate or bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
