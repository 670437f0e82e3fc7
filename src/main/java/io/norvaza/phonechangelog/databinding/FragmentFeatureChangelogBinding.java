/*
 * Holds typed references to the fragment_feature_changelog layout: a NestedScrollView root, two
 * LinearLayouts and text views for a get-started button, release date and version number. inflate
 * ends in bind, which resolves the five children in order and either returns the binding or
 * throws, naming the first id it could not find.
 */
package io.norvaza.phonechangelog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonechangelog.R;

public final class FragmentFeatureChangelogBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final LinearLayout containerLayout;

  public final LinearLayout featuresLayout;

  public final AppCompatTextView getStartedButton;

  public final AppCompatTextView releaseDate;

  public final AppCompatTextView versionNumber;

  private FragmentFeatureChangelogBinding(NestedScrollView rootView,
      LinearLayout containerLayout, LinearLayout featuresLayout,
      AppCompatTextView getStartedButton, AppCompatTextView releaseDate,
      AppCompatTextView versionNumber) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.featuresLayout = featuresLayout;
    this.getStartedButton = getStartedButton;
    this.releaseDate = releaseDate;
    this.versionNumber = versionNumber;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentFeatureChangelogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeatureChangelogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind receives the layout root
    // rather than the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feature_changelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeatureChangelogBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so on a break id identifies the missing child. The
    // order is container_layout, features_layout, get_started_button, release_date,
    // version_number.
    missingId: {
      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.features_layout;
      LinearLayout featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      AppCompatTextView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.release_date;
      AppCompatTextView releaseDate = ViewBindings.findChildViewById(rootView, id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.version_number;
      AppCompatTextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all five lookups succeed, so another root
      // type raises ClassCastException here.
      return new FragmentFeatureChangelogBinding((NestedScrollView) rootView, containerLayout,
          featuresLayout, getStartedButton, releaseDate, versionNumber);
    }
    // If version_number alone is missing, the four earlier children are found, id is
    // R.id.version_number, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
