/*
 * Binds the fragment_search_category layout. inflate creates the views, and bind resolves the
 * toolbar, the offline include and the list by id, wrapping the include in a LayoutOfflineBinding.
 * A missing id or a root that is not a LinearLayout makes bind throw, so the layout and these
 * fields have to change together.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.norvaza.playberry.R;

public final class FragmentSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  /**
   * Wraps the included offline layout; the include's own view becomes that binding's
   * ConstraintLayout root.
   */
  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSearchCategoryBinding(@NonNull LinearLayout rootView, @NonNull ComposeView toolbar, @NonNull LayoutOfflineBinding offlineLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.offlineLayout = offlineLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching happens only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched for, so after a break it names the first absent view
    // in the order toolbar, offline_layout, recycler_view.
    missingId: {
      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      View offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }
      // LayoutOfflineBinding.bind casts this view to ConstraintLayout, so an include with another
      // root type throws ClassCastException here.
      LayoutOfflineBinding binding_offlineLayout = LayoutOfflineBinding.bind(offlineLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSearchCategoryBinding((LinearLayout) rootView, toolbar, binding_offlineLayout, recyclerView);
    }
    // The missing view is reported by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
