/*
 * Binds the program_info_layout resource, a ConstraintLayout root with two ImageViews and six
 * MaterialTextViews, to final typed fields. The inflate overloads inflate the layout and
 * optionally attach it, then pass the root to bind. bind checks the eight children in turn and
 * builds the binding only once all of them exist. Any absent child ends the call with a
 * NullPointerException naming its resource.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.norvaza.playberry.R;

/**
 * Holds eight child views plus the root, all resolved once in bind and never reassigned.
 */
public final class ProgramInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView isLive;

  @NonNull
  public final ImageView liveTvImage;

  @NonNull
  public final MaterialTextView liveTvTitle;

  @NonNull
  public final MaterialTextView programDate;

  @NonNull
  public final MaterialTextView programDescription;

  @NonNull
  public final MaterialTextView programTime;

  @NonNull
  public final MaterialTextView programTitle;

  @NonNull
  public final MaterialTextView watch;

  /**
   * Receives views bind has already checked, so it needs no null handling.
   */
  private ProgramInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView isLive,
      @NonNull ImageView liveTvImage, @NonNull MaterialTextView liveTvTitle,
      @NonNull MaterialTextView programDate, @NonNull MaterialTextView programDescription,
      @NonNull MaterialTextView programTime, @NonNull MaterialTextView programTitle,
      @NonNull MaterialTextView watch) {
    this.rootView = rootView;
    this.isLive = isLive;
    this.liveTvImage = liveTvImage;
    this.liveTvTitle = liveTvTitle;
    this.programDate = programDate;
    this.programDescription = programDescription;
    this.programTime = programTime;
    this.programTitle = programTitle;
    this.watch = watch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching manually afterwards depends on parent being non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.program_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Eight lookups share one id variable; each assignment precedes its lookup so a break leaves
    // the failing id in it, e.g. a missing watch view leaves id equal to R.id.watch.
    missingId: {
      id = R.id.is_live;
      ImageView isLive = ViewBindings.findChildViewById(rootView, id);
      if (isLive == null) {
        break missingId;
      }

      id = R.id.live_tv_image;
      ImageView liveTvImage = ViewBindings.findChildViewById(rootView, id);
      if (liveTvImage == null) {
        break missingId;
      }

      id = R.id.live_tv_title;
      MaterialTextView liveTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTvTitle == null) {
        break missingId;
      }

      id = R.id.program_date;
      MaterialTextView programDate = ViewBindings.findChildViewById(rootView, id);
      if (programDate == null) {
        break missingId;
      }

      id = R.id.program_description;
      MaterialTextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.program_time;
      MaterialTextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.program_title;
      MaterialTextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.watch;
      MaterialTextView watch = ViewBindings.findChildViewById(rootView, id);
      if (watch == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root class surfaces as ClassCastException only when
      // every child id is present.
      return new ProgramInfoLayoutBinding((ConstraintLayout) rootView, isLive, liveTvImage,
          liveTvTitle, programDate, programDescription, programTime, programTitle, watch);
    }
    // Converts the failing id to its resource name, which is used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
