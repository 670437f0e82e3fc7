/*
 * Holds typed references to the fragment_changelog_main layout: a NestedScrollView root holding a
 * banner card with its image, title and description text views, a discover text view and a plain
 * View with the id space. inflate ends in bind, which resolves the six children in a fixed order
 * and either returns the binding or throws, naming the first id it could not find. A binding is
 * only ever built with all six children non-null.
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

public final class FragmentChangelogMainBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final AppCompatImageView bannerImage;

  public final CardView bannerLayout;

  public final AppCompatTextView descriptionTextView;

  public final AppCompatTextView discoverButton;

  /**
   * Typed as a plain View, so any widget class with the space id satisfies the lookup.
   */
  public final View space;

  public final AppCompatTextView titleTextView;

  private FragmentChangelogMainBinding(NestedScrollView rootView,
      AppCompatImageView bannerImage, CardView bannerLayout,
      AppCompatTextView descriptionTextView, AppCompatTextView discoverButton,
      View space, AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.descriptionTextView = descriptionTextView;
    this.discoverButton = discoverButton;
    this.space = space;
    this.titleTextView = titleTextView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentChangelogMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChangelogMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate but the view is not attached, then it is added by hand, so
    // bind receives the NestedScrollView root and not the parent. With attachToParent true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_changelog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChangelogMainBinding bind(View rootView) {
    int id;
    // Lookups run banner_image, banner_layout, description_text_view, discover_button, space,
    // title_text_view. Each step sets id first, so a break leaves id on the view that was missing.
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

      id = R.id.discover_button;
      AppCompatTextView discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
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

      // The NestedScrollView cast happens only after every child is found, so a wrong root type
      // raises ClassCastException here.
      return new FragmentChangelogMainBinding((NestedScrollView) rootView, bannerImage, bannerLayout,
          descriptionTextView, discoverButton, space, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
