/*
 * Wraps the inflated select_season_item_layout and its one text child in a typed holder. Both
 * inflate overloads inflate the layout detached and pass the root to bind. bind finds
 * checkbox_text by id and either builds the holder or throws a NullPointerException that names the
 * missing id.
 */
package io.norvaza.phonetvshowplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.norvaza.phonetvshowplayer.R;

public final class SelectSeasonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView checkboxText;

  private SelectSeasonItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView checkboxText) {
    this.rootView = rootView;
    this.checkboxText = checkboxText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSeasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSeasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the returned view is the
    // layout root rather than the parent. The root is then added by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_season_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSeasonItemLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it; success returns from
    // inside.
    missingId: {
      id = R.id.checkbox_text;
      MaterialTextView checkboxText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayoutCompat fails
      // here with ClassCastException.
      return new SelectSeasonItemLayoutBinding((LinearLayoutCompat) rootView, checkboxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
