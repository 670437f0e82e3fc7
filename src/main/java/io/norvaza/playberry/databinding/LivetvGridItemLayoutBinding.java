/*
 * Gives typed access to the views of the livetv_grid_item_layout resource, whose root is a
 * ProportionalMaterialCardView holding two images, a plain View, a TextView and three
 * MaterialTextViews. Both inflate overloads end in bind, which resolves each child by id and only
 * then builds an instance through the private constructor. As a result, every public field is set
 * once and is non-null on any instance returned. A layout lacking any of the seven ids makes bind
 * throw instead of returning a partially filled object.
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

import com.google.android.material.textview.MaterialTextView;

import io.norvaza.phonecoreui.widgets.ProportionalMaterialCardView;
import io.norvaza.playberry.R;

/**
 * Instances exist only through bind, so a caller holds either a fully resolved set of views or has
 * already received an exception.
 */
public final class LivetvGridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ProportionalMaterialCardView rootView;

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
   * Only stores references; every lookup and null check has already happened in bind before this
   * runs.
   */
  private LivetvGridItemLayoutBinding(@NonNull ProportionalMaterialCardView rootView,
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
  public ProportionalMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetvGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetvGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // attach step stays under this method's control; attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.livetv_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetvGridItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each step sets id before its lookup, so on a break id still names the view that failed; e.g.
    // if banner_image is found but icon_favorite is not, the message reports icon_favorite.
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

      // The cast runs only after all seven children are found, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new LivetvGridItemLayoutBinding((ProportionalMaterialCardView) rootView, bannerImage,
          iconFavorite, notAllowedBackground, notAllowedText, programTitleText, timeText,
          titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
