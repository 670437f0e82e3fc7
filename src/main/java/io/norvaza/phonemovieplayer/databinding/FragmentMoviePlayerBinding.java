/*
 * Holds typed references to the views of the movie-player layout: a FrameLayout root, a progress
 * loader, a double-tap overlay and a DoubleTapPlayerView. inflate builds the view tree from
 * R.layout.fragment_movie_player and hands it to bind. bind looks each required child up by id and
 * either returns a binding holding them all or throws naming the first id it could not find.
 */
package io.norvaza.phonemovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.media3doubletap.DoubleTapPlayerView;
import io.norvaza.media3doubletap.overlay.Overlay;
import io.norvaza.phonemovieplayer.R;

/**
 * A view binding class for the layout file {@code fragment_movie_player.xml}.
 */
public final class FragmentMoviePlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root view itself for this field.
   */
  public final FrameLayout coordinatorLayout;

  public final ProgressBar loader;

  public final Overlay media3DoubleTapOverlay;

  public final DoubleTapPlayerView playerView;

  private FragmentMoviePlayerBinding(FrameLayout rootView,
      FrameLayout coordinatorLayout, ProgressBar loader,
      Overlay media3DoubleTapOverlay, DoubleTapPlayerView playerView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.loader = loader;
    this.media3DoubleTapOverlay = media3DoubleTapOverlay;
    this.playerView = playerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMoviePlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMoviePlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_movie_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMoviePlayerBinding bind(View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Lookups run in a fixed order: loader, overlay, player view. If loader and overlay are found
    // but player_view is not, id still holds R.id.player_view when the block is left, so the
    // exception names that view.
    missingId: {
      // The root itself is cast, so a root that is not a FrameLayout fails here with
      // ClassCastException before any lookup.
      FrameLayout coordinatorLayout = (FrameLayout) rootView;

      id = io.norvaza.phonemovieplayer.R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = io.norvaza.phonemovieplayer.R.id.media3_double_tap_overlay;
      Overlay media3DoubleTapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (media3DoubleTapOverlay == null) {
        break missingId;
      }

      id = io.norvaza.phonemovieplayer.R.id.player_view;
      DoubleTapPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentMoviePlayerBinding((FrameLayout) rootView, coordinatorLayout, loader,
          media3DoubleTapOverlay, playerView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
