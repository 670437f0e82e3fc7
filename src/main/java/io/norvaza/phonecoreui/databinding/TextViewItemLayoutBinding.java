/*
 * Binds a text_view_item_layout view tree that is a single MaterialTextView with no children to
 * look up. inflate creates the view and passes it to bind, which only casts it.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import io.norvaza.phonecoreui.R;

public final class TextViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private TextViewItemLayoutBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static TextViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewItemLayoutBinding bind(@NonNull View rootView) {
    // No child lookups here, so a null root is the only failure checked, reported with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the inflated root is not a MaterialTextView.
    return new TextViewItemLayoutBinding((MaterialTextView) rootView);
  }
}
