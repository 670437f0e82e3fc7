/*
 * Wraps the fragment_home layout, a FrameLayout root holding a blackout view, a FrameLayout
 * container and a ComposeView toolbar. inflate creates the tree and passes it to bind. bind finds
 * the three children in order and returns a binding, or throws with the first missing child's
 * resource name.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so content_blackout may be any view class.
   */
  @NonNull
  public final View contentBlackout;

  /**
   * A FrameLayout, so the layout must use that class or a subclass for home_fragment_container, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout homeFragmentContainer;

  @NonNull
  public final ComposeView toolbar;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull View contentBlackout,
      @NonNull FrameLayout homeFragmentContainer, @NonNull ComposeView toolbar) {
    this.rootView = rootView;
    this.contentBlackout = contentBlackout;
    this.homeFragmentContainer = homeFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the layout root is returned; any attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break leaves it holding the missing child's ID, for
    // example R.id.toolbar when only the toolbar is absent.
    missingId: {
      id = R.id.content_blackout;
      View contentBlackout = ViewBindings.findChildViewById(rootView, id);
      if (contentBlackout == null) {
        break missingId;
      }

      id = R.id.home_fragment_container;
      FrameLayout homeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, contentBlackout, homeFragmentContainer,
          toolbar);
    }
    // Turns the numeric id into its resource name, so the message shows the layout ID rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
