/*
 * Binds one home section row, home_section_item_layout: a clickable category header with title
 * text and an icon, and a list. bind resolves the four views by id, header first, and builds the
 * binding only when all are found; otherwise it throws, naming the first missing id. Each inflate
 * call creates a fresh view tree, so each row gets its own binding.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import io.norvaza.playberry.R;

public final class HomeSectionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat clickableCategory;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final RecyclerView recyclerView;

  private HomeSectionItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat clickableCategory, @NonNull MaterialTextView title, @NonNull ImageView titleIcon, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clickableCategory = clickableCategory;
    this.title = title;
    this.titleIcon = titleIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the row's own root for bind. The row is attached only
    // when requested, and a null parent would then throw.
    View root = inflater.inflate(R.layout.home_section_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so after a break it holds the first missing id in the order
    // clickable_category, title, title_icon, recycler_view.
    missingId: {
      id = R.id.clickable_category;
      LinearLayoutCompat clickableCategory = ViewBindings.findChildViewById(rootView, id);
      if (clickableCategory == null) {
        break missingId;
      }

      id = R.id.title;
      // MaterialTextView is a TextView subclass, so a plain TextView with this id would throw
      // ClassCastException on assignment.
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new HomeSectionItemLayoutBinding((LinearLayout) rootView, clickableCategory, title, titleIcon, recyclerView);
    }
    // The numeric id becomes its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
