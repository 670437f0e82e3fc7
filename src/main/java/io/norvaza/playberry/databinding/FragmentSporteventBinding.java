/*
 * Binds fragment_sportevent: a FrameLayout root holding an empty-state container, an offline
 * include, an online container and a list. bind looks up the four by id in that order, wraps the
 * offline include in LayoutOfflineBinding and returns the binding only when every lookup succeeds.
 * Otherwise the first id not found is named in a NullPointerException, and views found before it
 * are not kept.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.norvaza.playberry.R;

public final class FragmentSporteventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyFragmentContainer;

  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  @NonNull
  public final FrameLayout onlineLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSporteventBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyFragmentContainer, @NonNull LayoutOfflineBinding offlineLayout, @NonNull FrameLayout onlineLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyFragmentContainer = emptyFragmentContainer;
    this.offlineLayout = offlineLayout;
    this.onlineLayout = onlineLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSporteventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSporteventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout's root, which bind needs. The parent
    // is added to only when asked, and must then be non-null.
    View root = inflater.inflate(R.layout.fragment_sportevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSporteventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before it searches, so breaking out leaves id set to the view that was
    // not found.
    missingId: {
      id = R.id.empty_fragment_container;
      // The generic lookup takes its type from the assignment, so a view with this id that is not
      // a FrameLayout fails with ClassCastException.
      FrameLayout emptyFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      View offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }
      // The offline include is bound as its own LayoutOfflineBinding, whose root must be a
      // ConstraintLayout.
      LayoutOfflineBinding binding_offlineLayout = LayoutOfflineBinding.bind(offlineLayout);

      id = R.id.online_layout;
      FrameLayout onlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a FrameLayout.
      return new FragmentSporteventBinding((FrameLayout) rootView, emptyFragmentContainer, binding_offlineLayout, onlineLayout, recyclerView);
    }
    // Reached only through a break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
