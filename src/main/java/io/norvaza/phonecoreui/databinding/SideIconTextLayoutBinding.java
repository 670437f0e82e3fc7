/*
 * Binds a side_icon_text_layout view tree, a LinearLayout root with a text view and two image
 * views, one per side. inflate creates the tree and passes it to bind, which finds the three
 * children in turn, throws at the first absent one, and otherwise returns a binding with final
 * references to them.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.R;

public final class SideIconTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView leftButtonIcon;

  @NonNull
  public final ImageView rightButtonIcon;

  /**
   * Private, so each instance is built by bind after all three lookups succeeded.
   */
  private SideIconTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonText, @NonNull ImageView leftButtonIcon,
      @NonNull ImageView rightButtonIcon) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.leftButtonIcon = leftButtonIcon;
    this.rightButtonIcon = rightButtonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideIconTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideIconTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView below does, and fails with NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.side_icon_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideIconTextLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is text, left icon, right icon. If both icons are missing, left_button_icon is
    // reported.
    missingId: {
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.left_button_icon;
      ImageView leftButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonIcon == null) {
        break missingId;
      }

      id = R.id.right_button_icon;
      ImageView rightButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SideIconTextLayoutBinding((LinearLayout) rootView, buttonText, leftButtonIcon,
          rightButtonIcon);
    }
    // getResourceName converts the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
