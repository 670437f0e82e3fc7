/*
 * Binds a subtitles_dialog_layout view tree whose MaterialCardView root holds a RecyclerView and a
 * title TextView. inflate creates the tree and delegates to bind, which checks the two children in
 * order and builds the binding. The root card is exposed both by getRoot and as dialogCard.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.norvaza.phonecoreui.R;

public final class SubtitlesDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView dialogCard;

  @NonNull
  public final RecyclerView subtitlesRecyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * bind passes the same card as rootView and dialogCard, so the two always refer to one object.
   */
  private SubtitlesDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView dialogCard, @NonNull RecyclerView subtitlesRecyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dialogCard = dialogCard;
    this.subtitlesRecyclerView = subtitlesRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitlesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitlesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only supplies layout params, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.subtitles_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitlesDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // dialogCard is the root, not a looked-up child, so it is never reported missing. The cast
      // throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView dialogCard = (MaterialCardView) rootView;

      // Checked before the title, so if both are absent the error names subtitles_recycler_view.
      id = R.id.subtitles_recycler_view;
      RecyclerView subtitlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SubtitlesDialogLayoutBinding((MaterialCardView) rootView, dialogCard,
          subtitlesRecyclerView, titleText);
    }
    // getResourceName renders the id of the failed lookup as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
