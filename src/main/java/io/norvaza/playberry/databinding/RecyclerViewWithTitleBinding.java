/*
 * Binds the recycler_view_with_title resource, a LinearLayout root with a clickable LinearLayout,
 * a RecyclerView, an ImageView and a TextView, to final fields. The inflate overloads inflate and
 * optionally attach the layout, then call bind. bind looks up four ids and constructs the binding
 * only if all exist. The root itself also fills sectionLayout.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.playberry.R;

/**
 * sectionLayout and the private root refer to the same LinearLayout, so changes through either
 * affect one view.
 */
public final class RecyclerViewWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickableCategory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArrowImage;

  /**
   * Not looked up by id; bind assigns the root view to it.
   */
  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the root twice, once as rootView and once as sectionLayout.
   */
  private RecyclerViewWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableCategory, @NonNull RecyclerView recyclerView,
      @NonNull ImageView rightArrowImage, @NonNull LinearLayout sectionLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clickableCategory = clickableCategory;
    this.recyclerView = recyclerView;
    this.rightArrowImage = rightArrowImage;
    this.sectionLayout = sectionLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.recycler_view_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewWithTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each lookup sets id first so a break reports the failing view by name.
    missingId: {
      id = R.id.clickable_category;
      LinearLayout clickableCategory = ViewBindings.findChildViewById(rootView, id);
      if (clickableCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_arrow_image;
      ImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      // The root is used directly instead of a lookup, so this cast runs before title_text is
      // checked; a non-LinearLayout root throws ClassCastException here even if title_text is
      // missing.
      LinearLayout sectionLayout = (LinearLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four looked-up children are non-null.
      return new RecyclerViewWithTitleBinding((LinearLayout) rootView, clickableCategory,
          recyclerView, rightArrowImage, sectionLayout, titleText);
    }
    // id can only hold one of the four looked-up ids, since sectionLayout never breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
