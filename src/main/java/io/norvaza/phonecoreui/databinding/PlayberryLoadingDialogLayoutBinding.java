/*
 * Binds a playberry_loading_dialog_layout view tree: a FrameLayout root holding a view with id
 * playberry_loader and a ProgressBar. inflate creates the tree and hands it to bind. bind checks
 * both children in order and either builds the binding or throws naming the first absent one.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.R;

public final class PlayberryLoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View playberryLoader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every binding comes from bind with both children non-null.
   */
  private PlayberryLoadingDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View playberryLoader, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.playberryLoader = playberryLoader;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayberryLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayberryLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.playberry_loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayberryLoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so if both children are missing, playberry_loader is the one named.
      id = R.id.playberry_loader;
      View playberryLoader = ViewBindings.findChildViewById(rootView, id);
      if (playberryLoader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout.
      return new PlayberryLoadingDialogLayoutBinding((FrameLayout) rootView, playberryLoader,
          progressBar);
    }
    // getResourceName renders id, which belongs to the lookup that failed, as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
