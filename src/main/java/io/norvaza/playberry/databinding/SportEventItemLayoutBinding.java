/*
 * Gives typed access to the six child views of a sport event item layout that has a logo icon and
 * a single event title. inflate produces the tree, and bind looks each child up by id in a fixed
 * order. bind builds the holder only after all six are found and otherwise throws with the name of
 * the first absent id.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.norvaza.playberry.R;

/**
 * Instances are immutable; binding a different tree means calling bind again for a new instance.
 */
public final class SportEventItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView eventTitle;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  private SportEventItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView eventTitle, @NonNull ImageView iconFavorite,
      @NonNull ImageView iconLogo, @NonNull View notAllowedBackground,
      @NonNull TextView notAllowedText, @NonNull RoundCornerProgressBar progressBar) {
    this.rootView = rootView;
    this.eventTitle = eventTitle;
    this.iconFavorite = iconFavorite;
    this.iconLogo = iconLogo;
    this.notAllowedBackground = notAllowedBackground;
    this.notAllowedText = notAllowedText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params; the explicit addView below is
    // the sole place where the tree joins parent.
    View root = inflater.inflate(R.layout.sport_event_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportEventItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, starting at event_title and ending at progress_bar;
    // after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.event_title;
      MaterialTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      // A missing logo view is reported only if the title and favorite icon were found first,
      // because the checks run top to bottom.
      id = R.id.icon_logo;
      ImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.not_allowed_background;
      View notAllowedBackground = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedBackground == null) {
        break missingId;
      }

      id = R.id.not_allowed_text;
      TextView notAllowedText = ViewBindings.findChildViewById(rootView, id);
      if (notAllowedText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a MaterialCardView, even though
      // every child was found.
      return new SportEventItemLayoutBinding((MaterialCardView) rootView, eventTitle, iconFavorite,
          iconLogo, notAllowedBackground, notAllowedText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers handling a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
