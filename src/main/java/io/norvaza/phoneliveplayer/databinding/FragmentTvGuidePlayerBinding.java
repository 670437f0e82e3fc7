/*
 * Gives typed access to the views of the fragment_tv_guide_player layout: channel image, title,
 * close button, closing area, header, divider, shadow, loader, a middle Guideline and the
 * FadingEdgeRecyclerView of programs. Both inflate overloads inflate the layout and pass its root
 * to bind. bind checks each id in the order of the fields and builds the instance only when all
 * are found. The root must be a ConstraintLayout, and mainLayout is that same root rather than a
 * separate child.
 */
package io.norvaza.phoneliveplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.norvaza.phoneliveplayer.R;
import io.norvaza.phoneliveplayer.ui.widget.FadingEdgeRecyclerView;

public final class FragmentTvGuidePlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View closingArea;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ProgressBar loader;

  /**
   * Not looked up by id: bind casts the root to ConstraintLayout, so there is no missing-view
   * check for it, and it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Guideline is a ConstraintLayout helper that is never drawn; other views can be constrained
   * against it.
   */
  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final FadingEdgeRecyclerView programsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View tvGuideShadow;

  private FragmentTvGuidePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelImage, @NonNull ImageView closeButton, @NonNull View closingArea,
      @NonNull View divider, @NonNull LinearLayout headerView, @NonNull ProgressBar loader,
      @NonNull ConstraintLayout mainLayout, @NonNull Guideline middleGuideline,
      @NonNull FadingEdgeRecyclerView programsRecyclerView, @NonNull TextView titleTextView,
      @NonNull View tvGuideShadow) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.closeButton = closeButton;
    this.closingArea = closingArea;
    this.divider = divider;
    this.headerView = headerView;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.middleGuideline = middleGuideline;
    this.programsRecyclerView = programsRecyclerView;
    this.titleTextView = titleTextView;
    this.tvGuideShadow = tvGuideShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvGuidePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvGuidePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always receives the
    // layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_guide_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvGuidePlayerBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Every failed lookup breaks here with id set to the view just searched for, so the message
    // names the first missing view in this order.
    missingId: {
      id = R.id.channel_image;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closing_area;
      View closingArea = ViewBindings.findChildViewById(rootView, id);
      if (closingArea == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Taken from the root between lookups without a null check. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.programs_recycler_view;
      FadingEdgeRecyclerView programsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (programsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_guide_shadow;
      View tvGuideShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideShadow == null) {
        break missingId;
      }

      return new FragmentTvGuidePlayerBinding((ConstraintLayout) rootView, channelImage, closeButton,
          closingArea, divider, headerView, loader, mainLayout, middleGuideline, programsRecyclerView,
          titleTextView, tvGuideShadow);
    }
    // Only reached by a break. getResourceName gives the full resource name of the failed id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
