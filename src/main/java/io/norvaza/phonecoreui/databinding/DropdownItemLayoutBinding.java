/*
 * Binds a dropdown_item_layout view tree whose MaterialCardView root contains a single required
 * TextView. inflate creates the tree and delegates to bind, which checks that one child and
 * returns the binding. The root card is reachable both through getRoot and through the public root
 * field.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.norvaza.phonecoreui.R;

public final class DropdownItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dropdownText;

  @NonNull
  public final MaterialCardView root;

  /**
   * bind passes the same object as rootView and root, so getRoot and the root field always return
   * the same card.
   */
  private DropdownItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dropdownText, @NonNull MaterialCardView root) {
    this.rootView = rootView;
    this.dropdownText = dropdownText;
    this.root = root;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below and not by the inflater. A null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dropdown_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This is the only lookup, so any failure here reports dropdown_text.
      id = R.id.dropdown_text;
      TextView dropdownText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MaterialCardView. The cast
      // happens only after the child check succeeds.
      MaterialCardView root = (MaterialCardView) rootView;

      return new DropdownItemLayoutBinding((MaterialCardView) rootView, dropdownText, root);
    }
    // Reached only when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
