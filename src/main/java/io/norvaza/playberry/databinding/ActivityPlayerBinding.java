/*
 * Gives typed access to the activity_player layout: a loading indicator, the root frame and the
 * container that hosts the player fragment. inflate builds the tree and calls bind. bind checks
 * the two children by id and throws with the missing id's resource name if either is absent.
 */
package io.norvaza.playberry.databinding;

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

import io.norvaza.playberry.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar activityLoader;

  @NonNull
  public final FrameLayout playerActivity;

  @NonNull
  public final FragmentContainerView playerFragmentContainer;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar activityLoader, @NonNull FrameLayout playerActivity,
      @NonNull FragmentContainerView playerFragmentContainer) {
    this.rootView = rootView;
    this.activityLoader = activityLoader;
    this.playerActivity = playerActivity;
    this.playerFragmentContainer = playerFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; addView then attaches on request, and
    // fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A null lookup breaks out with id naming that view, so the message reports the first missing
    // child. If activity_loader is absent, player_fragment_container is never looked up.
    missingId: {
      id = R.id.activity_loader;
      ProgressBar activityLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityLoader == null) {
        break missingId;
      }

      // playerActivity is the root itself rather than a child lookup, so it can never be reported
      // missing. This cast, like the one passed to the constructor, throws ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout playerActivity = (FrameLayout) rootView;

      id = R.id.player_fragment_container;
      FragmentContainerView playerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerFragmentContainer == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((FrameLayout) rootView, activityLoader, playerActivity,
          playerFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
