/*
 * Wraps the fragment_category_coordinator layout, which holds two FrameLayout containers and an
 * included offline block. The inflate overloads create the view tree and pass it to bind. bind
 * finds coordinator_fragment_container, empty_fragment_container and offline_layout in that order,
 * and returns a binding only if all three exist; otherwise it throws naming the first missing one.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.playberry.R;

public final class FragmentCategoryCoordinatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so this ID must name a FrameLayout or a subclass in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout coordinatorFragmentContainer;

  @NonNull
  public final FrameLayout emptyFragmentContainer;

  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  /**
   * Private; bind is the only path that creates instances, and it does so only after every
   * argument has been found.
   */
  private FragmentCategoryCoordinatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coordinatorFragmentContainer,
      @NonNull FrameLayout emptyFragmentContainer, @NonNull LayoutOfflineBinding offlineLayout) {
    this.rootView = rootView;
    this.coordinatorFragmentContainer = coordinatorFragmentContainer;
    this.emptyFragmentContainer = emptyFragmentContainer;
    this.offlineLayout = offlineLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root itself; the
    // optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_category_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryCoordinatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any missing child breaks out with id still set to that child's ID, which
    // skips construction.
    missingId: {
      id = R.id.coordinator_fragment_container;
      FrameLayout coordinatorFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorFragmentContainer == null) {
        break missingId;
      }

      id = R.id.empty_fragment_container;
      FrameLayout emptyFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      View offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }
      LayoutOfflineBinding binding_offlineLayout = LayoutOfflineBinding.bind(offlineLayout);

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentCategoryCoordinatorBinding((FrameLayout) rootView,
          coordinatorFragmentContainer, emptyFragmentContainer, binding_offlineLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
