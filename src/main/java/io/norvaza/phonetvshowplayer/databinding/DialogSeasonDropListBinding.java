/*
 * Gives typed access to the season drop-list dialog layout: a ConstraintLayout root with a
 * gradient frame, a close image and a seasons RecyclerView. inflate builds the view tree and hands
 * its root to bind. bind checks that each child exists before it builds the binding, so a returned
 * instance has every field set.
 */
package io.norvaza.phonetvshowplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonetvshowplayer.R;

public final class DialogSeasonDropListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomGradient;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerViewSeasons;

  private DialogSeasonDropListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomGradient, @NonNull ImageView closeButton,
      @NonNull RecyclerView recyclerViewSeasons) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.closeButton = closeButton;
    this.recyclerViewSeasons = recyclerViewSeasons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeasonDropListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeasonDropListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent, so bind
    // receives the right view. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_season_drop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeasonDropListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // The block is left normally only by its return. Every break lands on the throw below, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.bottom_gradient;
      FrameLayout bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view_seasons;
      RecyclerView recyclerViewSeasons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeasons == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogSeasonDropListBinding((ConstraintLayout) rootView, bottomGradient,
          closeButton, recyclerViewSeasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
