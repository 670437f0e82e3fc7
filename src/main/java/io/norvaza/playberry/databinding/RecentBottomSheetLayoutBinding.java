/*
 * Binds the recent_bottom_sheet_layout resource, a LinearLayoutCompat root with three Buttons, a
 * plain View and a TextView, to final fields. Both inflate overloads feed the inflated root into
 * bind. bind looks up the five ids in order and constructs the binding only once all are present.
 * The first missing one is reported in a NullPointerException.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.playberry.R;

/**
 * Instances come only from bind, so all five child fields and the root are non-null.
 */
public final class RecentBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final View line;

  @NonNull
  public final Button myListButton;

  @NonNull
  public final Button removeFromRecentButton;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns the views bind resolved, without further checks.
   */
  private RecentBottomSheetLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button downloadButton, @NonNull View line, @NonNull Button myListButton,
      @NonNull Button removeFromRecentButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.line = line;
    this.myListButton = myListButton;
    this.removeFromRecentButton = removeFromRecentButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, and with attachToParent
    // true a null parent throws at addView.
    View root = inflater.inflate(R.layout.recent_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run download_button, line, my_list_button, remove_from_recent_button, title_text; a
    // break keeps the id of the first one not found.
    missingId: {
      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.my_list_button;
      Button myListButton = ViewBindings.findChildViewById(rootView, id);
      if (myListButton == null) {
        break missingId;
      }

      id = R.id.remove_from_recent_button;
      Button removeFromRecentButton = ViewBindings.findChildViewById(rootView, id);
      if (removeFromRecentButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all five children are found; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new RecentBottomSheetLayoutBinding((LinearLayoutCompat) rootView, downloadButton, line,
          myListButton, removeFromRecentButton, titleText);
    }
    // Turns the missing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
