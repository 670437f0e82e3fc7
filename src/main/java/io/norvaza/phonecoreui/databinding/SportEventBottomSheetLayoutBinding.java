/*
 * Binds the sport_event_bottom_sheet_layout view tree, whose root is a LinearLayoutCompat, to
 * typed fields for two buttons, a plain View named line and a title text. bind checks the four
 * children in a fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException. inflate only creates the tree and passes it to bind.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.R;

public final class SportEventBottomSheetLayoutBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final Button downloadButton;

  public final View line;

  public final Button myListButton;

  public final TextView titleText;

  private SportEventBottomSheetLayoutBinding(LinearLayoutCompat rootView,
      Button downloadButton, View line, Button myListButton,
      TextView titleText) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.line = line;
    this.myListButton = myListButton;
    this.titleText = titleText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static SportEventBottomSheetLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SportEventBottomSheetLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only. Attaching happens separately, so bind always
    // receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.sport_event_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SportEventBottomSheetLayoutBinding bind(View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so any view type with this id passes the check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.my_list_button;
      Button myListButton = ViewBindings.findChildViewById(rootView, id);
      if (myListButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type would be.
      return new SportEventBottomSheetLayoutBinding((LinearLayoutCompat) rootView, downloadButton,
          line, myListButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
