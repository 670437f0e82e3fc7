/*
 * Holds direct references to the views of the fake player navigation layout, so callers avoid
 * repeated id lookups. inflate expands R.layout.fake_player_navigation_layout, optionally attaches
 * it, and hands the root to bind. bind looks up each required child by id in a fixed order and
 * either builds the binding or throws an exception naming the first view it could not find. The
 * root must be a FrameLayout, and it is exposed both through getRoot and as
 * fakeFragmentPlayerNavigation.
 */
package io.norvaza.phonefakeplayer.databinding;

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

import io.norvaza.phonecoreui.widgets.VerticalIconText;
import io.norvaza.phonefakeplayer.R;

public final class FakePlayerNavigationLayoutBinding implements ViewBinding {
  /**
   * This is the same object as fakeFragmentPlayerNavigation. bind casts the inflated root to
   * FrameLayout, so a layout whose root is another type fails with ClassCastException.
   */
  private final FrameLayout rootView;

  /**
   * Every public view field is non-null once construction completes, because bind throws before it
   * reaches the constructor if any lookup returns null.
   */
  public final ImageView audioBtn;

  public final ImageView backButton;

  public final ConstraintLayout buttonsLayout;

  public final MediaRouteButton castButton;

  public final FrameLayout fakeFragmentPlayerNavigation;

  public final Guideline leftTextGuideline;

  public final ImageView lockButton;

  public final FrameLayout manualShutter;

  public final ImageView nextButton;

  public final ImageView playImg;

  public final TextView playerTypeLabel;

  public final ImageView previousButton;

  public final ImageView resizeBtn;

  public final Guideline rightTextGuideline;

  public final VerticalIconText sleepTimerIconText;

  public final ImageView subtitlesBtn;

  public final TextView titleText;

  public final ConstraintLayout upperLayout;

  /**
   * Private, so instances come only from bind, which guarantees that each argument was found.
   */
  private FakePlayerNavigationLayoutBinding(FrameLayout rootView,
      ImageView audioBtn, ImageView backButton,
      ConstraintLayout buttonsLayout, MediaRouteButton castButton,
      FrameLayout fakeFragmentPlayerNavigation, Guideline leftTextGuideline,
      ImageView lockButton, FrameLayout manualShutter,
      ImageView nextButton, ImageView playImg,
      TextView playerTypeLabel, ImageView previousButton,
      ImageView resizeBtn, Guideline rightTextGuideline,
      VerticalIconText sleepTimerIconText, ImageView subtitlesBtn,
      TextView titleText, ConstraintLayout upperLayout) {
    this.rootView = rootView;
    this.audioBtn = audioBtn;
    this.backButton = backButton;
    this.buttonsLayout = buttonsLayout;
    this.castButton = castButton;
    this.fakeFragmentPlayerNavigation = fakeFragmentPlayerNavigation;
    this.leftTextGuideline = leftTextGuideline;
    this.lockButton = lockButton;
    this.manualShutter = manualShutter;
    this.nextButton = nextButton;
    this.playImg = playImg;
    this.playerTypeLabel = playerTypeLabel;
    this.previousButton = previousButton;
    this.resizeBtn = resizeBtn;
    this.rightTextGuideline = rightTextGuideline;
    this.sleepTimerIconText = sleepTimerIconText;
    this.subtitlesBtn = subtitlesBtn;
    this.titleText = titleText;
    this.upperLayout = upperLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FakePlayerNavigationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because parent.addView is called
   * on it directly.
   */
  public static FakePlayerNavigationLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so that layout params are generated from it, but
    // attachment is left false and done below. This way bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fake_player_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view is reported by the resource name of the first id that failed, and lookups after
   * it are never tried. For example, if back_button is absent, the message ends in a name of the
   * form package:id/back_button.
   */
  public static FakePlayerNavigationLayoutBinding bind(View rootView) {
    // On a failed lookup, id holds the ID of the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, while
    // success returns from inside. Falling out of the block therefore always means a view was
    // missing.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still names the view that was
      // just searched for.
      id = R.id.audio_btn;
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

      // The root itself serves as this view, so no lookup or id update happens here, and a later
      // failure still reports the right id.
      FrameLayout fakeFragmentPlayerNavigation = (FrameLayout) rootView;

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

      id = R.id.manual_shutter;
      FrameLayout manualShutter = ViewBindings.findChildViewById(rootView, id);
      if (manualShutter == null) {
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

      // rootView is cast again for the rootView field; it is the same object passed as
      // fakeFragmentPlayerNavigation.
      return new FakePlayerNavigationLayoutBinding((FrameLayout) rootView, audioBtn, backButton,
          buttonsLayout, castButton, fakeFragmentPlayerNavigation, leftTextGuideline, lockButton,
          manualShutter, nextButton, playImg, playerTypeLabel, previousButton, resizeBtn,
          rightTextGuideline, sleepTimerIconText, subtitlesBtn, titleText, upperLayout);
    }
    // getResourceName turns the numeric id kept from the failing step into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
