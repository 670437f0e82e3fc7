/*
 * Wraps the fragment_empty_favorite layout, an empty-state screen with an image, a button and a
 * title text. The root itself is the ConstraintLayout exposed as emptyFragmentLayout, so bind does
 * not look it up. bind finds the other three children in order and returns a binding, or throws
 * naming the first missing one. FragmentCategoryBinding also calls bind on its empty_layout view,
 * so that view must meet the same requirements.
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

import com.google.android.material.button.MaterialButton;

import io.norvaza.playberry.R;

public final class FragmentEmptyFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout emptyFragmentLayout;

  @NonNull
  public final ImageView emptyImageView;

  /**
   * A MaterialButton, so the layout must use that class or a subclass for navigate_btn.
   */
  @NonNull
  public final MaterialButton navigateBtn;

  @NonNull
  public final TextView titleEmptyTextView;

  private FragmentEmptyFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyFragmentLayout, @NonNull ImageView emptyImageView,
      @NonNull MaterialButton navigateBtn, @NonNull TextView titleEmptyTextView) {
    this.rootView = rootView;
    this.emptyFragmentLayout = emptyFragmentLayout;
    this.emptyImageView = emptyImageView;
    this.navigateBtn = navigateBtn;
    this.titleEmptyTextView = titleEmptyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.fragment_empty_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There is no lookup or null check for this field: the root is cast directly, so a root of
      // any other class throws ClassCastException here, before id is ever assigned, instead of
      // producing the missing-ID message.
      ConstraintLayout emptyFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.empty_imageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.navigate_btn;
      MaterialButton navigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtn == null) {
        break missingId;
      }

      // This is the last check. If empty_imageView is present but navigate_btn is missing, the
      // break happens at the second check and this line is never reached.
      id = R.id.title_empty_textView;
      TextView titleEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleEmptyTextView == null) {
        break missingId;
      }

      return new FragmentEmptyFavoriteBinding((ConstraintLayout) rootView, emptyFragmentLayout,
          emptyImageView, navigateBtn, titleEmptyTextView);
    }
    // Reached only through a break, at which point id names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
