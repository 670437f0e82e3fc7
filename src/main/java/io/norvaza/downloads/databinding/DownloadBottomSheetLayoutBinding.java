/*
 * Binds the download bottom sheet layout to typed fields. inflate loads the layout and passes its
 * root to bind, which finds the delete, pauseResume and restart buttons, the title text and the
 * line view by ID. The constructor is private, so instances come only from bind, and every field
 * is non-null once one exists.
 */
package io.norvaza.downloads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.downloads.R;

public final class DownloadBottomSheetLayoutBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final Button delete;

  public final View line;

  public final Button pauseResume;

  public final Button restart;

  public final TextView titleText;

  private DownloadBottomSheetLayoutBinding(LinearLayoutCompat rootView,
      Button delete, View line, Button pauseResume,
      Button restart, TextView titleText) {
    this.rootView = rootView;
    this.delete = delete;
    this.line = line;
    this.pauseResume = pauseResume;
    this.restart = restart;
    this.titleText = titleText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DownloadBottomSheetLayoutBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static DownloadBottomSheetLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand. The returned view is then the layout
    // root, not the parent, which bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.download_bottom_sheet_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadBottomSheetLayoutBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its resource ID.
    int id;
    // Any break skips the return and lands on the error path with id still holding the failing
    // lookup. For example, if restart is absent, id equals R.id.restart and the message names that
    // resource.
    missingId: {
      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pause_resume;
      Button pauseResume = ViewBindings.findChildViewById(rootView, id);
      if (pauseResume == null) {
        break missingId;
      }

      id = R.id.restart;
      Button restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new DownloadBottomSheetLayoutBinding((LinearLayoutCompat) rootView, delete, line,
          pauseResume, restart, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
