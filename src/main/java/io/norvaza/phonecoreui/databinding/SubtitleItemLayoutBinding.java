/*
 * Binds a subtitle_item_layout view tree, a FrameLayout root wrapping one required RadioButton.
 * inflate creates the tree and passes it to bind, which finds the button or throws, then builds
 * the binding.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.R;

public final class SubtitleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton subtitleButton;

  /**
   * Private, so bindings exist only once bind has found the radio button.
   */
  private SubtitleItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton subtitleButton) {
    this.rootView = rootView;
    this.subtitleButton = subtitleButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so addView handles it. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.subtitle_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.subtitle_button;
      // Null here means the layout lacks subtitle_button, which becomes the id named in the error.
      RadioButton subtitleButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout.
      return new SubtitleItemLayoutBinding((FrameLayout) rootView, subtitleButton);
    }
    // Reached only on a failed lookup, and getResourceName gives the full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
