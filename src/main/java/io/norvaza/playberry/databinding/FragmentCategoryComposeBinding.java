/*
 * Wraps the fragment_category_compose layout, which holds a ComposeView, a FrameLayout container
 * for an empty state and an included offline block. inflate creates the tree and forwards it to
 * bind. bind checks the three children in order and builds the binding, or throws a
 * NullPointerException carrying the resource name of the first absent child.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.playberry.R;

public final class FragmentCategoryComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ComposeView, so the view behind compose_view_container must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ComposeView composeViewContainer;

  @NonNull
  public final FrameLayout emptyFragmentContainer;

  /**
   * A nested binding over the included offline view; that view's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  private FragmentCategoryComposeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeViewContainer, @NonNull FrameLayout emptyFragmentContainer,
      @NonNull LayoutOfflineBinding offlineLayout) {
    this.rootView = rootView;
    this.composeViewContainer = composeViewContainer;
    this.emptyFragmentContainer = emptyFragmentContainer;
    this.offlineLayout = offlineLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_compose, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryComposeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being looked up, so a break leaves it naming the missing child. For
    // example, if only offline_layout is absent, the first two lookups succeed and id ends as
    // R.id.offline_layout.
    missingId: {
      id = R.id.compose_view_container;
      ComposeView composeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeViewContainer == null) {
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

      return new FragmentCategoryComposeBinding((FrameLayout) rootView, composeViewContainer,
          emptyFragmentContainer, binding_offlineLayout);
    }
    // Builds the exception message from the resource name, so the text ends in id/ followed by the
    // layout ID, such as id/empty_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
