/*
 * Gives typed access to the top bar of the more-episodes layout: a back image, title and subtitle
 * texts and two guidelines on a ConstraintLayout root. bind looks up the five children in a fixed
 * order and throws on the first one that is missing. The grid layout's binding calls bind with the
 * view it finds under more_episodes_top_layout.
 */
package io.norvaza.phonetvshowplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phonetvshowplayer.R;

public final class MoreEpisodesTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backCrossButton;

  /**
   * The Guideline fields are bound along with the visible views. A layout that drops either
   * guideline makes bind throw even though nothing visible is missing.
   */
  @NonNull
  public final Guideline leftTextGuideline2;

  @NonNull
  public final Guideline rightTextGuideline2;

  @NonNull
  public final TextView subtitleTextMoreEpisodes;

  @NonNull
  public final TextView titleTextMoreEpisodes;

  private MoreEpisodesTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backCrossButton, @NonNull Guideline leftTextGuideline2,
      @NonNull Guideline rightTextGuideline2, @NonNull TextView subtitleTextMoreEpisodes,
      @NonNull TextView titleTextMoreEpisodes) {
    this.rootView = rootView;
    this.backCrossButton = backCrossButton;
    this.leftTextGuideline2 = leftTextGuideline2;
    this.rightTextGuideline2 = rightTextGuideline2;
    this.subtitleTextMoreEpisodes = subtitleTextMoreEpisodes;
    this.titleTextMoreEpisodes = titleTextMoreEpisodes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreEpisodesTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreEpisodesTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than parent. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.more_episodes_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreEpisodesTopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // The lookups run from back_cross_button through the two guidelines to the two texts. If
    // left_text_guideline2 and title_text_more_episodes are both absent, left_text_guideline2 is
    // reported.
    missingId: {
      id = R.id.back_cross_button;
      ImageView backCrossButton = ViewBindings.findChildViewById(rootView, id);
      if (backCrossButton == null) {
        break missingId;
      }

      id = R.id.left_text_guideline2;
      Guideline leftTextGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (leftTextGuideline2 == null) {
        break missingId;
      }

      id = R.id.right_text_guideline2;
      Guideline rightTextGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (rightTextGuideline2 == null) {
        break missingId;
      }

      id = R.id.subtitle_text_more_episodes;
      TextView subtitleTextMoreEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextMoreEpisodes == null) {
        break missingId;
      }

      id = R.id.title_text_more_episodes;
      TextView titleTextMoreEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (titleTextMoreEpisodes == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. It is reached only after all five lookups have
      // returned non-null views.
      return new MoreEpisodesTopBinding((ConstraintLayout) rootView, backCrossButton,
          leftTextGuideline2, rightTextGuideline2, subtitleTextMoreEpisodes, titleTextMoreEpisodes);
    }
    // The message carries the package:type/entry name of the first failed id. It is thrown as
    // NullPointerException, so callers catching only other exception types will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
