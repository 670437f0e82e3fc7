/*
 * Holds typed references to the player control overlay of sport_player_navigation_layout: buttons,
 * position and duration texts, a PreviewTimeBar, guidelines, a sleep-timer widget and two
 * ConstraintLayout groups. inflate builds the layout and finishes through bind. bind looks up
 * twenty-one children by ID in a fixed order and takes the root itself as a twenty-second field.
 * It throws a NullPointerException naming the first ID it cannot find, so a binding, once
 * returned, has every field non-null.
 */
package io.norvaza.phonesportplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rubensousa.previewseekbar.media3.PreviewTimeBar;

import io.norvaza.phonecoreui.widgets.VerticalIconText;
import io.norvaza.phonesportplayer.R;

public final class SportPlayerNavigationLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView audioBtn;

  public final ImageView backButton;

  public final ConstraintLayout buttonsLayout;

  public final MediaRouteButton castButton;

  public final TextView exoDuration;

  public final TextView exoPosition;

  public final PreviewTimeBar exoProgress;

  public final ImageView forwardImage;

  public final Guideline leftTextGuideline;

  public final ImageView lockButton;

  public final ImageView playImg;

  public final ImageView playbackSpeedBtn;

  public final TextView playerTypeLabel;

  public final FrameLayout previewFrameLayout;

  public final TextView previewText;

  public final ImageView resizeBtn;

  public final ImageView rewindImage;

  public final Guideline rightTextGuideline;

  public final VerticalIconText sleepTimerIconText;

  /**
   * Refers to the same object as rootView, since bind fills it from the root instead of from a
   * lookup.
   */
  public final FrameLayout sportFragmentPlayerNavigation;

  public final TextView titleText;

  public final ConstraintLayout upperLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SportPlayerNavigationLayoutBinding(FrameLayout rootView,
      ImageView audioBtn, ImageView backButton,
      ConstraintLayout buttonsLayout, MediaRouteButton castButton,
      TextView exoDuration, TextView exoPosition,
      PreviewTimeBar exoProgress, ImageView forwardImage,
      Guideline leftTextGuideline, ImageView lockButton,
      ImageView playImg, ImageView playbackSpeedBtn,
      TextView playerTypeLabel, FrameLayout previewFrameLayout,
      TextView previewText, ImageView resizeBtn, ImageView rewindImage,
      Guideline rightTextGuideline, VerticalIconText sleepTimerIconText,
      FrameLayout sportFragmentPlayerNavigation, TextView titleText,
      ConstraintLayout upperLayout) {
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
    this.playImg = playImg;
    this.playbackSpeedBtn = playbackSpeedBtn;
    this.playerTypeLabel = playerTypeLabel;
    this.previewFrameLayout = previewFrameLayout;
    this.previewText = previewText;
    this.resizeBtn = resizeBtn;
    this.rewindImage = rewindImage;
    this.rightTextGuideline = rightTextGuideline;
    this.sleepTimerIconText = sleepTimerIconText;
    this.sportFragmentPlayerNavigation = sportFragmentPlayerNavigation;
    this.titleText = titleText;
    this.upperLayout = upperLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so layout params from a
   * container are not applied to the root.
   */
  public static SportPlayerNavigationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SportPlayerNavigationLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, is returned for bind.
    // Attaching is done separately, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_player_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SportPlayerNavigationLayoutBinding bind(View rootView) {
    // id always holds the ID currently being looked up. After a break, the code after the block
    // uses it to report which view was missing. For example, if both cast_button and title_text
    // were absent, only cast_button would be named, because it is checked first.
    int id;
    missingId: {
      id = R.id.audio_btn;
      // findChildViewById searches below the root, not the root itself. If rootView is not a
      // ViewGroup, nothing is found, and the failure is reported as audio_btn.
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

      // The guidelines are required just like the visible views; removing either from the layout
      // makes bind throw.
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

      // Not looked up by ID: the root view itself is used, cast to FrameLayout, so this field can
      // never be reported missing. id is not changed here, so a failure further down names
      // title_text or upper_layout.
      FrameLayout sportFragmentPlayerNavigation = (FrameLayout) rootView;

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

      // rootView is passed twice, once as the root and once as sportFragmentPlayerNavigation; the
      // argument order must match the private constructor exactly.
      return new SportPlayerNavigationLayoutBinding((FrameLayout) rootView, audioBtn, backButton,
          buttonsLayout, castButton, exoDuration, exoPosition, exoProgress, forwardImage,
          leftTextGuideline, lockButton, playImg, playbackSpeedBtn, playerTypeLabel,
          previewFrameLayout, previewText, resizeBtn, rewindImage, rightTextGuideline,
          sleepTimerIconText, sportFragmentPlayerNavigation, titleText, upperLayout);
    }
    // Reached only through a break. It looks up the readable resource name of the last ID tried
    // and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
