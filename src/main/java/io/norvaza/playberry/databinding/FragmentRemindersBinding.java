/*
 * Binds the fragment_reminders layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds the empty-state include, the list and the toolbar by id and wraps the
 * include in its own FragmentEmptyFavoriteBinding. The root must be a LinearLayout and all three
 * views must exist, or bind throws, so renaming or dropping one of these ids fails when the screen
 * is bound.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.norvaza.playberry.R;

public final class FragmentRemindersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed access to the included empty-state layout, built by FragmentEmptyFavoriteBinding.bind
   * from the include's root view.
   */
  @NonNull
  public final FragmentEmptyFavoriteBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView toolbar;

  private FragmentRemindersBinding(@NonNull LinearLayout rootView, @NonNull FragmentEmptyFavoriteBinding emptyLayout, @NonNull RecyclerView recyclerView, @NonNull ComposeView toolbar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, not the parent. A null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming the first missing
    // view in the order empty_layout, recycler_view, toolbar.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      FragmentEmptyFavoriteBinding binding_emptyLayout = FragmentEmptyFavoriteBinding.bind(emptyLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new FragmentRemindersBinding((LinearLayout) rootView, binding_emptyLayout, recyclerView, toolbar);
    }
    // Only a break reaches this point; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
