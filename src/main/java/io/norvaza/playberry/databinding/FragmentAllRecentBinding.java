/*
 * Wraps the fragment_all_recent layout so callers reach its parts through typed fields instead of
 * ID lookups. A caller either uses an inflate overload, which builds the view tree and hands it to
 * bind, or calls bind directly on a tree that is already inflated. bind finds every required child
 * in a fixed order and wraps each included sub-layout in its own binding object. It then returns a
 * fully populated instance, or throws naming the first ID it could not find.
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

public final class FragmentAllRecentBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot, which the ViewBinding interface requires; it
   * is typed as FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike fragmentsLayout, this field and the list and offline fields hold nested binding objects
   * rather than views, so their inner children are reached through those objects' own fields.
   */
  @NonNull
  public final LayoutEmptyRecentBinding emptyLayout;

  @NonNull
  public final NestedScrollView fragmentsLayout;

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

  /**
   * Private so that instances come only from bind, which has already found every argument before
   * constructing.
   */
  private FragmentAllRecentBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutEmptyRecentBinding emptyLayout,
      @NonNull NestedScrollView fragmentsLayout, @NonNull RecyclerViewWithTitleBinding liveTvList,
      @NonNull RecyclerViewWithTitleBinding movieList, @NonNull LayoutOfflineBinding offlineLayout,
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
  public static FragmentAllRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container; use the
    // three-argument overload when the view will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // always left to the addView below, so the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_all_recent, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but passing attachToParent as true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllRecentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the next ID in id before looking it up, so a break out of this labeled
    // block leaves id holding exactly the ID that was not found. The lookups run in this order, so
    // if both live_tv_list and tv_show_list are absent, the reported ID is live_tv_list.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutEmptyRecentBinding binding_emptyLayout = LayoutEmptyRecentBinding.bind(emptyLayout);

      id = R.id.fragments_layout;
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

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentAllRecentBinding((FrameLayout) rootView, binding_emptyLayout,
          fragmentsLayout, binding_liveTvList, binding_movieList, binding_offlineLayout,
          binding_sportEventList, binding_tvShowList);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name of
    // the form package:id/entry, for example one ending in id/movie_list when movie_list was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
