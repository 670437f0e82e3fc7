/*
 * Binds the radio_text_item_layout resource to typed fields: a LinearLayout root with two
 * MaterialRadioButton views and a RadioGroup. Both inflate overloads end in bind, and bind also
 * accepts an existing view tree. A binding is returned only after every child is found, so its
 * fields are never null.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import io.norvaza.playberry.R;

public final class RadioTextItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton radioButton1;

  @NonNull
  public final MaterialRadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private, so instances come only from bind after every child view lookup has succeeded.
   */
  private RadioTextItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton radioButton1, @NonNull MaterialRadioButton radioButton2,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that suit it. Attaching is done by hand
    // below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.radio_text_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioTextItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Labeled block: a missing view breaks out with id still holding its id and skips the return.
    // Ids are checked in field order, so if both buttons are missing the message names
    // radioButton1.
    missingId: {
      id = R.id.radioButton1;
      MaterialRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      MaterialRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RadioTextItemLayoutBinding((LinearLayout) rootView, radioButton1, radioButton2,
          radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
