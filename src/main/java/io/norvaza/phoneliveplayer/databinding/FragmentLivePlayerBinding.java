/*
 * Gives typed access to the views of the fragment_live_player layout. Both inflate overloads
 * inflate the layout and hand its root to bind. bind finds the loader, the Overlay, the
 * DoubleTapPlayerView and the supplementary FragmentContainerView by id and passes them to the
 * private constructor. A returned instance therefore always holds all four views plus the root
 * FrameLayout; if any view is absent, bind throws instead of returning.
 */
package io.norvaza.phoneliveplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.media3doubletap.DoubleTapPlayerView;
import io.norvaza.media3doubletap.overlay.Overlay;
import io.norvaza.phoneliveplayer.R;

public final class FragmentLivePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Overlay media3Overlay;

  @NonNull
  public final DoubleTapPlayerView playerView;

  @NonNull
  public final FragmentContainerView supplementaryContainerView;

  private FragmentLivePlayerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader,
      @NonNull Overlay media3Overlay, @NonNull DoubleTapPlayerView playerView,
      @NonNull FragmentContainerView supplementaryContainerView) {
    this.rootView = rootView;
    this.loader = loader;
    this.media3Overlay = media3Overlay;
    this.playerView = playerView;
    this.supplementaryContainerView = supplementaryContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a parent, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand below, so the binding wraps the
    // layout root and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePlayerBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Each step writes its id before searching. A break therefore leaves id naming the first view
    // not found, in this order, and the code after the block reports it.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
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

      id = R.id.supplementary_container_view;
      FragmentContainerView supplementaryContainerView = ViewBindings.findChildViewById(rootView, id);
      if (supplementaryContainerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentLivePlayerBinding((FrameLayout) rootView, loader, media3Overlay,
          playerView, supplementaryContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
