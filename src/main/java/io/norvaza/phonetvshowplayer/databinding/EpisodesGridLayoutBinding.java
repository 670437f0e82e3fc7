/*
 * Binds the episodes grid layout by finding two included sub-layouts by id and wrapping each in
 * its own binding. Field access goes one level down, through the moreEpisodes and
 * moreEpisodesTopLayout bindings. If any lookup fails, bind throws, naming the failed id, whether
 * that id is checked here or inside a nested bind.
 */
package io.norvaza.phonetvshowplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonetvshowplayer.R;

public final class EpisodesGridLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a binding object rather than a view; its getRoot gives the included view.
   */
  @NonNull
  public final MoreEpisodesLayoutBinding moreEpisodes;

  @NonNull
  public final MoreEpisodesTopBinding moreEpisodesTopLayout;

  private EpisodesGridLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoreEpisodesLayoutBinding moreEpisodes,
      @NonNull MoreEpisodesTopBinding moreEpisodesTopLayout) {
    this.rootView = rootView;
    this.moreEpisodes = moreEpisodes;
    this.moreEpisodesTopLayout = moreEpisodesTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the grid's own root. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.episodes_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesGridLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.more_episodes;
      View moreEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (moreEpisodes == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked. So a view missing inside more_episodes
      // is reported ahead of a missing more_episodes_top_layout.
      MoreEpisodesLayoutBinding binding_moreEpisodes = MoreEpisodesLayoutBinding.bind(moreEpisodes);

      id = R.id.more_episodes_top_layout;
      View moreEpisodesTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreEpisodesTopLayout == null) {
        break missingId;
      }
      MoreEpisodesTopBinding binding_moreEpisodesTopLayout = MoreEpisodesTopBinding.bind(moreEpisodesTopLayout);

      // The cast requires a ConstraintLayout root for this layout.
      return new EpisodesGridLayoutBinding((ConstraintLayout) rootView, binding_moreEpisodes,
          binding_moreEpisodesTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
