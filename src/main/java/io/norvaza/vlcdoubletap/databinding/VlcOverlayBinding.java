/*
 * Binds the vlc_overlay layout to typed references under a ConstraintLayout root: brightness and
 * volume icons with their progress bars, a circle clip tap view and a seconds view. Inflation
 * always goes through bind. bind resolves six children by id and builds the binding only when
 * every one is present; otherwise it throws with the missing id.
 */
package io.norvaza.vlcdoubletap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.vlcdoubletap.R;
import io.norvaza.vlcdoubletap.overlay.views.CircleClipTapView;
import io.norvaza.vlcdoubletap.overlay.views.SecondsView;

public final class VlcOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ProgressBar brightnessProgressBar;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final CircleClipTapView vlcCircleClipTapView;

  @NonNull
  public final SecondsView vlcSecondsView;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final ProgressBar volumeProgressBar;

  private VlcOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brightnessIcon, @NonNull ProgressBar brightnessProgressBar,
      @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull CircleClipTapView vlcCircleClipTapView, @NonNull SecondsView vlcSecondsView,
      @NonNull ImageView volumeIcon, @NonNull ProgressBar volumeProgressBar) {
    this.rootView = rootView;
    this.brightnessIcon = brightnessIcon;
    this.brightnessProgressBar = brightnessProgressBar;
    this.rootConstraintLayout = rootConstraintLayout;
    this.vlcCircleClipTapView = vlcCircleClipTapView;
    this.vlcSecondsView = vlcSecondsView;
    this.volumeIcon = volumeIcon;
    this.volumeProgressBar = volumeProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VlcOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. When attachToParent is true, the root is added
   * afterwards, so parent must then be non-null or addView throws.
   */
  @NonNull
  public static VlcOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vlc_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VlcOverlayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is reassigned before each one, so after a break it
      // holds the first missing view's id. If both progress bars are absent, only
      // brightness_progressBar is reported.
      id = R.id.brightness_icon;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightness_progressBar;
      ProgressBar brightnessProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgressBar == null) {
        break missingId;
      }

      // rootConstraintLayout is the root view itself, not a looked-up child. It therefore needs no
      // null check, leaves id unchanged, and is the same object getRoot returns. The cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.vlc_circle_clip_tap_view;
      CircleClipTapView vlcCircleClipTapView = ViewBindings.findChildViewById(rootView, id);
      if (vlcCircleClipTapView == null) {
        break missingId;
      }

      id = R.id.vlc_seconds_view;
      SecondsView vlcSecondsView = ViewBindings.findChildViewById(rootView, id);
      if (vlcSecondsView == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volume_progressBar;
      ProgressBar volumeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressBar == null) {
        break missingId;
      }

      return new VlcOverlayBinding((ConstraintLayout) rootView, brightnessIcon,
          brightnessProgressBar, rootConstraintLayout, vlcCircleClipTapView, vlcSecondsView,
          volumeIcon, volumeProgressBar);
    }
    // Reached only through a break. The message carries the full package:type/entry resource name
    // of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
