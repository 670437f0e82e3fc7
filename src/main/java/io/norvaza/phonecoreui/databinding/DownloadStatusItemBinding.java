/*
 * Binds the download_status_item layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, then hands it to bind, which looks up the image
 * and progress children by id. The root FrameLayout itself serves as downloadButtonContainer, so
 * only two children are searched.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.R;

public final class DownloadStatusItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout downloadButtonContainer;

  public final ImageView downloadImage;

  public final ProgressBar downloadProgress;

  private DownloadStatusItemBinding(FrameLayout rootView,
      FrameLayout downloadButtonContainer, ImageView downloadImage,
      ProgressBar downloadProgress) {
    this.rootView = rootView;
    this.downloadButtonContainer = downloadButtonContainer;
    this.downloadImage = downloadImage;
    this.downloadProgress = downloadProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DownloadStatusItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DownloadStatusItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and the view is added by hand below; passing
    // true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.download_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadStatusItemBinding bind(View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException, not with the missing-view error.
      FrameLayout view = (FrameLayout) rootView;

      id = R.id.download_image;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      return new DownloadStatusItemBinding((FrameLayout) rootView, view, downloadImage,
          downloadProgress);
    }
    // Reached only by a break, with id naming the lookup that returned null, e.g.
    // download_progress when the image was found but the bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
