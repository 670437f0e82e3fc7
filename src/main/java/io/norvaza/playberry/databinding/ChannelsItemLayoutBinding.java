/*
 * Gives typed access to the views of channels_item_layout, a FrameLayout-rooted item with a
 * banner, a favorite icon, title, program and next labels, and a not-allowed overlay. inflate
 * builds the tree and passes it to bind. bind finds seven children by id in a set order and throws
 * before any binding exists if one is absent, naming the first absent one. A returned binding
 * therefore always has every field set.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.norvaza.playberry.R;

public final class ChannelsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final MaterialTextView nextText;

  @NonNull
  public final View notAllowedBackground;

  @NonNull
  public final TextView notAllowedText;

  @NonNull
  public final MaterialTextView programTitleText;

  @NonNull
  public final MaterialTextView titleText;

  private ChannelsItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bannerImage, @NonNull ImageView iconFavorite,
      @NonNull MaterialTextView nextText, @NonNull View notAllowedBackground,
      @NonNull TextView notAllowedText, @NonNull MaterialTextView programTitleText,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.iconFavorite = iconFavorite;
    this.nextText = nextText;
    this.notAllowedBackground = notAllowedBackground;
    this.notAllowedText = notAllowedText;
    this.programTitleText = programTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; addView attaches on request and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channels_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsItemLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A null lookup breaks out with id left on that view. For example, if banner_image and
    // icon_favorite are found but next_text is not, the message names next_text and the last four
    // ids are never looked up.
    missingId: {
      id = R.id.banner_image;
      // The lookup's generic result is cast at this assignment, so a view with this id but not an
      // ImageView throws ClassCastException.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // icon_favorite and the not_allowed ids also appear in CardViewableItemLayoutBinding;
      // lookups are confined to this rootView, so matching ids in another layout don't interfere.
      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.next_text;
      MaterialTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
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

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a FrameLayout.
      return new ChannelsItemLayoutBinding((FrameLayout) rootView, bannerImage, iconFavorite,
          nextText, notAllowedBackground, notAllowedText, programTitleText, titleText);
    }
    // The exception message carries the resource name of whichever id caused the break, not its
    // raw int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
