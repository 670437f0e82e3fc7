/*
 * Holds typed references to the views of the VLC movie-player layout: the FrameLayout root, a
 * loader, an included navigation layout, a subtitles SurfaceView, a DoubleTapSurfaceView for video
 * and a double-tap overlay. inflate builds the tree from R.layout.fragment_movie_vlc_player and
 * passes it to bind. bind finds each child by id in a fixed order and either returns a binding
 * holding all of them or throws naming the first id it could not find.
 */
package io.norvaza.phonemovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonemovieplayer.R;
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView;
import io.norvaza.vlcdoubletap.overlay.Overlay;

/**
 * A view binding class for the layout file {@code fragment_movie_vlc_player.xml}.
 */
public final class FragmentMovieVlcPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout coordinatorLayout;

  public final ProgressBar loader;

  /**
   * A nested binding for the included navigation layout rather than a plain view, so that layout's
   * own children are reached through this object.
   */
  public final MoviePlayerNavigationLayoutBinding navigationFragment;

  public final SurfaceView subtitlesView;

  public final DoubleTapSurfaceView videoView;

  /**
   * This Overlay comes from the vlcdoubletap package, not the media3 double-tap overlay used by
   * the other player binding.
   */
  public final Overlay vlcDoubleTapOverlay;

  private FragmentMovieVlcPlayerBinding(FrameLayout rootView,
      FrameLayout coordinatorLayout, ProgressBar loader,
      MoviePlayerNavigationLayoutBinding navigationFragment,
      SurfaceView subtitlesView, DoubleTapSurfaceView videoView,
      Overlay vlcDoubleTapOverlay) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.loader = loader;
    this.navigationFragment = navigationFragment;
    this.subtitlesView = subtitlesView;
    this.videoView = videoView;
    this.vlcDoubleTapOverlay = vlcDoubleTapOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMovieVlcPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMovieVlcPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_movie_vlc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMovieVlcPlayerBinding bind(View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Lookup order is loader, navigation_fragment, subtitles_view, video_view,
    // vlc_double_tap_overlay. id is set before each lookup, so with the first two found and
    // subtitles_view missing, the exception names subtitles_view.
    missingId: {
      FrameLayout coordinatorLayout = (FrameLayout) rootView;

      id = io.norvaza.phonemovieplayer.R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = io.norvaza.phonemovieplayer.R.id.navigation_fragment;
      View navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }
      // Bound as soon as it is found, so the nested binding is built before subtitles_view and the
      // later views are checked.
      MoviePlayerNavigationLayoutBinding binding_navigationFragment = MoviePlayerNavigationLayoutBinding.bind(navigationFragment);

      id = io.norvaza.phonemovieplayer.R.id.subtitles_view;
      SurfaceView subtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesView == null) {
        break missingId;
      }

      id = io.norvaza.phonemovieplayer.R.id.video_view;
      DoubleTapSurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = io.norvaza.phonemovieplayer.R.id.vlc_double_tap_overlay;
      Overlay vlcDoubleTapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vlcDoubleTapOverlay == null) {
        break missingId;
      }

      return new FragmentMovieVlcPlayerBinding((FrameLayout) rootView, coordinatorLayout, loader,
          binding_navigationFragment, subtitlesView, videoView, vlcDoubleTapOverlay);
    }
    // Reached only by a break out of the block; getResourceName turns the numeric id into its
    // resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
