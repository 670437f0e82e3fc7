/*
 * Holds typed references to the views of the overlay layout: a ConstraintLayout root with
 * brightness and volume icons and progress bars, a CircleClipTapView and a SecondsView. Callers
 * either inflate the layout, which always ends in bind, or call bind on a view they inflated
 * themselves. bind looks up each required child by id and either builds the binding or throws,
 * naming the first id it could not find.
 */
package io.norvaza.media3doubletap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.media3doubletap.R;
import io.norvaza.media3doubletap.overlay.views.CircleClipTapView;
import io.norvaza.media3doubletap.overlay.views.SecondsView;

public final class OverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView brightnessIcon;

  public final ProgressBar brightnessProgressBar;

  public final CircleClipTapView circleClipTapView;

  /**
   * This is not a child lookup: bind sets it to the root view itself, so it is the same object
   * that getRoot returns.
   */
  public final ConstraintLayout rootConstraintLayout;

  public final SecondsView secondsView;

  public final ImageView volumeIcon;

  public final ProgressBar volumeProgressBar;

  private OverlayBinding(ConstraintLayout rootView, ImageView brightnessIcon,
      ProgressBar brightnessProgressBar, CircleClipTapView circleClipTapView,
      ConstraintLayout rootConstraintLayout, SecondsView secondsView,
      ImageView volumeIcon, ProgressBar volumeProgressBar) {
    this.rootView = rootView;
    this.brightnessIcon = brightnessIcon;
    this.brightnessProgressBar = brightnessProgressBar;
    this.circleClipTapView = circleClipTapView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.secondsView = secondsView;
    this.volumeIcon = volumeIcon;
    this.volumeProgressBar = volumeProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards, so the view passed to
    // bind is the layout's root rather than the parent. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OverlayBinding bind(View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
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

      id = R.id.circle_clip_tap_view;
      CircleClipTapView circleClipTapView = ViewBindings.findChildViewById(rootView, id);
      if (circleClipTapView == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once those three children have been found.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.seconds_view;
      SecondsView secondsView = ViewBindings.findChildViewById(rootView, id);
      if (secondsView == null) {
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

      return new OverlayBinding((ConstraintLayout) rootView, brightnessIcon, brightnessProgressBar,
          circleClipTapView, rootConstraintLayout, secondsView, volumeIcon, volumeProgressBar);
    }
    // For example, if seconds_view is absent, the three earlier lookups succeed and id is
    // R.id.seconds_view. The message then ends with that id's resource name in package:type/entry
    // form, and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
