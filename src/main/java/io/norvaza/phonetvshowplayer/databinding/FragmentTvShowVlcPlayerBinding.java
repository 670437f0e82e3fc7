/*
 * Gives typed access to the VLC player screen layout: a FrameLayout root holding a loader, a
 * double-tap surface for video, a separate surface for subtitles, an overlay and two included
 * sub-layouts. bind looks up the six children in a fixed order. The two included ones,
 * episodes_layout and navigation_fragment, are each passed to their own binding's bind. A missing
 * view, here or inside those nested binds, throws before the binding is built.
 */
package io.norvaza.phonetvshowplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonetvshowplayer.R;
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView;
import io.norvaza.vlcdoubletap.overlay.Overlay;

public final class FragmentTvShowVlcPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpisodesGridLayoutBinding episodesLayout;

  @NonNull
  public final ProgressBar loader;

  /**
   * In spite of its name, this field holds a view binding of an included layout, not a Fragment.
   */
  @NonNull
  public final TvShowPlayerNavigationLayoutBinding navigationFragment;

  /**
   * Subtitles get their own SurfaceView, separate from the DoubleTapSurfaceView that shows the
   * video.
   */
  @NonNull
  public final SurfaceView subtitlesView;

  /**
   * The video surface and the overlay below both come from the vlcdoubletap package. Their Overlay
   * is not the media3doubletap type used in the other player binding.
   */
  @NonNull
  public final DoubleTapSurfaceView videoView;

  @NonNull
  public final Overlay vlcDoubleTapOverlay;

  private FragmentTvShowVlcPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull EpisodesGridLayoutBinding episodesLayout, @NonNull ProgressBar loader,
      @NonNull TvShowPlayerNavigationLayoutBinding navigationFragment,
      @NonNull SurfaceView subtitlesView, @NonNull DoubleTapSurfaceView videoView,
      @NonNull Overlay vlcDoubleTapOverlay) {
    this.rootView = rootView;
    this.episodesLayout = episodesLayout;
    this.loader = loader;
    this.navigationFragment = navigationFragment;
    this.subtitlesView = subtitlesView;
    this.videoView = videoView;
    this.vlcDoubleTapOverlay = vlcDoubleTapOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tv_show_vlc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowVlcPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // Lookup order is episodes_layout, loader, navigation_fragment, subtitles_view, video_view and
    // then vlc_double_tap_overlay. The first failure in that order is the one reported.
    missingId: {
      id = R.id.episodes_layout;
      View episodesLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodesLayout == null) {
        break missingId;
      }
      // EpisodesGridLayoutBinding.bind also binds the more-episodes and top sub-layouts. A missing
      // view in either one throws from inside this call, naming that inner id.
      EpisodesGridLayoutBinding binding_episodesLayout = EpisodesGridLayoutBinding.bind(episodesLayout);

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.navigation_fragment;
      View navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }
      // The navigation layout is bound only after the loader check passes. So when both are
      // missing, the loader error is the one thrown.
      TvShowPlayerNavigationLayoutBinding binding_navigationFragment = TvShowPlayerNavigationLayoutBinding.bind(navigationFragment);

      id = R.id.subtitles_view;
      SurfaceView subtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesView == null) {
        break missingId;
      }

      id = R.id.video_view;
      DoubleTapSurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vlc_double_tap_overlay;
      Overlay vlcDoubleTapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vlcDoubleTapOverlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout, to match getRoot; any other root type throws
      // ClassCastException here.
      return new FragmentTvShowVlcPlayerBinding((FrameLayout) rootView, binding_episodesLayout,
          loader, binding_navigationFragment, subtitlesView, videoView, vlcDoubleTapOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
