/*
 * Gives typed access to the views of the sport event grid item layout. The two inflate overloads
 * turn the layout resource into a view tree and pass its root to bind. bind finds eight child
 * views by id and stores them, with the card root, in final fields through the private
 * constructor. Code that already holds an inflated tree can call bind directly, and every path
 * throws the same way when a child is absent.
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
import com.google.android.material.textview.MaterialTextView;

import io.norvaza.phonecoreui.widgets.ProportionalMaterialCardView;
import io.norvaza.playberry.R;

/**
 * One instance belongs to one view tree: fields are set once in the constructor and never
 * reassigned.
 */
public final class SportEventGridItemLayoutBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with the card's own type, so callers reach card methods
   * without casting.
   */
  @NonNull
  private final ProportionalMaterialCardView rootView;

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

  private SportEventGridItemLayoutBinding(@NonNull ProportionalMaterialCardView rootView,
      @NonNull ImageView bannerImage, @NonNull MaterialTextView dateText,
      @NonNull MaterialTextView eventTitleText, @NonNull ImageView iconFavorite,
      @NonNull View notAllowedBackground, @NonNull TextView notAllowedText,
      @NonNull RoundCornerProgressBar progressBar, @NonNull MaterialTextView titleText) {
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
  public ProportionalMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportEventGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout params from,
    // and the returned tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportEventGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent yet still return the layout's own root. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.sport_event_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportEventGridItemLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.banner_image;
      // Lookups run in a fixed order and stop at the first absent view, so when several are
      // missing only the first is reported.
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

      // Reached only when all eight lookups succeeded; the cast assumes the layout root is the
      // proportional card and throws ClassCastException otherwise.
      return new SportEventGridItemLayoutBinding((ProportionalMaterialCardView) rootView,
          bannerImage, dateText, eventTitleText, iconFavorite, notAllowedBackground, notAllowedText,
          progressBar, titleText);
    }
    // Maps the failed id back to its name in package:type/entry form; for example, a missing date
    // view yields a message ending in id/date_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
