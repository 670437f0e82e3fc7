/*
 * Gives typed access to the views of the sport event item layout, whose root is a Material card.
 * inflate builds the tree from the layout resource and hands the root to bind. bind resolves the
 * same eight child ids as the grid item binding, in the same order, and packs them with the root
 * into an immutable holder. An absent child aborts binding with an exception naming its id, so a
 * partially bound object is never returned.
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
 * Differs from the grid item binding only in its root type and layout resource; the names and
 * types of the child fields match.
 */
public final class SportEventItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView eventTitleText;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final MaterialTextView titleText;

  private SportEventItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView bannerImage,
      @NonNull MaterialTextView dateText, @NonNull MaterialTextView eventTitleText,
      @NonNull ImageView iconFavorite, @NonNull View notAllowedBackground,
      @NonNull TextView notAllowedText, @NonNull RoundCornerProgressBar progressBar,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.dateText = dateText;
    this.eventTitleText = eventTitleText;
    this.iconFavorite = iconFavorite;
    this.notAllowedBackground = notAllowedBackground;
    this.notAllowedText = notAllowedText;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, if requested, is done by the explicit addView
    // below, so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.sport_event_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportEventItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path; the block cannot be left any
    // other way because it ends in a return.
    missingId: {
      id = R.id.banner_image;
      // findChildViewById searches the root's descendants; a view with the right id but a
      // different class fails at this assignment with ClassCastException rather than taking the
      // missing-view path.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.date_text;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.event_title_text;
      MaterialTextView eventTitleText = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleText == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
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

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView at the top of the layout.
      return new SportEventItemBinding((MaterialCardView) rootView, bannerImage, dateText,
          eventTitleText, iconFavorite, notAllowedBackground, notAllowedText, progressBar,
          titleText);
    }
    // Reports the resource name of the id left by the last attempted lookup, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
