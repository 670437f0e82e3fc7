/*
 * Binds the livetv_item_layout resource, a MaterialCardView root with the same seven child ids and
 * types as the grid item binding, to final typed fields. Callers reach bind through either inflate
 * overload or by passing an already inflated view. bind looks the children up one at a time and
 * stops at the first that is absent. Only when every child is present does it construct the
 * binding, so no instance ever carries a null view.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.norvaza.playberry.R;

/**
 * Created only by bind through the private constructor; callers cannot build one from arbitrary
 * views.
 */
public final class LivetvItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  @NonNull
  public final MaterialTextView programTitleText;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Plain assignment; bind guarantees each argument is non-null before calling.
   */
  private LivetvItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView bannerImage, @NonNull ImageView iconFavorite,
      @NonNull View notAllowedBackground, @NonNull TextView notAllowedText,
      @NonNull MaterialTextView programTitleText, @NonNull MaterialTextView timeText,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.iconFavorite = iconFavorite;
    this.notAllowedBackground = notAllowedBackground;
    this.notAllowedText = notAllowedText;
    this.programTitleText = programTitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetvItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetvItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the optional addView afterwards gives the same attached result.
    View root = inflater.inflate(R.layout.livetv_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetvItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The labelled block holds the success path; any null lookup jumps past the return to the
    // throw, with id left at the failing resource.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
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

      id = R.id.program_title_text;
      MaterialTextView programTitleText = ViewBindings.findChildViewById(rootView, id);
      if (programTitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If the inflated root is not a MaterialCardView this cast throws ClassCastException, after
      // all children have been checked.
      return new LivetvItemLayoutBinding((MaterialCardView) rootView, bannerImage, iconFavorite,
          notAllowedBackground, notAllowedText, programTitleText, timeText, titleText);
    }
    // Reached only by a break, never after the return, so id always holds a looked-up id that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
