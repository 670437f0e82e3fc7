/*
 * Gives typed access to one row of the player_program_item_layout layout: an ImageView named
 * isLive and two TextViews for the program and the time. The inflate overloads inflate the layout
 * and pass its root to bind. bind requires all three views to be present and the root to be a
 * LinearLayout.
 */
package io.norvaza.phoneliveplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phoneliveplayer.R;

public final class PlayerProgramItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isLive;

  @NonNull
  public final TextView programTextView;

  @NonNull
  public final TextView timeTextView;

  private PlayerProgramItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView isLive,
      @NonNull TextView programTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.isLive = isLive;
    this.programTextView = programTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProgramItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProgramItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so bind always receives the row root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.player_program_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProgramItemLayoutBinding bind(@NonNull android.view.View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id, so the exception names the
    // first missing one.
    missingId: {
      id = R.id.is_live;
      ImageView isLive = ViewBindings.findChildViewById(rootView, id);
      if (isLive == null) {
        break missingId;
      }

      id = R.id.program_text_view;
      TextView programTextView = ViewBindings.findChildViewById(rootView, id);
      if (programTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new PlayerProgramItemLayoutBinding((LinearLayout) rootView, isLive, programTextView,
          timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
