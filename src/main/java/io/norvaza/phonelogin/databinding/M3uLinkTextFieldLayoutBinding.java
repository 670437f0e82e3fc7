/*
 * Binds the m3u_link_text_field_layout view tree: bind looks up the text input and the QR code
 * button by id, and the root FrameLayout doubles as textInputLayout. The inflate overloads create
 * the tree and then reuse bind, so a layout lacking either child fails there with a message naming
 * the missing id.
 */
package io.norvaza.phonelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import io.norvaza.phonelogin.R;

public final class M3uLinkTextFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText m3uEditText;

  @NonNull
  public final ImageView qrCodeButton;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final FrameLayout textInputLayout;

  private M3uLinkTextFieldLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText m3uEditText, @NonNull ImageView qrCodeButton,
      @NonNull FrameLayout textInputLayout) {
    this.rootView = rootView;
    this.m3uEditText = m3uEditText;
    this.qrCodeButton = qrCodeButton;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static M3uLinkTextFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M3uLinkTextFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m3u_link_text_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M3uLinkTextFieldLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the view that was
    // not found; only a block in which every lookup succeeds returns a binding.
    missingId: {
      id = R.id.m3u_edit_text;
      TextInputEditText m3uEditText = ViewBindings.findChildViewById(rootView, id);
      if (m3uEditText == null) {
        break missingId;
      }

      id = R.id.qr_code_button;
      ImageView qrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButton == null) {
        break missingId;
      }

      FrameLayout textInputLayout = (FrameLayout) rootView;

      return new M3uLinkTextFieldLayoutBinding((FrameLayout) rootView, m3uEditText, qrCodeButton,
          textInputLayout);
    }
    // For example, if qr_code_button is absent, id still holds R.id.qr_code_button, so the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
