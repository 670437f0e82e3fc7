/*
 * Gives typed access to the views of the fragment_live_vlc_player layout. Both inflate overloads
 * inflate it and pass the root to bind, which looks up the loader, manual shutter view, subtitle
 * SurfaceView, supplementary container, DoubleTapSurfaceView and its Overlay by id. The included
 * navigation view is wrapped in its own LivePlayerNavigationLayoutBinding, so the player controls
 * are reached through navigationFragment. Lookup stops at the first absent view with a
 * NullPointerException naming it.
 */
package io.norvaza.phoneliveplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phoneliveplayer.R;
import io.norvaza.vlcdoubletap.DoubleTapSurfaceView;
import io.norvaza.vlcdoubletap.overlay.Overlay;

public final class FragmentLiveVlcPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View manualShutter;

  /**
   * A nested binding, not a view: its getRoot is the included FrameLayout, and its fields are the
   * controls inside it.
   */
  @NonNull
  public final LivePlayerNavigationLayoutBinding navigationFragment;

  @NonNull
  public final SurfaceView subtitlesView;

  @NonNull
  public final FragmentContainerView supplementaryContainerView;

  @NonNull
  public final DoubleTapSurfaceView videoView;

  @NonNull
  public final Overlay vlcDoubleTapOverlay;

  private FragmentLiveVlcPlayerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader,
      @NonNull View manualShutter, @NonNull LivePlayerNavigationLayoutBinding navigationFragment,
      @NonNull SurfaceView subtitlesView, @NonNull FragmentContainerView supplementaryContainerView,
      @NonNull DoubleTapSurfaceView videoView, @NonNull Overlay vlcDoubleTapOverlay) {
    this.rootView = rootView;
    this.loader = loader;
    this.manualShutter = manualShutter;
    this.navigationFragment = navigationFragment;
    this.subtitlesView = subtitlesView;
    this.supplementaryContainerView = supplementaryContainerView;
    this.videoView = videoView;
    this.vlcDoubleTapOverlay = vlcDoubleTapOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind receives the layout root even when
    // attaching. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_vlc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveVlcPlayerBinding bind(@NonNull android.view.View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still holding the id that failed, and
    // the code after the block turns it into the error message.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.manual_shutter;
      View manualShutter = ViewBindings.findChildViewById(rootView, id);
      if (manualShutter == null) {
        break missingId;
      }

      id = R.id.navigation_fragment;
      // Fetched as a plain View so that this null check reports this id. The nested bind then
      // casts it to FrameLayout and checks its own children, so a control missing there throws
      // from that bind before the views below are examined.
      View navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }
      LivePlayerNavigationLayoutBinding binding_navigationFragment = LivePlayerNavigationLayoutBinding.bind(navigationFragment);

      id = R.id.subtitles_view;
      SurfaceView subtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesView == null) {
        break missingId;
      }

      id = R.id.supplementary_container_view;
      FragmentContainerView supplementaryContainerView = ViewBindings.findChildViewById(rootView, id);
      if (supplementaryContainerView == null) {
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

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentLiveVlcPlayerBinding((FrameLayout) rootView, loader, manualShutter,
          binding_navigationFragment, subtitlesView, supplementaryContainerView, videoView,
          vlcDoubleTapOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
