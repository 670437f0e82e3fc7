/*
 * Binds the image_text_item_layout, whose root is itself the only bound view. bind does no id
 * lookup: it casts the root to MaterialButton and stores that one object as both the root and the
 * text field.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.norvaza.playberry.R;

public final class ImageTextItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton text;

  private ImageTextItemLayoutBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemLayoutBinding bind(@NonNull View rootView) {
    // Because there is no id lookup to fail, this explicit check is the only null guard. Its
    // message names the parameter instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws a ClassCastException here. text and getRoot() then return
    // the same button.
    MaterialButton text = (MaterialButton) rootView;

    return new ImageTextItemLayoutBinding((MaterialButton) rootView, text);
  }
}
