package io.norvaza.phonelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import io.norvaza.phonelogin.R;

/**
 * A view binding for the layout fragment_login_screen.
 */
public final class FragmentLoginScreenBinding implements ViewBinding {
  /**
   * The root is the only bound view. No child views are looked up for this layout.
   */
  private final FrameLayout rootView;

  private FragmentLoginScreenBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static FragmentLoginScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw {@link
   * NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static FragmentLoginScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching happens
    // through addView below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_login_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an already-inflated view hierarchy to this view binding. Throws {@link
   * NullPointerException} if {@code rootView} is {@code null}.
   */
  public static FragmentLoginScreenBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentLoginScreenBinding((FrameLayout) rootView);
  }
}
