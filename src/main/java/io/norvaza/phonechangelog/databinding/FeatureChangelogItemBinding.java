/*
 * Holds typed references to the feature_changelog_item layout: a LinearLayout root with a
 * description text view and a title text view. inflate ends in bind, which looks up both children
 * and either returns the binding or throws, naming the first id it could not find.
 */
package io.norvaza.phonechangelog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonechangelog.R;

public final class FeatureChangelogItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView descriptionTextView;

  public final AppCompatTextView titleTextView;

  private FeatureChangelogItemBinding(LinearLayout rootView,
      AppCompatTextView descriptionTextView, AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeatureChangelogItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeatureChangelogItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so bind gets this layout's root rather than the
    // parent. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.feature_changelog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeatureChangelogItemBinding bind(View rootView) {
    // id tracks the current lookup, so the exception after the block names the missing view.
    // description_text_view is checked first, so it is the one reported even when the title is
    // also absent.
    int id;
    missingId: {
      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FeatureChangelogItemBinding((LinearLayout) rootView, descriptionTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
