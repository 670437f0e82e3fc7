/*
 * Gives typed access to the player screen layout: a FrameLayout root holding a loading
 * ProgressBar, a double-tap player view, its overlay and the episodes grid. bind fills the
 * episodes field by running EpisodesGridLayoutBinding.bind, which in turn binds two sub-layouts. A
 * single call therefore checks three levels of the view tree, and if any child at any level is
 * missing it throws without building the binding.
 */
package io.norvaza.phonetvshowplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.media3doubletap.DoubleTapPlayerView;
import io.norvaza.media3doubletap.overlay.Overlay;
import io.norvaza.phonetvshowplayer.R;

public final class FragmentTvShowPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpisodesGridLayoutBinding episodesLayout;

  @NonNull
  public final ProgressBar loader;

  /**
   * Overlay is the type from the media3doubletap package. It is a different class from the Overlay
   * used by the VLC player binding.
   */
  @NonNull
  public final Overlay media3DoubleTapOverlay;

  /**
   * The player view's class comes from the media3doubletap package.
   */
  @NonNull
  public final DoubleTapPlayerView playerView;

  private FragmentTvShowPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull EpisodesGridLayoutBinding episodesLayout, @NonNull ProgressBar loader,
      @NonNull Overlay media3DoubleTapOverlay, @NonNull DoubleTapPlayerView playerView) {
    this.rootView = rootView;
    this.episodesLayout = episodesLayout;
    this.loader = loader;
    this.media3DoubleTapOverlay = media3DoubleTapOverlay;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the screen root gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the FrameLayout root, not parent, reaches bind. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_tv_show_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.episodes_layout;
      View episodesLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodesLayout == null) {
        break missingId;
      }
      // A failure in this nested call throws straight from the nested bind, naming the inner id,
      // before loader or the player views are ever looked up.
      EpisodesGridLayoutBinding binding_episodesLayout = EpisodesGridLayoutBinding.bind(episodesLayout);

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

      // The root must be a FrameLayout, matching getRoot's return type; any other root class
      // throws ClassCastException.
      return new FragmentTvShowPlayerBinding((FrameLayout) rootView, binding_episodesLayout, loader,
          media3DoubleTapOverlay, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
