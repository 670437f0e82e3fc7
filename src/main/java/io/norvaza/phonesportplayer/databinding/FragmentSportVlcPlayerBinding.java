/*
 * Holds typed references to the views of the fragment_sport_vlc_player layout: a FrameLayout root
 * with a loader, an included navigation layout, a DoubleTapSurfaceView for video and a double-tap
 * Overlay. inflate builds the layout and finishes through bind. bind looks up the children in a
 * fixed order and throws a NullPointerException naming the first missing ID.
 */
package io.norvaza.phonesportplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonesportplayer.R;
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView;
import io.norvaza.vlcdoubletap.overlay.Overlay;

public final class FragmentSportVlcPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar loader;

  /**
   * Unlike the other fields, this is a nested binding object, not a view; its own fields reach
   * into the included navigation layout.
   */
  public final SportPlayerNavigationLayoutBinding navigationFragment;

  public final DoubleTapSurfaceView videoView;

  public final Overlay vlcDoubleTapOverlay;

  private FragmentSportVlcPlayerBinding(FrameLayout rootView, ProgressBar loader,
      SportPlayerNavigationLayoutBinding navigationFragment,
      DoubleTapSurfaceView videoView, Overlay vlcDoubleTapOverlay) {
    this.rootView = rootView;
    this.loader = loader;
    this.navigationFragment = navigationFragment;
    this.videoView = videoView;
    this.vlcDoubleTapOverlay = vlcDoubleTapOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSportVlcPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSportVlcPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned for bind; attaching, when asked
    // for, is done with addView. parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_sport_vlc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSportVlcPlayerBinding bind(View rootView) {
    // Holds the ID being looked up, so the message after the labelled block reports the view that
    // failed. Order: loader, navigation_fragment, video_view, vlc_double_tap_overlay.
    int id;
    missingId: {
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
      // The included view is bound right away. If one of its own children is missing,
      // SportPlayerNavigationLayoutBinding.bind throws its own NullPointerException before
      // video_view is even checked, so the message then names a child of the navigation layout,
      // not one of this layout's IDs.
      SportPlayerNavigationLayoutBinding binding_navigationFragment = SportPlayerNavigationLayoutBinding.bind(navigationFragment);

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

      // The root is cast to FrameLayout, so the layout's root element must be one; otherwise this
      // throws ClassCastException.
      return new FragmentSportVlcPlayerBinding((FrameLayout) rootView, loader,
          binding_navigationFragment, videoView, vlcDoubleTapOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
