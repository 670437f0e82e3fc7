/*
 * Holds references to the fake player fragment's views: a plain View loader, a ProgressBar, an
 * Overlay and a DoubleTapPlayerView. inflate expands R.layout.fragment_fake_player, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the four children in order and
 * either returns a binding or throws an exception naming the first absent view.
 */
package io.norvaza.phonefakeplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.media3doubletap.DoubleTapPlayerView;
import io.norvaza.media3doubletap.overlay.Overlay;
import io.norvaza.phonefakeplayer.R;

public final class FragmentFakePlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods through this field without a cast.
   */
  public final View loader;

  public final ProgressBar m3uSpaceLoader;

  public final Overlay media3Overlay;

  public final DoubleTapPlayerView playerView;

  private FragmentFakePlayerBinding(FrameLayout rootView, View loader,
      ProgressBar m3uSpaceLoader, Overlay media3Overlay,
      DoubleTapPlayerView playerView) {
    this.rootView = rootView;
    this.loader = loader;
    this.m3uSpaceLoader = m3uSpaceLoader;
    this.media3Overlay = media3Overlay;
    this.playerView = playerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentFakePlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent. The inflater still gets parent for
   * layout params, but the view is added by hand so that bind sees the layout's root.
   */
  public static FragmentFakePlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fake_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFakePlayerBinding bind(View rootView) {
    // On a failed lookup, id holds the ID of the missing view.
    int id;
    missingId: {
      // Checks run in the order loader, m3u_space_loader, media3_overlay, player_view. If both the
      // overlay and the player view are missing, the error names media3_overlay, because the
      // search stops at the first null.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.m3u_space_loader;
      ProgressBar m3uSpaceLoader = ViewBindings.findChildViewById(rootView, id);
      if (m3uSpaceLoader == null) {
        break missingId;
      }

      id = R.id.media3_overlay;
      Overlay media3Overlay = ViewBindings.findChildViewById(rootView, id);
      if (media3Overlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      DoubleTapPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout; it runs
      // only after all four lookups succeed.
      return new FragmentFakePlayerBinding((FrameLayout) rootView, loader, m3uSpaceLoader,
          media3Overlay, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
