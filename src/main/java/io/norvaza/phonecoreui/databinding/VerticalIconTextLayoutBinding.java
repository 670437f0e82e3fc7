/*
 * Binds the vertical_icon_text_layout tree, a LinearLayout root holding an icon and a text, to two
 * typed fields. inflate produces the tree and passes it to bind, which finds the icon first and
 * then the text, failing on the first one that is absent.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.R;

public final class VerticalIconTextLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView buttonIcon;

  public final TextView buttonText;

  private VerticalIconTextLayoutBinding(LinearLayout rootView,
      ImageView buttonIcon, TextView buttonText) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VerticalIconTextLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerticalIconTextLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. With false the call returns the layout root itself,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.vertical_icon_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerticalIconTextLayoutBinding bind(View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new VerticalIconTextLayoutBinding((LinearLayout) rootView, buttonIcon, buttonText);
    }
    // id holds whichever lookup broke out. It is button_icon if the icon is absent, even when the
    // text is absent as well, since the text is never searched then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
