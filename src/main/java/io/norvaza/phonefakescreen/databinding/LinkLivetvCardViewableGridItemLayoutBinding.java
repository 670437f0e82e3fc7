/*
 * Holds the views of one grid card from link_livetv_card_viewable_grid_item_layout: the
 * ProportionalMaterialCardView root plus a banner image, a placeholder frame, a title text and a
 * download button image. inflate inflates the layout unattached, adds it to the parent only when
 * asked, and passes the root to bind. bind resolves the four child ids in a fixed order and stops
 * at the first one it cannot find, so the exception names only that id even when later ones are
 * missing too.
 */
package io.norvaza.phonefakescreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import io.norvaza.phonecoreui.widgets.ProportionalMaterialCardView;
import io.norvaza.phonefakescreen.R;

public final class LinkLivetvCardViewableGridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ProportionalMaterialCardView rootView;

  @NonNull
  public final ImageView linkLivetvBanner;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final MaterialTextView liveTvTitle;

  @NonNull
  public final ImageView downloadButton;

  private LinkLivetvCardViewableGridItemLayoutBinding(@NonNull ProportionalMaterialCardView rootView, @NonNull ImageView linkLivetvBanner, @NonNull FrameLayout placeholder, @NonNull MaterialTextView liveTvTitle, @NonNull ImageView downloadButton) {
    this.rootView = rootView;
    this.linkLivetvBanner = linkLivetvBanner;
    this.placeholder = placeholder;
    this.liveTvTitle = liveTvTitle;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public ProportionalMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkLivetvCardViewableGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkLivetvCardViewableGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_livetv_card_viewable_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkLivetvCardViewableGridItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id whose lookup
    // returned null; for example, if only download_button is absent, the first three lookups
    // succeed and id ends as R.id.download_button.
    missingId: {
      id = R.id.link_livetv_banner;
      ImageView linkLivetvBanner = ViewBindings.findChildViewById(rootView, id);
      if (linkLivetvBanner == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.live_tv_title;
      MaterialTextView liveTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTvTitle == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // The root must be a ProportionalMaterialCardView, or this cast throws a ClassCastException.
      return new LinkLivetvCardViewableGridItemLayoutBinding((ProportionalMaterialCardView) rootView, linkLivetvBanner, placeholder, liveTvTitle, downloadButton);
    }
    // getResourceName turns the failing numeric id back into its package-qualified resource name,
    // so the message names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
