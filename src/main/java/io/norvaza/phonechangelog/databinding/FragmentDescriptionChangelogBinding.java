/*
 * Holds typed references to the fragment_description_changelog layout: a NestedScrollView root
 * with a banner card and image, title and description text views, a get-started text view and a
 * plain View with the id space. inflate ends in bind, which resolves the six children and either
 * returns the binding or throws, naming the first id it could not find.
 */
package io.norvaza.phonechangelog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonechangelog.R;

public final class FragmentDescriptionChangelogBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final AppCompatImageView bannerImage;

  public final CardView bannerLayout;

  public final AppCompatTextView descriptionTextView;

  public final AppCompatTextView getStartedButton;

  /**
   * A plain View type, so any widget carrying the space id satisfies the lookup.
   */
  public final View space;

  public final AppCompatTextView titleTextView;

  private FragmentDescriptionChangelogBinding(NestedScrollView rootView,
      AppCompatImageView bannerImage, CardView bannerLayout,
      AppCompatTextView descriptionTextView, AppCompatTextView getStartedButton,
      View space, AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.descriptionTextView = descriptionTextView;
    this.getStartedButton = getStartedButton;
    this.space = space;
    this.titleTextView = titleTextView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentDescriptionChangelogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDescriptionChangelogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent but not attached, then added by hand, so bind sees this
    // layout's NestedScrollView root and not the parent. attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.fragment_description_changelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDescriptionChangelogBinding bind(View rootView) {
    int id;
    // Lookups run banner_image, banner_layout, description_text_view, get_started_button, space,
    // title_text_view. Each step stores its id before searching, so a break leaves id on the
    // missing view.
    missingId: {
      id = R.id.banner_image;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      CardView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      AppCompatTextView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all six lookups succeed, so a different
      // root type raises ClassCastException here.
      return new FragmentDescriptionChangelogBinding((NestedScrollView) rootView, bannerImage,
          bannerLayout, descriptionTextView, getStartedButton, space, titleTextView);
    }
    // For example, if only get_started_button is missing, the first three lookups succeed and the
    // message names get_started_button, while space and title_text_view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
