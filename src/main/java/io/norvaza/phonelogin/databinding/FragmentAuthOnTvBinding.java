/*
 * Binds the fragment_auth_on_tv layout by keeping its root FrameLayout; inflate builds the view
 * and delegates to bind, which also accepts a view that is already inflated.
 */
package io.norvaza.phonelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.norvaza.phonelogin.R;

public final class FragmentAuthOnTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAuthOnTvBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthOnTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthOnTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_on_tv, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthOnTvBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new FragmentAuthOnTvBinding((FrameLayout) rootView);
  }
}
