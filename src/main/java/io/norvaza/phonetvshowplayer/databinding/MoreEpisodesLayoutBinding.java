/*
 * Gives typed access to the more-episodes layout: a RecyclerView and a season spinner on a
 * ConstraintLayout root. The grid layout's binding calls bind with the included view's root, and
 * standalone callers can use inflate instead. Either way bind requires both children to be present
 * before it returns a binding.
 */
package io.norvaza.phonetvshowplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonetvshowplayer.R;
import io.norvaza.phonetvshowplayer.ui.widgets.MoreEpisodesSpinner;

public final class MoreEpisodesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The spinner is the app's own MoreEpisodesSpinner class, so the layout must declare that class
   * under seasons_spinner.
   */
  @NonNull
  public final MoreEpisodesSpinner seasonsSpinner;

  private MoreEpisodesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MoreEpisodesSpinner seasonsSpinner) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.seasonsSpinner = seasonsSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreEpisodesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreEpisodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root, so bind gets the ConstraintLayout. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.more_episodes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreEpisodesLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // recycler_view is checked before seasons_spinner. If both are missing, the message names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seasons_spinner;
      MoreEpisodesSpinner seasonsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (seasonsSpinner == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout. For the included use, that
      // is the view found under more_episodes.
      return new MoreEpisodesLayoutBinding((ConstraintLayout) rootView, recyclerView, seasonsSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
