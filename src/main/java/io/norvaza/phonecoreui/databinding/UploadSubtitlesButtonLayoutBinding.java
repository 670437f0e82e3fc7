/*
 * Wraps the upload_subtitles_button_layout root, a LinearLayout, as a binding with no child
 * fields. inflate creates the tree, optionally attaches it, and passes it to bind.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import io.norvaza.phonecoreui.R;

public final class UploadSubtitlesButtonLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private UploadSubtitlesButtonLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UploadSubtitlesButtonLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UploadSubtitlesButtonLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_subtitles_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UploadSubtitlesButtonLayoutBinding bind(View rootView) {
    // With no children to look up, this null check is the only validation. A non-null root that is
    // not a LinearLayout fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UploadSubtitlesButtonLayoutBinding((LinearLayout) rootView);
  }
}
