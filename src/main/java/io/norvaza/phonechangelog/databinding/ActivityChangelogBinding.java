/*
 * Holds typed references to the activity_changelog layout: a FrameLayout root, a
 * FragmentContainerView and a skip text view. bind casts the root first, then looks up the two
 * children, returning the binding or throwing for the first id it could not find. inflate always
 * ends in bind.
 */
package io.norvaza.phonechangelog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonechangelog.R;

public final class ActivityChangelogBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * This is the same object as the root view, exposed under its layout id rather than found by a
   * lookup.
   */
  public final FrameLayout changelogActivity;

  public final FragmentContainerView fragmentContainer;

  public final AppCompatTextView skipButton;

  private ActivityChangelogBinding(FrameLayout rootView,
      FrameLayout changelogActivity, FragmentContainerView fragmentContainer,
      AppCompatTextView skipButton) {
    this.rootView = rootView;
    this.changelogActivity = changelogActivity;
    this.fragmentContainer = fragmentContainer;
    this.skipButton = skipButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityChangelogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangelogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added, so bind gets the layout root. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_changelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangelogBinding bind(View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before any missing child is reported.
    FrameLayout changelogActivity = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new ActivityChangelogBinding((FrameLayout) rootView, changelogActivity, fragmentContainer,
          skipButton);
    }
    // id still holds the failing lookup. For example, if fragment_container is missing,
    // skip_button is never checked and the message names fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
