/*
 * Gives typed access to the inflated activity_profile layout, whose root view is a ComposeView.
 * inflate creates the view tree and bind wraps an existing one, and both expose that single view
 * as root and as fragmentContainer.
 */
package io.norvaza.phoneprofiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import io.norvaza.phoneprofiles.R;

public final class ActivityProfileBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView fragmentContainer;

  private ActivityProfileBinding(ComposeView rootView,
      ComposeView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the root somewhere itself.
   */
  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProfileBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is itself the fragment container.
    ComposeView fragmentContainer = (ComposeView) rootView;

    // rootView and fragmentContainer are the same object; a root that is not a ComposeView fails
    // here with ClassCastException.
    return new ActivityProfileBinding((ComposeView) rootView, fragmentContainer);
  }
}
