/*
 * Gives typed access to the views of the activity_main layout: its bottom bar, two fragment hosts
 * and progress bar. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id, casts it, and throws with that id's resource name if one is
 * absent. The resulting binding only holds final references, so a returned instance has every
 * field set.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.playberry.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ComposeView bottomBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FragmentContainerView homeFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView_, @NonNull ComposeView bottomBar,
      @NonNull FrameLayout fragmentContainer, @NonNull FragmentContainerView homeFragment,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.bottomBar = bottomBar;
    this.fragmentContainer = fragmentContainer;
    this.homeFragment = homeFragment;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a non-null parent still supplies the root's
    // layout params, and attaching happens below only on request. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A null lookup breaks out with id still holding that view's id, so the exception names the
    // first missing view and later lookups are skipped. For example, if fragment_container is
    // absent, the message ends with its resource name and home_fragment is never searched.
    missingId: {
      id = R.id.bottom_bar;
      ComposeView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment;
      FragmentContainerView homeFragment = ViewBindings.findChildViewById(rootView, id);
      if (homeFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar, fragmentContainer,
          homeFragment, progressBar, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
