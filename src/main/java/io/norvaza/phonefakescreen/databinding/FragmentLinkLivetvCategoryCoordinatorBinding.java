/*
 * Binds the category coordinator layout, a LinearLayout root with a categories text view and a
 * logout button, to typed fields. inflate inflates without attaching, adds the root to parent only
 * on request and hands it to bind. bind resolves the views in order and throws on the first one
 * that is missing.
 */
package io.norvaza.phonefakescreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import io.norvaza.phonefakescreen.R;

public final class FragmentLinkLivetvCategoryCoordinatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView linkLivetvCategories;

  @NonNull
  public final ImageView logoutButton;

  private FragmentLinkLivetvCategoryCoordinatorBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView linkLivetvCategories, @NonNull ImageView logoutButton) {
    this.rootView = rootView;
    this.linkLivetvCategories = linkLivetvCategories;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkLivetvCategoryCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkLivetvCategoryCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets bind receive the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_link_livetv_category_coordinator, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkLivetvCategoryCoordinatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.link_livetv_categories;
      MaterialTextView linkLivetvCategories = ViewBindings.findChildViewById(rootView, id);
      if (linkLivetvCategories == null) {
        break missingId;
      }

      // Reusing id means the error names the logout button when that lookup fails after the text
      // view was found.
      id = R.id.logout_button;
      ImageView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given this layout's root view.
      return new FragmentLinkLivetvCategoryCoordinatorBinding((LinearLayout) rootView, linkLivetvCategories, logoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
