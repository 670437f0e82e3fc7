/*
 * Binds layout_empty_recent, whose only bound view is its LinearLayout root, so bind needs no
 * child lookup and cannot miss an id.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import io.norvaza.playberry.R;

public final class LayoutEmptyRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout emptyLayoutContainer;

  private LayoutEmptyRecentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayoutContainer) {
    this.rootView = rootView;
    this.emptyLayoutContainer = emptyLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root; attaching with a null parent would throw.
    View root = inflater.inflate(R.layout.layout_empty_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyRecentBinding bind(@NonNull View rootView) {
    // Checks at run time for Java callers that pass null despite @NonNull; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout emptyLayoutContainer = (LinearLayout) rootView;
    return new LayoutEmptyRecentBinding((LinearLayout) rootView, emptyLayoutContainer);
  }
}
