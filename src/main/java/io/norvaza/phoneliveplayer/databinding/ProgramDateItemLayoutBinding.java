/*
 * Gives typed access to the single TextView in the program_date_item_layout layout. inflate
 * inflates the layout, and bind checks that the time_text_view view exists under a LinearLayout
 * root.
 */
package io.norvaza.phoneliveplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phoneliveplayer.R;

public final class ProgramDateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeTextView;

  private ProgramDateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramDateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramDateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_date_item_layout, parent, false);
    // Added by hand after detached inflation, so bind gets the layout root. A non-null parent is
    // needed when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramDateItemLayoutBinding bind(@NonNull android.view.View rootView) {
    // With only one view to find, bind checks it directly instead of using a labeled block.
    int id = R.id.time_text_view;
    TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
    if (timeTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ProgramDateItemLayoutBinding((LinearLayout) rootView, timeTextView);
  }
}
