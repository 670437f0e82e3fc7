/*
 * Gives typed access to the player controls of the live_player_navigation_layout layout. These are
 * the back, play, previous, next, lock, resize, audio, subtitles, favorite and TV-guide buttons, a
 * cast MediaRouteButton, the title and subtitle text, a player type label and a VerticalIconText,
 * plus the layout groups and guidelines around them. An instance is built either standalone
 * through inflate and bind, or by FragmentLiveVlcPlayerBinding.bind for the view included there.
 * bind looks up every other control by id and builds the instance only when all are found; the
 * root FrameLayout itself is reused as liveFragmentPlayerNavigation.
 */
package io.norvaza.phoneliveplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.widgets.VerticalIconText;
import io.norvaza.phoneliveplayer.R;

public final class LivePlayerNavigationLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and also exposed as liveFragmentPlayerNavigation; both name the same
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView audioBtn;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  /**
   * An androidx MediaRouteButton. It is found like any other control, and this binding does no
   * route setup on it.
   */
  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final ImageView favoriteBtn;

  /**
   * leftTextGuideline and rightTextGuideline are ConstraintLayout Guidelines: helpers that are
   * never drawn but that other views can be constrained to.
   */
  @NonNull
  public final Guideline leftTextGuideline;

  /**
   * Not a separate child: bind assigns the root itself, so this field has no id lookup and equals
   * getRoot().
   */
  @NonNull
  public final FrameLayout liveFragmentPlayerNavigation;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final TextView playerTypeLabel;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView resizeBtn;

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

  @NonNull
  public final ImageView tvGuideButton;

  @NonNull
  public final ConstraintLayout upperLayout;

  private LivePlayerNavigationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView audioBtn, @NonNull ImageView backButton,
      @NonNull ConstraintLayout buttonsLayout, @NonNull MediaRouteButton castButton,
      @NonNull ImageView favoriteBtn, @NonNull Guideline leftTextGuideline,
      @NonNull FrameLayout liveFragmentPlayerNavigation, @NonNull ImageView lockButton,
      @NonNull ImageView nextButton, @NonNull ImageView playImg,
      @NonNull TextView playerTypeLabel, @NonNull ImageView previousButton,
      @NonNull ImageView resizeBtn, @NonNull Guideline rightTextGuideline,
      @NonNull VerticalIconText sleepTimerIconText, @NonNull TextView subtitleText,
      @NonNull ImageView subtitlesBtn, @NonNull TextView titleText,
      @NonNull ImageView tvGuideButton, @NonNull ConstraintLayout upperLayout) {
    this.rootView = rootView;
    this.audioBtn = audioBtn;
    this.backButton = backButton;
    this.buttonsLayout = buttonsLayout;
    this.castButton = castButton;
    this.favoriteBtn = favoriteBtn;
    this.leftTextGuideline = leftTextGuideline;
    this.liveFragmentPlayerNavigation = liveFragmentPlayerNavigation;
    this.lockButton = lockButton;
    this.nextButton = nextButton;
    this.playImg = playImg;
    this.playerTypeLabel = playerTypeLabel;
    this.previousButton = previousButton;
    this.resizeBtn = resizeBtn;
    this.rightTextGuideline = rightTextGuideline;
    this.sleepTimerIconText = sleepTimerIconText;
    this.subtitleText = subtitleText;
    this.subtitlesBtn = subtitlesBtn;
    this.titleText = titleText;
    this.tvGuideButton = tvGuideButton;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so bind gets the layout root either way.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.live_player_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayerNavigationLayoutBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Each lookup records its id first. On a null result the break carries that id to the code
    // after the block, so the exception names the first missing control in the order shown.
    missingId: {
      id = R.id.audio_btn;
      // findChildViewById searches the root's descendants, not the root itself, so a control
      // nested in buttonsLayout or upperLayout is still found from here.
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

      id = R.id.favorite_btn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.left_text_guideline;
      Guideline leftTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftTextGuideline == null) {
        break missingId;
      }

      // Assigned between lookups without a check. The cast throws ClassCastException if the root
      // is not a FrameLayout, which also applies when this binding is created for the include in
      // FragmentLiveVlcPlayerBinding.
      FrameLayout liveFragmentPlayerNavigation = (FrameLayout) rootView;

      id = R.id.lock_button;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.player_type_label;
      TextView playerTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerTypeLabel == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.resize_btn;
      ImageView resizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resizeBtn == null) {
        break missingId;
      }

      id = R.id.right_text_guideline;
      Guideline rightTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightTextGuideline == null) {
        break missingId;
      }

      id = R.id.sleep_timer_icon_text;
      // As with every lookup here, a view with this id but of another type makes the assignment
      // throw ClassCastException.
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

      id = R.id.tv_guide_button;
      ImageView tvGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideButton == null) {
        break missingId;
      }

      id = R.id.upper_layout;
      ConstraintLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; liveFragmentPlayerNavigation and the first
      // argument are the same object.
      return new LivePlayerNavigationLayoutBinding((FrameLayout) rootView, audioBtn, backButton,
          buttonsLayout, castButton, favoriteBtn, leftTextGuideline, liveFragmentPlayerNavigation,
          lockButton, nextButton, playImg, playerTypeLabel, previousButton, resizeBtn,
          rightTextGuideline, sleepTimerIconText, subtitleText, subtitlesBtn, titleText,
          tvGuideButton, upperLayout);
    }
    // getResourceName converts the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
