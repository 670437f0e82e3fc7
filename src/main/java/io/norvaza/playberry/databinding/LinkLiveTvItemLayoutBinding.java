/*
 * Binds the link_live_tv_item_layout card. bind finds an image view, a constraint layout and two
 * text views by id below the MaterialCardView root, in the order banner_image, main_layout,
 * subtitle_text, title_text, and builds the binding only when all four exist. The inflate
 * overloads inflate the layout and pass its root to bind. The first id that is not found is
 * reported by name in a NullPointerException.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.norvaza.playberry.R;

public final class LinkLiveTvItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Each lookup searches whole subtrees under the card, so it makes no difference to binding
   * whether the other views are nested inside mainLayout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private LinkLiveTvItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView bannerImage, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.mainLayout = mainLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkLiveTvItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkLiveTvItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the card, not the parent, is returned. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.link_live_tv_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkLiveTvItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ImageView and TextView are broad declared types, so any subclass placed in the layout
      // under these ids still binds without a ClassCastException.
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root. A root of another class throws a
      // ClassCastException only after all four lookups have passed.
      return new LinkLiveTvItemLayoutBinding((MaterialCardView) rootView, bannerImage, mainLayout,
          subtitleText, titleText);
    }
    // For example, if subtitle_text is absent but title_text exists, id still holds subtitle_text
    // here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
