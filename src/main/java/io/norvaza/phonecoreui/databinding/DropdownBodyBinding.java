/*
 * Binds a dropdown_body view tree whose FrameLayout root holds a MaterialCardView and a
 * RecyclerView. inflate creates the tree and passes it to bind, which checks the two required
 * children and builds the binding. bind can also be called on a view inflated elsewhere. The root
 * is exposed twice, through getRoot and as the backgroundView field.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.norvaza.phonecoreui.R;

public final class DropdownBodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final MaterialCardView dropdownContainer;

  @NonNull
  public final RecyclerView dropdownData;

  /**
   * Private, so every instance is created by bind after its null checks have passed.
   */
  private DropdownBodyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull MaterialCardView dropdownContainer,
      @NonNull RecyclerView dropdownData) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dropdownContainer = dropdownContainer;
    this.dropdownData = dropdownData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only shapes the layout params, and
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dropdown_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // backgroundView is the root itself, not a looked-up child, so it can never be the missing
      // view. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout backgroundView = (FrameLayout) rootView;

      // The container is checked before the list, so if both are absent the message names
      // dropdown_container.
      id = R.id.dropdown_container;
      MaterialCardView dropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropdownContainer == null) {
        break missingId;
      }

      id = R.id.dropdown_data;
      RecyclerView dropdownData = ViewBindings.findChildViewById(rootView, id);
      if (dropdownData == null) {
        break missingId;
      }

      return new DropdownBodyBinding((FrameLayout) rootView, backgroundView, dropdownContainer,
          dropdownData);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
