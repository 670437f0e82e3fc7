/*
 * Binds layout_offline, whose single bound view is its ConstraintLayout root. The three screen
 * bindings in this package that include it call bind on the included view, so that view must be a
 * ConstraintLayout.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.norvaza.playberry.R;

public final class LayoutOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An alias of rootView; both fields refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout offlineContainerLayout;

  private LayoutOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout offlineContainerLayout) {
    this.rootView = rootView;
    this.offlineContainerLayout = offlineContainerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false yields the layout's root; attaching follows only when asked, with a non-null parent.
    View root = inflater.inflate(R.layout.layout_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineBinding bind(@NonNull View rootView) {
    // A null root from a Java caller fails here with the parameter name, not later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast directly, so a root of another type throws ClassCastException.
    ConstraintLayout offlineContainerLayout = (ConstraintLayout) rootView;
    return new LayoutOfflineBinding((ConstraintLayout) rootView, offlineContainerLayout);
  }
}
