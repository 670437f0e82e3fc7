/*
 * Binds fragment_all_favorite, a FrameLayout that combines a scroll container with several
 * included layouts: an empty state, an offline state and four titled lists. bind finds each
 * include by id and hands its view to that layout's own bind. As a result, most fields hold nested
 * bindings rather than raw views. Lookups and nested binds run in a fixed order, and the first
 * failure ends binding with an exception.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.playberry.R;

public final class FragmentAllFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the empty-state include; its child views are reached through this
   * object's fields.
   */
  @NonNull
  public final FragmentEmptyFavoriteBinding emptyLayout;

  @NonNull
  public final NestedScrollView fragmentsLayout;

  /**
   * Four fields share the RecyclerViewWithTitleBinding type. Each wraps a distinct include found
   * under its own id, so they are separate instances.
   */
  @NonNull
  public final RecyclerViewWithTitleBinding liveTvList;

  @NonNull
  public final RecyclerViewWithTitleBinding movieList;

  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  @NonNull
  public final RecyclerViewWithTitleBinding sportEventList;

  @NonNull
  public final RecyclerViewWithTitleBinding tvShowList;

  private FragmentAllFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentEmptyFavoriteBinding emptyLayout,
      @NonNull NestedScrollView fragmentsLayout,
      @NonNull RecyclerViewWithTitleBinding liveTvList,
      @NonNull RecyclerViewWithTitleBinding movieList,
      @NonNull LayoutOfflineBinding offlineLayout,
      @NonNull RecyclerViewWithTitleBinding sportEventList,
      @NonNull RecyclerViewWithTitleBinding tvShowList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.fragmentsLayout = fragmentsLayout;
    this.liveTvList = liveTvList;
    this.movieList = movieList;
    this.offlineLayout = offlineLayout;
    this.sportEventList = sportEventList;
    this.tvShowList = tvShowList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; addView attaches on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFavoriteBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A null lookup breaks out with id naming that include. For example, if movie_list is missing,
    // empty_layout, fragments_layout and live_tv_list are already found and bound, and the message
    // names movie_list.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The include is bound right after it is found. Any exception from the nested bind
      // propagates from here, before the remaining lookups run.
      FragmentEmptyFavoriteBinding binding_emptyLayout = FragmentEmptyFavoriteBinding.bind(emptyLayout);

      id = R.id.fragments_layout;
      // fragments_layout is kept as a NestedScrollView directly, with no nested binding.
      NestedScrollView fragmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsLayout == null) {
        break missingId;
      }

      id = R.id.live_tv_list;
      View liveTvList = ViewBindings.findChildViewById(rootView, id);
      if (liveTvList == null) {
        break missingId;
      }
      RecyclerViewWithTitleBinding binding_liveTvList = RecyclerViewWithTitleBinding.bind(liveTvList);

      id = R.id.movie_list;
      View movieList = ViewBindings.findChildViewById(rootView, id);
      if (movieList == null) {
        break missingId;
      }
      RecyclerViewWithTitleBinding binding_movieList = RecyclerViewWithTitleBinding.bind(movieList);

      id = R.id.offline_layout;
      View offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }
      // The offline include uses its own binding type, LayoutOfflineBinding, unlike the four list
      // includes.
      LayoutOfflineBinding binding_offlineLayout = LayoutOfflineBinding.bind(offlineLayout);

      id = R.id.sport_event_list;
      View sportEventList = ViewBindings.findChildViewById(rootView, id);
      if (sportEventList == null) {
        break missingId;
      }
      RecyclerViewWithTitleBinding binding_sportEventList = RecyclerViewWithTitleBinding.bind(sportEventList);

      id = R.id.tv_show_list;
      View tvShowList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowList == null) {
        break missingId;
      }
      RecyclerViewWithTitleBinding binding_tvShowList = RecyclerViewWithTitleBinding.bind(tvShowList);

      // The fields receive the nested bindings, not the raw include views found above; only
      // fragmentsLayout and the root are plain views.
      return new FragmentAllFavoriteBinding((FrameLayout) rootView, binding_emptyLayout,
          fragmentsLayout, binding_liveTvList, binding_movieList, binding_offlineLayout,
          binding_sportEventList, binding_tvShowList);
    }
    // getResourceName turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
