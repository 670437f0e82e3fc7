/*
 * Holds typed references to the seconds_view layout: a LinearLayout root, a triangle container,
 * three image views and a text view. inflate always routes through bind, which resolves each child
 * by id and either returns the binding or throws for the first one it could not find.
 */
package io.norvaza.media3doubletap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.media3doubletap.R;

public final class SecondsViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final AppCompatImageView icon3;

  public final LinearLayout triangleContainer;

  public final AppCompatTextView tvSeconds;

  private SecondsViewBinding(LinearLayout rootView, AppCompatImageView icon1,
      AppCompatImageView icon2, AppCompatImageView icon3,
      LinearLayout triangleContainer, AppCompatTextView tvSeconds) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.triangleContainer = triangleContainer;
    this.tvSeconds = tvSeconds;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SecondsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SecondsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind receives the layout root and
    // not the parent. Passing attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.seconds_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SecondsViewBinding bind(View rootView) {
    int id;
    // Lookups run in the order icon_1, icon_2, icon_3, triangle_container, tv_seconds. A break
    // leaves id set to the lookup that failed, which is what the message after the block reports.
    missingId: {
      id = R.id.icon_1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.triangle_container;
      LinearLayout triangleContainer = ViewBindings.findChildViewById(rootView, id);
      if (triangleContainer == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      AppCompatTextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a different
      // root type surfaces here as ClassCastException.
      return new SecondsViewBinding((LinearLayout) rootView, icon1, icon2, icon3, triangleContainer,
          tvSeconds);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/tv_seconds for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
