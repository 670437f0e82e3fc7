package io.norvaza.phonelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonelogin.R;

/**
 * A view binding for the layout fragment_scanner.
 */
public final class FragmentScannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView backButton;

  public final PreviewView cameraPreview;

  public final ImageView flashButton;

  public final ImageView flashButtonHover;

  private FragmentScannerBinding(FrameLayout rootView, ImageView backButton,
      PreviewView cameraPreview, ImageView flashButton, ImageView flashButtonHover) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraPreview = cameraPreview;
    this.flashButton = flashButton;
    this.flashButtonHover = flashButtonHover;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static FragmentScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw {@link
   * NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static FragmentScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params. Attaching is done explicitly below, so both paths go
    // through the same bind call.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an already-inflated view hierarchy to this view binding. Throws {@link
   * NullPointerException} if {@code rootView} is {@code null} or a required child view is missing.
   */
  public static FragmentScannerBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // All four views are required. Each lookup records its id before searching, and the first
    // missing view breaks out of the block, leaving id pointing at the view that was not found.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.flash_button_hover;
      ImageView flashButtonHover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flashButtonHover == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast fails with ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentScannerBinding((FrameLayout) rootView, backButton, cameraPreview,
          flashButton, flashButtonHover);
    }
    // The message names the view by its full resource name in package:id/entry form, for example
    // ending in id/flash_button when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
