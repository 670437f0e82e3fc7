/*
 * Wraps a playback_error_dialog_layout view tree: a CardView root with a checkbox, two text
 * buttons and a title, each required. Either inflate overload creates the tree and ends in bind,
 * and bind may also be given a view inflated elsewhere. bind looks the four children up in
 * declaration order, stops at the first absent one, and otherwise returns a binding whose final
 * fields keep those views.
 */
package io.norvaza.phonecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonecoreui.R;

public final class PlaybackErrorDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way in is bind, after every lookup has returned non-null.
   */
  private PlaybackErrorDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull CheckBox checkbox, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackErrorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container is available to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackErrorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only guides the layout params, and the addView below
    // attaches when asked. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.playback_error_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackErrorDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters for the error: with checkbox and negative_button both absent, only checkbox is
    // reported.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new PlaybackErrorDialogLayoutBinding((CardView) rootView, checkbox, negativeButton,
          positiveButton, title);
    }
    // Only reached by a break, with id naming the failed lookup, which getResourceName renders as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
