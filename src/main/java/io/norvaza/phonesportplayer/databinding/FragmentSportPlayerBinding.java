/*
 * Holds typed references to the views of the fragment_sport_player layout: a FrameLayout root
 * holding a loading ProgressBar, a double-tap Overlay and a DoubleTapPlayerView. inflate builds
 * the layout and always finishes through bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package io.norvaza.phonesportplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.media3doubletap.DoubleTapPlayerView;
import io.norvaza.media3doubletap.overlay.Overlay;
import io.norvaza.phonesportplayer.R;

public final class FragmentSportPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar loader;

  public final Overlay media3DoubleTapOverlay;

  public final DoubleTapPlayerView playerView;

  private FragmentSportPlayerBinding(FrameLayout rootView, ProgressBar loader,
      Overlay media3DoubleTapOverlay, DoubleTapPlayerView playerView) {
    this.rootView = rootView;
    this.loader = loader;
    this.media3DoubleTapOverlay = media3DoubleTapOverlay;
    this.playerView = playerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSportPlayerBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root is inflated without a container, so the layout_* attributes on
    // the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentSportPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, inflate would return the parent
    // instead of the layout root, and bind needs the layout root. Attaching is done afterwards
    // with addView.
    View root = inflater.inflate(R.layout.fragment_sport_player, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSportPlayerBinding bind(View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing. Lookups run in the order loader, overlay, player view.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.media3_double_tap_overlay;
      Overlay media3DoubleTapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (media3DoubleTapOverlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      DoubleTapPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentSportPlayerBinding((FrameLayout) rootView, loader,
          media3DoubleTapOverlay, playerView);
    }
    // Turns the numeric ID into its readable resource name, in package:type/entry form, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
