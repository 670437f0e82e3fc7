/*
 * Exposes the ten views of toolbar_layout, among them image buttons, text views, a trial TextView
 * and a phonecoreui Spinner. Unlike the other bindings, it has no inflate overload that works
 * without a parent. The layout's views are inflated directly into the given parent, and the parent
 * itself is then bound as the root. bind looks up every child by id in a fixed order and throws
 * with the first missing id's resource name, so a returned binding has all ten fields set.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.norvaza.phonecoreui.widgets.Spinner;
import io.norvaza.playberry.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View, not a specific layout class. rootView is whatever view was passed to
   * bind, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView castButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView mainButton;

  @NonNull
  public final ImageView profileButton;

  @NonNull
  public final MaterialTextView sectionButton;

  @NonNull
  public final MaterialTextView startToolbarText;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final MaterialTextView toolbarEndText;

  @NonNull
  public final Spinner toolbarSpinner;

  @NonNull
  public final TextView toolbarTrialButton;

  private ToolbarLayoutBinding(@NonNull View rootView, @NonNull ImageView castButton,
      @NonNull ImageView logo, @NonNull ImageView mainButton, @NonNull ImageView profileButton,
      @NonNull MaterialTextView sectionButton, @NonNull MaterialTextView startToolbarText,
      @NonNull ImageView toolbarBackButton, @NonNull MaterialTextView toolbarEndText,
      @NonNull Spinner toolbarSpinner, @NonNull TextView toolbarTrialButton) {
    this.rootView = rootView;
    this.castButton = castButton;
    this.logo = logo;
    this.mainButton = mainButton;
    this.profileButton = profileButton;
    this.sectionButton = sectionButton;
    this.startToolbarText = startToolbarText;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarEndText = toolbarEndText;
    this.toolbarSpinner = toolbarSpinner;
    this.toolbarTrialButton = toolbarTrialButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has a single overload that needs a parent, because the inflated views are added into it and
   * cannot stand alone.
   */
  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the parameter
    // name, before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent because parent is non-null. Binding
    // parent next finds the toolbar children among its descendants.
    inflater.inflate(R.layout.toolbar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Ids are checked from cast_button through toolbar_trial_button. If several are missing, only
    // the earliest one in this order is reported; for example, if logo and toolbar_spinner are
    // both absent, the message names logo.
    missingId: {
      id = R.id.cast_button;
      ImageView castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_button;
      ImageView mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.profile_button;
      ImageView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.section_button;
      MaterialTextView sectionButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionButton == null) {
        break missingId;
      }

      id = R.id.start_toolbar_text;
      MaterialTextView startToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (startToolbarText == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button;
      ImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_end_text;
      MaterialTextView toolbarEndText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEndText == null) {
        break missingId;
      }

      id = R.id.toolbar_spinner;
      Spinner toolbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_trial_button;
      TextView toolbarTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTrialButton == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View, so any ViewGroup that contains
      // all ten ids can be bound.
      return new ToolbarLayoutBinding(rootView, castButton, logo, mainButton, profileButton,
          sectionButton, startToolbarText, toolbarBackButton, toolbarEndText, toolbarSpinner,
          toolbarTrialButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
