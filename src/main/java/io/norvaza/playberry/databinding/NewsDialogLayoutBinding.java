/*
 * Binds the news_dialog_layout resource, a FrameLayout root with an ImageView, five TextViews and
 * a LinearLayout, to final fields. Inflation and binding are split so a caller can either inflate
 * here or bind a root it already has. bind resolves the seven ids in a fixed order and builds the
 * instance only when all are found. Otherwise it throws an exception naming the first missing id.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.playberry.R;

/**
 * Every field is final and non-null, fixed at construction; the class holds no other state.
 */
public final class NewsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView newsText;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView okQrButton;

  @NonNull
  public final TextView openQrButton;

  @NonNull
  public final LinearLayout qrCodeButtons;

  /**
   * Stores the views bind resolved; it performs no checks itself.
   */
  private NewsDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView newsImage,
      @NonNull TextView newsText, @NonNull TextView newsTitle, @NonNull TextView okButton,
      @NonNull TextView okQrButton, @NonNull TextView openQrButton,
      @NonNull LinearLayout qrCodeButtons) {
    this.rootView = rootView;
    this.newsImage = newsImage;
    this.newsText = newsText;
    this.newsTitle = newsTitle;
    this.okButton = okButton;
    this.okQrButton = okQrButton;
    this.openQrButton = openQrButton;
    this.qrCodeButtons = qrCodeButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; it is attached to only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.news_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order news_image, news_text, news_title, ok_button, ok_qr_button,
    // open_qr_button, qr_code_buttons; if two are missing, only the earlier one is reported.
    missingId: {
      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_text;
      TextView newsText = ViewBindings.findChildViewById(rootView, id);
      if (newsText == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ok_qr_button;
      TextView okQrButton = ViewBindings.findChildViewById(rootView, id);
      if (okQrButton == null) {
        break missingId;
      }

      id = R.id.open_qr_button;
      TextView openQrButton = ViewBindings.findChildViewById(rootView, id);
      if (openQrButton == null) {
        break missingId;
      }

      id = R.id.qr_code_buttons;
      LinearLayout qrCodeButtons = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButtons == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; a root that is not a FrameLayout
      // fails this cast with ClassCastException.
      return new NewsDialogLayoutBinding((FrameLayout) rootView, newsImage, newsText, newsTitle,
          okButton, okQrButton, openQrButton, qrCodeButtons);
    }
    // Resolves the failing id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
