/*
 * Binds the download fragment layout to typed fields: a ComposeView and a FrameLayout container
 * inside a FrameLayout root. inflate loads the layout and passes the root to bind, which looks
 * both children up by ID and fails if either is absent. Because the constructor is private, every
 * instance comes from bind with both fields non-null.
 */
package io.norvaza.downloads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.downloads.R;

public final class FragmentDownloadBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView composeView;

  public final FrameLayout fragmentContainer;

  private FragmentDownloadBinding(FrameLayout rootView, ComposeView composeView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDownloadBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens below so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDownloadBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its resource ID.
    int id;
    // Breaking out leaves id set to the child that was not found. For example, a missing
    // fragment_container leaves id equal to R.id.fragment_container for the error message.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentDownloadBinding((FrameLayout) rootView, composeView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
