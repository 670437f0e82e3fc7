/*
 * Binds the history_item_layout card. bind finds its text view and its image view by id among the
 * card's descendants and wraps them together with the root; the inflate overloads create the
 * layout first and then delegate to bind. A missing child stops binding with a
 * NullPointerException that names the absent id.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.norvaza.playberry.R;

public final class HistoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView keywordText;

  @NonNull
  public final AppCompatImageView searchQueryClear;

  private HistoryItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView keywordText, @NonNull AppCompatImageView searchQueryClear) {
    this.rootView = rootView;
    this.keywordText = keywordText;
    this.searchQueryClear = searchQueryClear;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card itself is returned to bind. A parent, when given, only
    // provides layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.history_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // keyword_text is checked before search_query_clear, so when both are absent the exception
      // names keyword_text.
      id = R.id.keyword_text;
      MaterialTextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      id = R.id.search_query_clear;
      AppCompatImageView searchQueryClear = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryClear == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView. Both children are already
      // known to be non-null at this point.
      return new HistoryItemLayoutBinding((MaterialCardView) rootView, keywordText,
          searchQueryClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
